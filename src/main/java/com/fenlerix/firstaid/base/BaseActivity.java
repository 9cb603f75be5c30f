/*
 * Base class for activities in the MVP setup. onCreate registers the activity with AppManager,
 * sets the layout from getLayoutId and binds views with ButterKnife. It then creates the presenter
 * and model from the subclass's generic arguments before calling initPresenter and initView. The
 * class also offers intent shortcuts and a lazily built loading dialog, and onDestroy tears down
 * the dialog and the presenter's subscriptions.
 */
package com.fenlerix.firstaid.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baseapp.AppManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Describe: Activity 基类：加载布局、绑定控件，按泛型参数创建 Presenter 和 Model（不带泛型的子类则不创建）
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, or the bound fields would find no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = newTypeArgument(this, BaseActivity.class, 0);
        mModel = newTypeArgument(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            // The Context is set before initPresenter so the presenter can already use it there.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * 取子类在 base 上声明的第 i 个泛型参数并用无参构造创建；没有声明时返回 null
     */
    @SuppressWarnings("unchecked")
    static <X> X newTypeArgument(Object o, Class<?> base, int i) {
        Class<?> c = o.getClass();
        // Walks up to the class that extends base directly, because only that class declares
        // base's type arguments; a deeper subclass's own generic superclass would not carry them.
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        // A subclass that extends base without type arguments ends here with null.
        if (!(t instanceof ParameterizedType)) {
            return null;
        }
        try {
            // The argument must be a concrete class with an accessible no-argument constructor;
            // otherwise the reflection failure is rethrown as a RuntimeException.
            return (X) ((Class<?>) ((ParameterizedType) t).getActualTypeArguments()[i]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载框
     */
    public void startProgressDialog(String msg) {
        // The dialog is built once and reused, and only its message changes on later calls.
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int pad = Utils.dip2px(this, 20);
            layout.setPadding(pad, pad, pad, pad);
            layout.setBackgroundColor(0xCC000000);
            layout.addView(new ProgressBar(this));
            TextView tv = new TextView(this);
            tv.setId(android.R.id.message);
            tv.setTextColor(0xFFFFFFFF);
            layout.addView(tv);
            mLoadingDialog = new Dialog(this, R.style.CustomDialog);
            mLoadingDialog.setContentView(layout);
        }
        ((TextView) mLoadingDialog.findViewById(android.R.id.message))
                .setText(TextUtils.isEmpty(msg) ? getString(R.string.loading_string) : msg);
        // Skips show while the dialog is already showing or the activity is finishing, where
        // adding a dialog window could fail.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void stopProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive its window, then clears the presenter's
        // subscriptions before the activity is unregistered from AppManager.
        stopProgressDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}

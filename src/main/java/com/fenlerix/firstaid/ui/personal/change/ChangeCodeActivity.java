/*
 * Starts a password change by verification code. initView reads the stored phone number, shows it
 * masked, and at once asks the presenter to send a code. The activity is the view for
 * ForgetPresenter and ForgetModel, but only returnForgetCode acts on a result; the loading, error
 * and returnForgetPwd callbacks are empty. The get-code button asks for another code for the same
 * phone. The next button accepts only a six-character code and passes it, with source 2, to
 * ChangeOldActivity.
 */
package com.fenlerix.firstaid.ui.personal.change;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.ui.login.forget.ForgetContract;
import com.fenlerix.firstaid.ui.login.forget.ForgetModel;
import com.fenlerix.firstaid.ui.login.forget.ForgetPresenter;
import com.fenlerix.firstaid.ui.personal.change.pass.ChangeOldActivity;
import com.fenlerix.firstaid.view.PasswordEditText;

public class ChangeCodeActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_code_account)
    TextView tvCodeAccount;
    @BindView(R.id.pass_edit)
    PasswordEditText passEdit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String phone;

    @Override
    public void initPresenter() {
        // mPresenter must be linked to this view and model before any presenter call, such as the
        // code request made in initView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiqqFaceView = topBar.setTitle("修改密码");
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        // The phone is read once from EasySP under the key phone. It is used both for the masked
        // display and for every code request.
        phone = EasySP.init(this).getString("phone");
        tvCodeAccount.setText(Utils.hideId(phone));
        // A code is requested as soon as the screen opens, without any tap.
        mPresenter.getForgetCode(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_code_z;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnForgetCode(CodeBean body) {
        // Code 0 shows a fixed success message. Any other code shows the body's own message
        // instead.
        if (body.getCode() == 0) {
            ToastUitl.showShort("验证码发送成功");
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnForgetPwd(CodeBean body) {

    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // This requests a fresh code for the same stored phone; no wait between taps is
                // enforced here.
                mPresenter.getForgetCode(phone);
                break;
            case R.id.tv_next:
                String code = passEdit.getText().toString().trim();
                // Trimmed input must be exactly six characters. For example, 12345 or 1234567 only
                // shows the prompt and stays on this screen.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUitl.showShort("输入验证码");
                } else {
                    Bundle bundle = new Bundle();
                    // Source 2 marks the code path, unlike the source 1 that ChangePassActivity
                    // sends. The entered code travels to ChangeOldActivity as vCode.
                    bundle.putInt("source", 2);
                    bundle.putString("vCode", code);
                    startActivity(ChangeOldActivity.class, bundle);
                }
                break;
        }
    }
}

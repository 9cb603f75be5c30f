/*
 * Lets the user choose how to change the password. The old-password row opens ChangeOldActivity
 * with source 1. The code row opens ChangeCodeActivity, which later opens ChangeOldActivity with
 * source 2 and the entered code. The top bar matches the other personal screens, with a back arrow
 * that finishes the activity, and there is no presenter.
 */
package com.fenlerix.firstaid.ui.personal.change;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.ui.personal.change.pass.ChangeOldActivity;

public class ChangePassActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.relative_old_pass)
    RelativeLayout relativeOldPass;
    @BindView(R.id.relative_code)
    RelativeLayout relativeCode;

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiqqFaceView = topBar.setTitle("修改密码");
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass_z;
    }

    @Override
    public void initPresenter() {

    }


    @OnClick({R.id.relative_old_pass, R.id.relative_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_old_pass:
                Bundle bundle = new Bundle();
                // Only source is set here. No vCode extra is added, unlike the bundle built in
                // ChangeCodeActivity.
                bundle.putInt("source", 1);
                startActivity(ChangeOldActivity.class,bundle);
                break;
            case R.id.relative_code:
                // No bundle is passed, because ChangeCodeActivity reads the phone itself from
                // EasySP.
                startActivity(ChangeCodeActivity.class);
                break;
        }
    }
}

/*
 * Launch screen that sends the user either to login or to the main screen. When the saved isLogin
 * flag is set, it initialises push and waits one second. Otherwise it shows a consent dialog whose
 * accept button sets the flag, initialises push and routes at once. On both paths a missing token
 * or roleNo leads to LoginActivity; otherwise MainActivity receives roleNo in its bundle.
 */
package com.fenlerix.firstaid.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.fenlerix.firstaid.view.PromptDialog;

public class StartActivity extends BaseActivity {

    /**
     * One-second timer with a single tick; all the work happens in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            String token = EasySP.init(StartActivity.this).getString("token");
            String roleNo = EasySP.init(StartActivity.this).getString("roleNo");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(roleNo)) {
                startActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("roleNo", roleNo);
                startActivity(MainActivity.class, bundle);
            }
            // Finishes after routing so that Back does not return to the launch screen.
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // In this code only the dialog's accept button sets isLogin to true, so the dialog appears
        // on every launch until the user accepts once.
        if (EasySP.init(this).getBoolean("isLogin")) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(getApplicationContext());
            countDownTimer.start();
        } else {
            setPrompt();
        }
    }

    private void setPrompt() {
        PromptDialog pDialog = new PromptDialog(this);
        pDialog.setOnClickBottomListener(new PromptDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                pDialog.dismiss();
                JPushInterface.setDebugMode(true);
                JPushInterface.init(getApplicationContext());
                String token = EasySP.init(StartActivity.this).getString("token");
                String roleNo = EasySP.init(StartActivity.this).getString("roleNo");
                // Saved before routing, so later launches take the timer path instead of the
                // dialog.
                EasySP.init(StartActivity.this).putBoolean("isLogin", true);
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(roleNo)) {
                    startActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("roleNo", roleNo);
                    startActivity(MainActivity.class, bundle);
                }
                finish();
            }

            @Override
            public void onNegtiveClick() {
                // Declining closes the launch screen without saving anything, so the dialog comes
                // back on the next launch.
                pDialog.dismiss();
                finish();
            }

            @Override
            public void onPrivacyClick() {
                Log.e("TAG", "onPrivacyClick: =======隐私政策======");
                Bundle bundle = new Bundle();
                // source 0 and 1 select the privacy policy and the registration agreement in
                // PrivacyActivity. The dialog is not dismissed here.
                bundle.putInt("source", 0);
                startActivity(PrivacyActivity.class, bundle);
            }

            @Override
            public void onAgreementClick() {
                Log.e("TAG", "onAgreementClick: =======用户注册协议======");
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                startActivity(PrivacyActivity.class, bundle);
            }
        });
        pDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from starting another activity after this one is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

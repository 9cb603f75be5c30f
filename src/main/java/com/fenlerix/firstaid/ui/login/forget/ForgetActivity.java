/*
 * Lets a user reset a forgotten password with a phone number and an SMS code. The get-code button
 * asks the presenter for a code. An accepted reply starts a 60-second countdown whose remaining
 * seconds are kept in time, and new requests are blocked until it reaches 0. The submit button
 * checks the inputs and sends the phone, digested password and code to forgetPwd; an accepted
 * reply closes the screen.
 */
package com.fenlerix.firstaid.ui.login.forget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.FormatUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_eye)
    ToggleButton ivEye;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Seconds left in the code countdown. 0 means no countdown is running and a new code may be
     * requested.
     */
    private int time;

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Left empty, so request errors reported by the presenter show no message on this screen.
     */
    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_z;
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        topBar.setTitle("").setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> finish());
        setListeners();
    }

    private void setListeners() {
        // Checked shows the password as typed, and unchecked masks it again. Changing the
        // transformation method moves the cursor, which is why it is put back at the end
        // afterwards.
        ivEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码默认不可见
            }
            etPassword.setSelection(etPassword.getText().length());// 设置光标位置
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Taps while the countdown runs (time > 0) are ignored. Otherwise only the phone
                // format is checked before the request.
                if (time == 0) {
                    String phone = etAccount.getText().toString().trim();
                    if (FormatUtil.isMobileNO(phone)) {
                        //获取验证码
                        mPresenter.getForgetCode(phone);
                    } else {
                        ToastUitl.showShort("请输入正确手机号");
                    }
                }
                break;
            case R.id.tv_login:
                String phone = etAccount.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Checks run in order: phone format, then all three fields non-empty, then
                // Utils.isLetterDigit on the password. Each failure shows its own toast and stops
                // the submit.
                if (FormatUtil.isMobileNO(phone)) {
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
                        if (Utils.isLetterDigit(password)) {
                            //重置密码
                            HashMap<String, String> map = new HashMap<>();
                            map.put("loginNo", phone);
                            // The password is sent after passing through Utils.digest, not as
                            // typed, and the code goes under the key vCode.
                            map.put("newPassword", Utils.digest(password));
                            map.put("vCode", code);
                            mPresenter.forgetPwd(map);
                        } else {
                            ToastUitl.showShort("密码必须是6~12位字母+数字");
                        }
                    } else {
                        ToastUitl.showShort("请输入完善");
                    }
                } else {
                    ToastUitl.showShort("请输入正确手机号");
                }
                break;
        }
    }

    @Override
    public void returnForgetCode(CodeBean body) {
        if (body.getCode() == 0) {
            // The countdown starts only when the server answers the code request with code 0. Any
            // other code shows the server's message and leaves the button usable.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * Runs for 60 seconds with one tick per second. A tick with 59,400 ms left sets time to 59 and
     * the button text to "59S", because the division drops the fraction.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            time = (int) (millisUntilFinished / 1000);
            tvGetCode.setText(time + "S");
        }

        @Override
        public void onFinish() {
            // Setting time back to 0 lets the get-code button send requests again.
            time = 0;
            tvGetCode.setText("获取验证码");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    };

    @Override
    public void returnForgetPwd(CodeBean body) {
        // Code 0 means the password was reset, so the screen closes; any other code shows the
        // server's message.
        if(body.getCode() == 0){
            finish();
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

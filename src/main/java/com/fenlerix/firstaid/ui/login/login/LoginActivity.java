/*
 * Runs the sign-in screen in two modes, password or SMS code, switched by a single text view.
 * Every login or code request is refused until one of the agreement links has been tapped. Input
 * is checked here and then handed to the presenter, which answers through returnLoginCode,
 * returnLoginBean or returnLoginCodeBean. On a successful login the account fields are saved
 * through EasySP, MainActivity is started with roleNo, and this screen finishes. A 60-second
 * countdown starts only after the server accepts a code request, and the seconds it leaves in
 * `time` decide whether another code may be requested.
 */
package com.fenlerix.firstaid.ui.login.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.FormatUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.LoginBean;
import com.fenlerix.firstaid.ui.PrivacyActivity;
import com.fenlerix.firstaid.ui.login.forget.ForgetActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;

import java.util.HashMap;

/**
 * The presenter and model types given here are the ones initPresenter links together, so every
 * mPresenter call made by the click handlers reaches LoginModel.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_login_agree)
    TextView tvLoginAgree;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_eye)
    ToggleButton ivEye;
    @BindView(R.id.relative_pwd)
    RelativeLayout relativePwd;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.relative_code)
    RelativeLayout relativeCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Only 1 and 2 are ever assigned, and tv_code flips between them. tv_login reads this value to
     * pick which fields to check and which presenter call to make.
     */
    private int isLogin = 1;  //1密码登录   2验证码登录
    /**
     * Set to true by any of the three agreement spans. Nothing in this class sets it back to
     * false, so once it is set it stays set while the activity lives.
     */
    private boolean isCheck = false;//默认不选择
    @BindView(R.id.et_account)
    EditText etAccount;

    /**
     * Built once in initView, started from returnLoginCode each time a code request succeeds, and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;//验证码
    /**
     * Seconds left on the countdown. Zero means no countdown is running, and only then does
     * tv_get_code send a request.
     */
    private int time;

    /**
     * This links the view and the model to the presenter, and it must run before any click handler
     * calls mPresenter.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The presenter calls this when each request starts, but it does nothing here, so no loading
     * indicator appears on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Network failures reach this method from the presenter, but it is empty, so a failed request
     * shows the user no message.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        // The countdown runs for 60,000 ms in 1,000 ms steps. The same instance is restarted for
        // each code request.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder. For example, 59,800 ms left gives 59, and
                // the label reads "59S".
                time = (int) (millisUntilFinished / 1000);
                Log.e("==", "==========time============" + time);
                tvGetCode.setText(time + "S");
            }

            @Override
            public void onFinish() {
                // Resetting to zero lets the next tap on tv_get_code pass its `time == 0` check
                // again.
                time = 0;
                tvGetCode.setText("获取验证码");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };


        topBar
                .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topBar
                .updateBottomDivider(0, 0, 0, R.color.white);
        topBar
                .setTitle("")
                .setTextColor(ContextCompat.getColor
                        (this, R.color.white));

        // Without a movement method, the touchable spans built by generateSp would never receive
        // taps.
        tvLoginAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // The displayed text joins four string resources. generateSp then finds the agree,
        // agreement and privacy pieces inside it and makes each one clickable.
        this.tvLoginAgree.setText(generateSp(tvLoginAgree, (getString(R.string.register_agree) + getString
                (R.string.register_agreement)) + getString
                (R.string.register_yu) + getString(R.string.register_priv)));

        setListeners();

    }


    @OnClick({R.id.tv_code, R.id.tv_get_code, R.id.tv_login, R.id.tv_forget})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap swaps which input row is visible and relabels this view with the other
            // mode's name.
            case R.id.tv_code://验证码/密码登录
                if (isLogin == 1) {
                    isLogin = 2;
                    relativePwd.setVisibility(View.GONE);
                    relativeCode.setVisibility(View.VISIBLE);
                    tvCode.setText("密码登录");
                } else if (isLogin == 2) {
                    isLogin = 1;
                    relativePwd.setVisibility(View.VISIBLE);
                    relativeCode.setVisibility(View.GONE);
                    tvCode.setText("验证码登录");
                }
                break;
            case R.id.tv_forget://忘记按钮
                startActivity(ForgetActivity.class);
                break;
            case R.id.tv_get_code://获取验证码
                // The checks run in order: agreement first, then countdown, then phone number.
                // While a countdown runs, taps are ignored without any message.
                if (isCheck) {
                    if (time == 0) {
                        String phone = etAccount.getText().toString().trim();
                        if (TextUtils.isEmpty(phone) || !FormatUtil.isMobileNO(phone)) {
                            ToastUitl.showShort("请输入正确手机号");
                            return;
                        }
                        // The countdown does not start here. returnLoginCode starts it only when
                        // the server answers code 0, so a rejected request leaves the button ready
                        // at once.
                        mPresenter.getLoginCode(phone);
                    }
                } else {
                    ToastUitl.showShort("请勾选注册协议");
                }
                break;
            case R.id.tv_login://登录按钮
                if (isCheck) {
                    // The phone number is checked once for both modes, before the mode branch.
                    final String phone = etAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || !FormatUtil.isMobileNO(phone)) {
                        ToastUitl.showShort("请输入正确手机号");
                        return;
                    }
                    if (isLogin == 1) {
                        String pwd = etPassword.getText().toString().trim();
                        // An empty phone number was already rejected above, so in practice only an
                        // empty password fails this test.
                        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                            ToastUitl.showShort("请输入完善");
                            return;
                        }
                        if (!Utils.isLetterDigit(pwd)) {
                            ToastUitl.showShort("密码必须是6~12位字母+数字");
                            return;
                        }
                        // The password goes through Utils.digest before it is sent, so the
                        // presenter never receives the typed text. The final 1 is the isApp
                        // argument.
                        mPresenter.getLogin(phone, Utils.digest(pwd), 1);
                    } else if (isLogin == 2) {
                        String code = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                            ToastUitl.showShort("请输入完善");
                            return;
                        }
                        // The keys telPhone and vCode travel unchanged through the presenter and
                        // model to Api.loginCode.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("telPhone", phone);
                        map.put("vCode", code);
                        mPresenter.loginCode(map);
                    }

                } else {
                    ToastUitl.showShort("请勾选注册协议");
                }
                break;
        }
    }

    /**
     * The method scans text for every occurrence of the three resource strings and attaches a
     * touchable span to each one. Each scan resets end to 0 and then searches from just past the
     * previous match, so no match is counted twice. For example, a 4-character match at index 0
     * spans 0 to 4, and the next search starts at index 4. All three kinds of span set isCheck and
     * change the left drawable. Only the agreement and privacy spans also open PrivacyActivity.
     */
    private SpannableString generateSp(TextView textView, final String text) {
        String agreeText = getString(R.string.register_agree);
        String agreementText = getString(R.string.register_agreement);
        String privacyText = getString(R.string.register_priv);
        final SpannableString sp = new SpannableString(text);
        // 每段文字的所有出现位置都设置可点击
        int start;
        int end = 0;
        while ((start = text.indexOf(agreeText, end)) > -1) {
            Log.e("5555", "generateSp: >>>>>>>>>>>>>>");
            end = start + agreeText.length();
            // Unlike the other two spans, this one uses the _l text colour attributes.
            sp.setSpan(new QMUITouchableSpan(textView, R.attr.app_skin_span_normal_text_color_l,
                    R.attr.app_skin_span_pressed_text_color_l, R.attr
                    .app_skin_span_normal_bg_color, R.attr
                    .app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    Log.e("22", "=======111==========");
                    // Swapping the left compound drawable is the only visible sign that the
                    // agreement has been accepted.
                    isCheck = true;// 勾选  将要前面的素材修改
                    Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_se);
                    tvLoginAgree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//分别表示左上右下

                }
            }, start, end, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        end = 0;
        while ((start = text.indexOf(agreementText, end)) > -1) {
            end = start + agreementText.length();
            sp.setSpan(new QMUITouchableSpan(textView, R.attr
                    .app_skin_span_normal_text_color, R.attr
                    .app_skin_span_pressed_text_color, R.attr
                    .app_skin_span_normal_bg_color, R.attr
                    .app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    Log.e("22", "=======222==========");
                    isCheck = true;// 勾选  将要前面的素材修改
                    Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_se);
                    tvLoginAgree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//分别表示左上右下
                    Bundle bundle = new Bundle();
                    // PrivacyActivity receives source 1 from this link and source 0 from the
                    // privacy link. That value is the only difference between the two navigations.
                    bundle.putInt("source", 1);
                    startActivity(PrivacyActivity.class, bundle);
                }
            }, start, end, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        end = 0;
        while ((start = text.indexOf(privacyText, end)) > -1) {
            end = start + privacyText.length();
            sp.setSpan(new QMUITouchableSpan(textView, R.attr
                    .app_skin_span_normal_text_color, R.attr
                    .app_skin_span_pressed_text_color, R.attr
                    .app_skin_span_normal_bg_color, R.attr
                    .app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    Log.e("22", "=======333==========");
                    isCheck = true;// 勾选  将要前面的素材修改
                    Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_se);
                    tvLoginAgree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//分别表示左上右下
                    Bundle bundle = new Bundle();
                    bundle.putInt("source", 0);
                    startActivity(PrivacyActivity.class, bundle);
                }
            }, start, end, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    @Override
    public void returnLoginCode(CodeBean response) {
        if (response.getCode() == 0) {//获取验证码
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            ToastUitl.showShort(response.getMsg());
        }
    }

    @Override
    public void returnLoginBean(LoginBean response) {
        Log.e("TAG", "returnLoginBean: ======body=======" + response.toString());
        if (response.getCode() == 0) {//登录
            if (response.getData() != null) {
                // Five fields are saved, and roleNo is also passed to MainActivity. finish()
                // removes this screen, so pressing back from MainActivity does not come back here.
                EasySP.init(LoginActivity.this).putString("id", response.getData().getId());
                EasySP.init(LoginActivity.this).putString("token", response.getData().getToken());
                EasySP.init(LoginActivity.this).putString("phone", response.getData().getPhone());
                EasySP.init(LoginActivity.this).putString("roleNo", response.getData().getRoleNo());
                EasySP.init(LoginActivity.this).putString("loginNo", response.getData().getLoginNo());
                Bundle bundle = new Bundle();
                bundle.putString("roleNo", response.getData().getRoleNo());
                startActivity(MainActivity.class, bundle);
                finish();
            } else {
                ToastUitl.showShort(response.getMsg());
            }
        } else {
            ToastUitl.showShort(response.getMsg());
        }
    }

    @Override
    public void returnLoginCodeBean(LoginBean response) {
        Log.e("TAG", "returnLoginCodeBean: ======body=======" + response.toString());
        if (response.getCode() == 0) {//登录
            if (response.getData() != null) {
                EasySP.init(LoginActivity.this).putString("id", response.getData().getId());
                EasySP.init(LoginActivity.this).putString("token", response.getData().getToken());
                EasySP.init(LoginActivity.this).putString("phone", response.getData().getPhone());
                EasySP.init(LoginActivity.this).putString("roleNo", response.getData().getRoleNo());
                EasySP.init(LoginActivity.this).putString("loginNo", response.getData().getLoginNo());
                Bundle bundle = new Bundle();
                bundle.putString("roleNo", response.getData().getRoleNo());
                startActivity(MainActivity.class, bundle);
                finish();
            } else {
                ToastUitl.showShort(response.getMsg());
            }
        } else {
            ToastUitl.showShort(response.getMsg());
        }
    }
    /**
     * 设置监听
     */
    private void setListeners() {
        // The listener only swaps the transformation method, so the text itself never changes.
        ivEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //选择状态 显示明文--设置为可见的密码
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //默认状态 隐藏密码
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPassword.setSelection(etPassword.getText().length());//切换后，将EditText光标置于末尾
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to tvGetCode after the screen has been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_z;
    }


}

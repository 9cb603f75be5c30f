/*
 * Collects a new password twice and sends it to the server through the presenter, in one of two
 * modes chosen by the "source" intent extra. With source 1 the old-password row is shown, and the
 * request carries the stored id, the login number, and both passwords passed through Utils.digest.
 * Any other value hides that row and sends a forget-password request that carries the "vCode"
 * extra instead. The presenter answers through returnUpdatePwd or returnForgetPwd with the
 * server's CodeBean. On code 0 the stored session strings are blanked and the login screen opens.
 */
package com.fenlerix.firstaid.ui.personal.change.pass;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.fenlerix.firstaid.ui.login.login.LoginActivity;

import java.util.HashMap;

public class ChangeOldActivity extends BaseActivity<ChangeOldPresenter, ChangeOldModel> implements ChangeOldContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_old)
    EditText editOld;
    @BindView(R.id.edit_new)
    EditText editNew;
    @BindView(R.id.edit_que)
    EditText editQue;
    @BindView(R.id.tv_comp)
    TextView tvComp;
    @BindView(R.id.relative_old)
    RelativeLayout relativeOld;
    @BindView(R.id.view_line_old)
    View viewLineOld;
    /**
     * Read once in initView and checked again in onClick. A value of 1 selects the old-password
     * update; anything else, including the default 0 when the extra is absent, selects the
     * verification-code path.
     */
    private int source;
    /**
     * Set only when source is not 1, and read only by the matching branch of onClick.
     */
    private String vCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_old_z;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the injected model to the presenter, so the later updatePwd and
        // forgetPwd calls from onClick have both to work with.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView mTitle = topBar.setTitle("修改密码");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());
        source = getIntent().getIntExtra("source", 0);
        // The old-password row and its divider are shown only for source 1. Otherwise both are
        // GONE, so they take no layout space.
        if (source == 1) {
            relativeOld.setVisibility(View.VISIBLE);
            viewLineOld.setVisibility(View.VISIBLE);
        } else {
            vCode = getIntent().getStringExtra("vCode");
            relativeOld.setVisibility(View.GONE);
            viewLineOld.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @OnClick(R.id.tv_comp)
    public void onClick() {
        String loginNo = EasySP.init(this).getString("loginNo");
        String newPass = editNew.getText().toString().trim();
        String enterPass = editQue.getText().toString().trim();
        if (source == 1) {
            String oldPass = editOld.getText().toString().trim();
            // Only this mode checks for blank fields. All three values are trimmed first, so input
            // of only spaces counts as empty.
            if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(enterPass)) {
                ToastUitl.showShort("请输入完整");
                return;
            }
            // The format check comes before the match check. For example, new "abc" with
            // confirmation "abd" fails the format first, so the mismatch toast is never shown.
            if (Utils.isLetterDigit(newPass)) {
                if (!newPass.equals(enterPass)) {
                    ToastUitl.showShort("确认密码与新密码不同");
                    return;
                }
                String id = EasySP.init(this).getString("id");
                HashMap<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("loginNo", loginNo);
                // The server receives both passwords only in their Utils.digest form, never the
                // typed text.
                map.put("oldPasswd", Utils.digest(oldPass));
                map.put("newPasswd", Utils.digest(newPass));
                mPresenter.updatePwd(map);

            } else {
                ToastUitl.showShort("密码必须是6~12位字母+数字");
            }
        } else {
            // This mode has no blank-field check of its own. The new password goes straight to
            // Utils.isLetterDigit, then must equal the confirmation.
            if (Utils.isLetterDigit(newPass)) {
                if (!newPass.equals(enterPass)) {
                    ToastUitl.showShort("确认密码与新密码不同");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("loginNo", loginNo);
                // The key here is "newPassword", while the update request uses "newPasswd". Each
                // spelling belongs to its own request, so keep both as they are.
                map.put("newPassword", Utils.digest(newPass));
                map.put("vCode", vCode);
                mPresenter.forgetPwd(map);
            } else {
                ToastUitl.showShort("密码必须是6~12位字母+数字");
            }
        }
    }

    @Override
    public void returnUpdatePwd(CodeBean body) {
        // Code 0 clears token, phone, roleNo and loginNo by writing empty strings, then opens
        // LoginActivity. The stored "id" is left in place.
        if (body.getCode() == 0) {
            ToastUitl.showShort("修改成功");
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnForgetPwd(CodeBean body) {
        // Only code 0 is treated specially here. Every other code, 5 and 6 included, just shows
        // the server's message and keeps the user on this screen.
        if (body.getCode() == 0) {
            ToastUitl.showShort("修改成功");
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }
}

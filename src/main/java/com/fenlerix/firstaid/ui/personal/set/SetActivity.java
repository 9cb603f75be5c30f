/*
 * Shows the settings screen with the masked account phone, the image cache size and the app
 * version, plus rows that open the feedback, about, agreement and password screens. Clearing the
 * cache and logging out go through a confirmation dialog whose positive button acts according to a
 * type code. The update row requests storage permissions and queries the server version through
 * mPresenter. returnSoftVersion then either starts a forced in-app update or reports that the app
 * is current. Codes 5 and 6 from that query clear the stored login fields and open LoginActivity.
 */
package com.fenlerix.firstaid.ui.personal.set;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.baseapp.AppManager;
import com.fenlerix.firstaid.base.commonutils.GlideCacheUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.VersionBean;
import com.fenlerix.firstaid.ui.PrivacyActivity;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.personal.AboutActivity;
import com.fenlerix.firstaid.ui.personal.change.ChangePassActivity;
import com.fenlerix.firstaid.ui.personal.feed.FeedbackActivity;
import com.fenlerix.firstaid.view.CommonDialog;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 描述：系统设置
 */
public class SetActivity extends BaseActivity<SetPresenter, SetModel> implements SetContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.relative_clear)
    RelativeLayout relativeClear; // 清除缓存
    @BindView(R.id.tv_cache_num)
    TextView tvCacheNum;
    @BindView(R.id.relative_update)
    RelativeLayout relativeUpdate; // 检查更新
    @BindView(R.id.tv_version)
    TextView tvVersion; // 系统版本号
    @BindView(R.id.relative_feedback)
    RelativeLayout relativeFeedback; // 意见反馈
    @BindView(R.id.relative_about)
    RelativeLayout relativeAbout; // 关于我们
    @BindView(R.id.relative_privacy)
    RelativeLayout relativePrivacy; // 隐私协议
    @BindView(R.id.relative_registration)
    RelativeLayout relativeRegistration; // 注册协议

    @BindView(R.id.relative_password)
    RelativeLayout relativePassword; // 修改密码
    @BindView(R.id.relative_cancellation)
    RelativeLayout relativeCancellation; // 注销账户

    @BindView(R.id.tv_out)
    TextView tvOut; // 退出登录

    /**
     * Created in initView and used only for the permission request that comes before the version
     * query.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiTitle = topBar.setTitle("设置");
        qmuiTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        // The stored phone is shown after passing through Utils.hideId, and the cache size is
        // shown as GlideCacheUtil returns it.
        String phone = EasySP.init(this).getString("phone");
        tvAccount.setText(Utils.hideId(phone));
        tvCacheNum.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        String versionName = Utils.getVersionName(this);
        // The version name gets a V prefix, so 2.1.0 shows as V2.1.0.
        tvVersion.setText("V" + versionName);
    }

    /**
     * One handler serves all nine bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.relative_clear, R.id.relative_update, R.id.relative_feedback, R.id.relative_about, R.id.relative_privacy, R.id.relative_registration,
            R.id.relative_password, R.id.relative_cancellation, R.id.tv_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_clear: // 清除缓存
                // Cache clearing waits for confirmation in a dialog of type 1.
                showDialog("确定清除本地缓存？", 1);
                break;
            case R.id.relative_update: // 检查更新
                Utils.getVersionCode(this);
                Log.e("TAG", "onClick: ========检查更新=========");
                // Read and write storage permissions are requested together. The version query for
                // package com.fenlerix.firstaid runs once the result arrives, whatever that result
                // is, because the lambda ignores its argument.
                rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(__ -> {
                    mPresenter.qrySoftVersion("apk", "com.fenlerix.firstaid");
                });
                break;
            case R.id.relative_feedback: // 意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.relative_about: // 关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.relative_privacy: // 隐私协议
                Bundle bundle = new Bundle();
                // Both agreement rows open PrivacyActivity and differ only in the source value
                // placed in the bundle: 0 here and 1 for registration.
                bundle.putInt("source", 0);
                startActivity(PrivacyActivity.class, bundle);
                break;
            case R.id.relative_registration: // 注册协议
                Bundle bundle1 = new Bundle();
                bundle1.putInt("source", 1);
                startActivity(PrivacyActivity.class, bundle1);
                break;
            case R.id.relative_password: // 修改密码
                startActivity(ChangePassActivity.class);
                break;
            case R.id.relative_cancellation: // 注销账户
                showDialog("确定注销当前账号？", 3);
                break;
            case R.id.tv_out: // 退出账户
                // Logging out also waits for confirmation, as type 2.
                showDialog("确定退出当前账号？", 2);
                break;
        }
    }

    /**
     * type selects what the positive button does: 1 clears the image cache and 2 logs out. The
     * dialog is dismissed after either button.
     */
    private void showDialog(String mess, int type) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setSingle(false).setMessage(mess).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (type == 1) {
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    // The label is set directly to 0B rather than measured again after clearing.
                    tvCacheNum.setText("0B");
                } else if (type == 2) {
                    // Logout blanks token, phone, roleNo and loginNo in EasySP before leaving the
                    // screen.
                    EasySP.init(SetActivity.this).putString("token", "");
                    EasySP.init(SetActivity.this).putString("phone", "");
                    EasySP.init(SetActivity.this).putString("roleNo", "");
                    EasySP.init(SetActivity.this).putString("loginNo", "");
                    // All tracked activities are finished first and LoginActivity is started
                    // afterwards, so the login screen is not among those closed.
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(LoginActivity.class);
                }
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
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

    /**
     * Handles the version query reply, reading the installed version code again from
     * Utils.getVersionCode each time.
     */
    @Override
    public void returnSoftVersion(VersionBean body) {
        Log.e("TAG", "returnSoftVersion: =========getCode=======" + body.getCode());
        // Only code 0 with data compares versions. Code 0 without data is reported as already
        // current.
        if (body.getCode() == 0) {
            Log.e("TAG", "returnSoftVersion: =========getData=======" + body.getData());
            if (body.getData() != null) {
                Log.e("TAG", "returnSoftVersion: ===============" + body.getData().toString());
                int versionCode = body.getData().getVersionCode();
                int code = Utils.getVersionCode(this);
                Log.e("TAG", "returnSoftVersion: =======versionCode=======" + versionCode);
                Log.e("TAG", "returnSoftVersion: =======code=======" + code);
                // An update is offered only when the installed code is lower. For example,
                // installed 12 against server 13 starts the update, while 13 against 13 shows the
                // up-to-date toast.
                if (code < versionCode) {
                    // The download skips the Wi-Fi and MD5 checks, saves to Utils.getApkPath() and
                    // is marked as forced, and its notification uses icon_log.
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setCheckWifi(false);
                    updateConfig.setNeedCheckMd5(false);
                    updateConfig.setNotifyImgRes(R.mipmap.icon_log);
                    updateConfig.setApkSavePath(Utils.getApkPath());
                    updateConfig.setForce(true);
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("PLENTIFUL");
                    uiConfig.setUpdateBtnText("确定");
                    uiConfig.setCancelBtnText("取消");
                    // The download address is a fixed prefix joined with the server's versionPath.
                    String apkUrl = "http://downloads.example/imgs/" + body.getData().getVersionPath();
                    // The update dialog takes its title from the update_title string and its body
                    // from the server's versionDesc.
                    UpdateAppUtils.getInstance()
                            .apkUrl(apkUrl)
                            .updateTitle(getString(R.string.update_title))
                            .updateContent(body.getData().getVersionDesc())
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .setMd5CheckResultListener(new Md5CheckResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                }
                            })
                            .setUpdateDownloadListener(new UpdateDownloadListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onDownload(int progress) {

                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            })
                            .update();
                } else {
                    ToastUitl.showShort("已是最新版本～");
                }
            } else {
                ToastUitl.showShort("已是最新版本～");
            }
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

}

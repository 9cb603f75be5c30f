// 代替 UpdateAppUtils（包 update）：update() 打开更新对话框 UpdateAppActivity，显示给定的标题、内容和按钮，
// 点"更新"后从 apkUrl 下载安装包，经 UpdateDownloadListener 报告。
package update;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    String apkUrl;
    CharSequence title = "";
    CharSequence content = "";
    UiConfig uiConfig = new UiConfig();
    UpdateConfig updateConfig = new UpdateConfig();
    UpdateDownloadListener downloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /** 不做 MD5 校验（见 UpdateConfig.setNeedCheckMd5），故不回调 */
    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        // The listener passed in is dropped rather than kept in a field, unlike the UpdateAppUtils
        // library, which stores it for reporting the MD5 check after download.
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    /** 调用方不传 Context：取进程的 Application 启动对话框页 */
    public void update() {
        Context app = ActivityThread.currentApplication();
        app.startActivity(new Intent(app, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

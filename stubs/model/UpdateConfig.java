// 代替 UpdateAppUtils 的 UpdateConfig（包 model）：更新行为设置。
package model;

/**
 * Three setters here drop their argument, while the library's config stores each value.
 */
public class UpdateConfig {
    private boolean force;
    private String apkSavePath;

    /** 不区分网络类型，直接下载 */
    public void setCheckWifi(boolean checkWifi) {
    }

    /** 不校验下载包的 MD5 */
    public void setNeedCheckMd5(boolean needCheckMd5) {
    }

    /** 下载进度只在更新对话框里显示，不发通知 */
    public void setNotifyImgRes(int notifyImgRes) {
    }

    /** 安装包保存的目录（以 .apk 结尾时当作文件） */
    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    /** 强制更新：对话框不能取消 */
    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }
}

// 代替 UpdateAppUtils 的 UpdateDownloadListener（包 listener）：安装包下载的开始、进度（0-100）、完成、出错。
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}

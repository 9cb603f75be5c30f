// 代替 UpdateAppUtils 的 Md5CheckResultListener（包 listener）。
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}

// 代替 JPush 推送服务（cn.jpush.android.api.JPushInterface）：本机没有推送服务，init 与 setDebugMode 什么也不做，
// setAliasAndTags 总是成功：随后在主线程以 0 和给定的别名、标签回调。
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Unlike this stub, real JPush can report nonzero error codes.
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }
}

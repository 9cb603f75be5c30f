// 代替 JPush 的 TagAliasCallback（cn.jpush.android.api）：设置别名和标签的结果，code 0 为成功。
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

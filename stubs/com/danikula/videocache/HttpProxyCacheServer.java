// 代替 AndroidVideoCache 的 HttpProxyCacheServer（com.danikula.videocache）：不建本地缓存代理，
// getProxyUrl 原样返回视频地址，由播放器直接播放。
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        // Gives the address back unchanged, whereas the library usually returns a local proxy
        // address that caches while streaming.
        return url;
    }
}

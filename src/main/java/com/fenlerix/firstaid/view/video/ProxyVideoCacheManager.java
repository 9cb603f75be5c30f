/*
 * Keeps one video cache proxy server for the whole process and creates it the first time getProxy
 * is called.
 */
package com.fenlerix.firstaid.view.video;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频缓存代理（单例）
 */
public class ProxyVideoCacheManager {
    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            // The application context is used so the shared instance holds no reference to the
            // caller's activity.
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }
}

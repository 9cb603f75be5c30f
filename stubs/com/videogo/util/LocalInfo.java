// Stand-in for EZOpenSDK's local settings: sound is on.
package com.videogo.util;

import android.app.Application;

public class LocalInfo {
    private static final LocalInfo instance = new LocalInfo();

    public static LocalInfo getInstance() {
        return instance;
    }

    /** 设置只在内存里，无需初始化 */
    public static void init(Application application, String appKey) {
    }

    public boolean isSoundOpen() {
        return true;
    }
}

/*
 * Keeps the application Context in a static field from onCreate onward, so code with no Context of
 * its own, such as Api's token interceptor, can reach resources and preferences.
 */
package com.fenlerix.firstaid.app;

import android.app.Application;
import android.content.Context;

/**
 * Describe: 应用入口，保存全局 Context
 */
public class FitstApp extends Application {
    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}

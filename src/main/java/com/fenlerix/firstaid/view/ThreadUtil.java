/*
 * Static helpers that send work to the shared long or short pool from ThreadPoolManager, or to the
 * main thread.
 */
package com.fenlerix.firstaid.view;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnBackThread(Runnable r) {
        ThreadPoolManager.getInstance().createLongThreadPool().execute(r);
    }

    public static void runOnShortThead(Runnable r) {
        ThreadPoolManager.getInstance().createShortThreadPool().execute(r);
    }

    public static boolean isUiThread() {
        Looper mainLooper = Looper.getMainLooper();
        return Looper.myLooper() == mainLooper;
    }

    /**
     * On the main thread r runs at once and synchronously; from any other thread it is queued on
     * the main looper and runs later.
     */
    public static void runOnUIThread(Runnable r) {
        if (isUiThread()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

}

/*
 * Each listener object keeps its own last-click time, so two views that share one instance also
 * share its one-second window.
 */
package com.fenlerix.firstaid.base.commonwidget;

import android.os.SystemClock;
import android.view.View;

/**
 * Describe: 防止连续点击：两次点击间隔不足 1 秒时忽略后一次
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the very first click through even when elapsedRealtime is
     * still below 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks leave lastClickTime unchanged. With clicks at 0, 600 and 1100 ms, the
        // first and third are forwarded.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}

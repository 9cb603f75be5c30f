/*
 * Keeps one shared list of activities that callers add and remove themselves. It can finish the
 * activities of one exact class, or all of them. Both finish loops walk a copy of the list, so the
 * list may change during the loop without a ConcurrentModificationException.
 */
package com.fenlerix.firstaid.base.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: Activity 栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * A plain ArrayList with no locking. Duplicates are kept, and remove drops only the first
     * match.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }
}

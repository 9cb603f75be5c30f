/*
 * Shows a short toast through the application context from FitstApp, so callers need no Context of
 * their own.
 */
package com.fenlerix.firstaid.base.commonutils;

import android.widget.Toast;

import com.fenlerix.firstaid.app.FitstApp;

/**
 * Describe: Toast 工具
 */
public class ToastUitl {
    public static void showShort(CharSequence message) {
        Toast.makeText(FitstApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Static helpers for password checks and hashing, phone masking, app version lookup, the download
 * directory, dp-to-pixel conversion, dialing and hiding the keyboard.
 */
package com.fenlerix.firstaid.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenlerix.firstaid.app.FitstApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Describe: 常用工具方法
 */
public class Utils {

    /**
     * 密码规则：6~12 位，只含字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        // The two lookaheads demand at least one letter and one digit: abc123 passes, abcdef and
        // 123456 fail, and abc12 fails on length.
        return str != null && str.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}$");
    }

    /**
     * 密码摘要：UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String digest(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes from sign-extending, so byte -1 becomes
                // ff and byte 10 becomes 0a, giving exactly two digits per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 隐藏手机号中间四位：13812345678 -> 138****5678
     */
    public static String hideId(String phone) {
        // Each match of eleven consecutive digits is masked; a string with no such run is returned
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // When the package info cannot be found, the name is empty and getVersionCode gives 0.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 新版安装包的保存目录
     */
    public static String getApkPath() {
        return FitstApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer, and the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 收起软键盘
     */
    public static void hintSoftInputFormWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

/*
 * Reads and writes strings and booleans in one private preferences file named firstaid. Each init
 * call wraps that same file, so a value written through one instance is seen by all the others.
 */
package com.fenlerix.firstaid.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Describe: SharedPreferences 的简单封装；未保存的字符串读作 ""，布尔读作 false
 */
public class EasySP {
    private final SharedPreferences sp;

    private EasySP(Context context) {
        // Uses the application context so that a passed activity is not held.
        sp = context.getApplicationContext().getSharedPreferences("firstaid", Context.MODE_PRIVATE);
    }

    public static EasySP init(Context context) {
        return new EasySP(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public EasySP putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
        return this;
    }

    public EasySP putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }
}

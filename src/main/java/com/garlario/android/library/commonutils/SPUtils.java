/*
 * Static helpers over the private preference file named by PREFERENCE_NAME; each call looks the
 * file up again from the given context.
 */
package com.garlario.android.library.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置的读写，全部存在同一个 SharedPreferences 文件中。
 */
public class SPUtils {

    private static final String PREFERENCE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串，没有时返回 ""
     */
    public static String getSharedStringData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once; the new value is visible
        // to reads right away.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 读取布尔值，没有时返回 false
     */
    public static boolean getSharedBooleanData(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}

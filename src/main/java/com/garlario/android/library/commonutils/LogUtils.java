/*
 * Sends debug and error messages under one shared tag so they can be filtered together.
 */
package com.garlario.android.library.commonutils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "garlario";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }
}

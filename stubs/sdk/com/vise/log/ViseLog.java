// Stand-in for the ViseLog library's ViseLog (not served by any registry): writes each message to
// the Android log (android.util.Log) at its level, under the tag "ViseLog". The app plants no
// printer or configuration, so every message is written.
package com.vise.log;

import android.util.Log;

public final class ViseLog {

    private static final String TAG = "ViseLog";

    private ViseLog() {
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}

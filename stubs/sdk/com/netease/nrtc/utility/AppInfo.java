// Stand-in for the NetEase NRTC SDK's AppInfo (the SDK is not served in a usable form): facts about
// the host app that decide the log level.
package com.netease.nrtc.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class AppInfo {

    /** the log tag whose level (setprop log.tag.NRTC VERBOSE) turns verbose logging on */
    private static final String LOG_TAG = "NRTC";

    private AppInfo() {
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isVerboseLogEnabled(Context context) {
        return Log.isLoggable(LOG_TAG, Log.VERBOSE);
    }
}

// Stand-in for the NetEase NRTC SDK's AppContextHolder (the SDK is not served in a usable form):
// the application context and the engine's start time, set by RtcEngineImpl's constructor for the
// SDK's static helpers.
package com.netease.nrtc.engine.impl;

import android.content.Context;

public final class AppContextHolder {

    public static Context appContext;

    /** SystemClock.elapsedRealtime() when the engine was created */
    public static long startTime;

    private AppContextHolder() {
    }
}

// Stand-in for the NetEase NRTC SDK's SdkVersionChecker (the SDK is not served in a usable form):
// compares the device's API level.
package com.netease.nrtc.base;

import android.os.Build;

public final class SdkVersionChecker {

    private SdkVersionChecker() {
    }

    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}

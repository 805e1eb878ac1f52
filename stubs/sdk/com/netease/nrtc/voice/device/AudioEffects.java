// Stand-in for the NetEase NRTC SDK's AudioEffects (the SDK is not served in a usable form): the
// echo canceller (AEC) and noise suppressor (NS) settings: each is on or off, and, when on, the
// SDK's own or the platform's goes first. The SDK always has its own, so one that is on is
// available. Both are on by default, the platform's first.
package com.netease.nrtc.voice.device;

public final class AudioEffects {

    private static volatile boolean aecEnabled = true;
    private static volatile boolean aecSdkPriority = false;
    private static volatile boolean nsEnabled = true;
    private static volatile boolean nsSdkPriority = false;

    private AudioEffects() {
    }

    public static void setAecEnabled(boolean on) {
        aecEnabled = on;
    }

    public static void setAecSdkPriority(boolean sdkFirst) {
        aecSdkPriority = sdkFirst;
    }

    public static boolean isAecAvailable() {
        return aecEnabled;
    }

    public static boolean isAecSdkPriority() {
        return aecSdkPriority;
    }

    public static void setNsEnabled(boolean on) {
        nsEnabled = on;
    }

    public static void setNsSdkPriority(boolean sdkFirst) {
        nsSdkPriority = sdkFirst;
    }

    public static boolean isNsAvailable() {
        return nsEnabled;
    }

    public static boolean isNsSdkPriority() {
        return nsSdkPriority;
    }
}

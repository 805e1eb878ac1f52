// Stand-in for the NetEase NRTC SDK's MonsterMode (the SDK is not served in a usable form): a set
// of per-device workaround flags (flag 7: use the system's camera preview) that apply while the
// mode is on. The SDK's table of devices and their flags is not here, so no device has flags: the
// mode is not supported and every flag is off; it can still be switched on and off.
package com.netease.nrtc.utility;

public final class MonsterMode {

    /** this device's workaround flags, one bit each */
    private static final long DEVICE_FLAGS = 0L;

    private static volatile boolean enabled;

    private MonsterMode() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isSupported() {
        return DEVICE_FLAGS != 0L;
    }

    public static boolean getFlag(long bit) {
        return enabled && (DEVICE_FLAGS & (1L << bit)) != 0L;
    }
}

// Stand-in for the NetEase NRTC SDK's RotationUtil (the SDK is not served in a usable form): turns
// a rotation setting into degrees. A setting is a rotation code (0 to 3, as Surface.ROTATION_0 to
// ROTATION_270) or already degrees (90, 180, 270); anything else is 0.
package com.netease.nrtc.utility;

public final class RotationUtil {

    private RotationUtil() {
    }

    public static int rotationFor(int value) {
        switch (value) {
            case 1:
            case 90:
                return 90;
            case 2:
            case 180:
                return 180;
            case 3:
            case 270:
                return 270;
            default:
                return 0;
        }
    }
}

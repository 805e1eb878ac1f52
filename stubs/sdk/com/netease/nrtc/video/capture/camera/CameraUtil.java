// Stand-in for the NetEase NRTC SDK's CameraUtil (the SDK is not served in a usable form): the
// device's cameras, as android.hardware.Camera lists them.
package com.netease.nrtc.video.capture.camera;

import android.hardware.Camera;

public final class CameraUtil {

    private CameraUtil() {
    }

    public static boolean isFrontCamera(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * @param facing 1 front (CAMERA_FACING_FRONT), 0 back (CAMERA_FACING_BACK)
     * @return the id of the first camera facing that way, or null when there is none
     */
    public static String cameraIdOf(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return String.valueOf(i);
            }
        }
        return null;
    }
}

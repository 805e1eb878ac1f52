// Stand-in for the NetEase NRTC SDK's PermissionChecker (the SDK is not served in a usable form):
// tells which of the permissions a call needs the app holds. Written from the callers in
// com.netease.nrtc.
package com.netease.nrtc.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {

    /** what a call uses: the network, the wifi and wake locks, the microphone, the camera, the audio route */
    private static final String[] CALL_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
    };

    private PermissionChecker() {
    }

    public static List<String> missingPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : CALL_PERMISSIONS) {
            if (!granted(context, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** the wifi lock needs the wifi state and the wake lock */
    public static boolean hasWifiPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_WIFI_STATE)
                && granted(context, Manifest.permission.WAKE_LOCK);
    }

    /** the app's own external files dir, where records go, needs no permission from API 19 on */
    public static boolean hasStoragePermission(Context context) {
        return Build.VERSION.SDK_INT >= 19
                || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasBluetoothPermission(Context context) {
        return granted(context, Manifest.permission.BLUETOOTH);
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}

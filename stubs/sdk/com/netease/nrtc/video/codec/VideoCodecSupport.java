// Stand-in for the NetEase NRTC SDK's VideoCodecSupport (the SDK is not served in a usable form):
// whether the device has hardware H.264 ("video/avc") codecs, from MediaCodecList. "Auto" (use the
// hardware codec, fall back to software) is offered where a hardware codec exists.
package com.netease.nrtc.video.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public final class VideoCodecSupport {

    private static final String AVC = "video/avc";

    private static volatile boolean hardwareEncoder;
    private static volatile boolean hardwareDecoder;

    private VideoCodecSupport() {
    }

    /** Forgets what an earlier scan found. */
    public static void init() {
        hardwareEncoder = false;
        hardwareDecoder = false;
    }

    /** Scans the device's codecs. */
    public static void loadCodecs() {
        boolean encoder = false;
        boolean decoder = false;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!isHardware(info) || !supportsAvc(info)) {
                continue;
            }
            if (info.isEncoder()) {
                encoder = true;
            } else {
                decoder = true;
            }
        }
        hardwareEncoder = encoder;
        hardwareDecoder = decoder;
    }

    public static boolean isHardwareEncodeSupported() {
        return hardwareEncoder;
    }

    public static boolean isAutoEncodeSupported() {
        return hardwareEncoder;
    }

    public static boolean isHardwareDecodeSupported() {
        return hardwareDecoder;
    }

    public static boolean isAutoDecodeSupported() {
        return hardwareDecoder;
    }

    private static boolean supportsAvc(MediaCodecInfo info) {
        for (String type : info.getSupportedTypes()) {
            if (AVC.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName();
        return !name.startsWith("OMX.google.") && !name.startsWith("c2.android.");
    }
}

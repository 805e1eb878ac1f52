// Stand-in for the NetEase NRTC SDK's VideoSettings (the SDK is not served in a usable form): the
// video engine's settings: hardware codecs and the resolution index rules. Hardware coding is
// allowed ("auto") unless set to software; hardwareEncode and hardwareDecode say it is forced.
package com.netease.nrtc.video.engine;

import android.app.ActivityManager;
import android.content.Context;

import com.netease.nrtc.video.codec.VideoCodecSupport;
import com.netease.nrtc.video.format.ResolutionLevel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoSettings {

    /** hardware coding forced */
    public static AtomicBoolean hardwareEncode = new AtomicBoolean(false);
    public static AtomicBoolean hardwareDecode = new AtomicBoolean(false);

    /** hardware coding allowed */
    private static volatile boolean encodeHardware = true;
    private static volatile boolean decodeHardware = true;

    private VideoSettings() {
    }

    public static void setEncodeHardware(boolean allowed) {
        encodeHardware = allowed;
    }

    public static void setDecodeHardware(boolean allowed) {
        decodeHardware = allowed;
    }

    /** the encoder to use is the hardware one */
    static boolean useHardwareEncoder() {
        return (encodeHardware || hardwareEncode.get()) && VideoCodecSupport.isHardwareEncodeSupported();
    }

    /** the decoders to use are the hardware ones */
    static boolean useHardwareDecoder() {
        return (decodeHardware || hardwareDecode.get()) && VideoCodecSupport.isHardwareDecodeSupported();
    }

    /**
     * The index a call captures at unless the quality asks for less: 640x480 (4) one-to-one,
     * 352x288 (2) with many users or on a low-memory device.
     */
    public static int defaultResolutionIndex(Context context, boolean multiMode) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowRam = manager != null && manager.isLowRamDevice();
        return multiMode || lowRam ? 2 : 4;
    }

    /** the highest index this side decodes: 1280x720 (6) one-to-one, 640x480 (4) with many users */
    public static int maxResolutionIndex(boolean multiMode) {
        return multiMode ? 4 : 6;
    }

    /** a quality of 0 (the default) or less takes the highest index allowed */
    public static int clampResolutionIndex(int quality, int maxIndex) {
        return quality <= 0 ? maxIndex : Math.min(quality, maxIndex);
    }

    public static int resolutionIndexOf(int width, int height) {
        return ResolutionLevel.compute(width, height);
    }
}

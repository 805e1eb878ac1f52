// Stand-in for the NetEase NRTC SDK's ResolutionLevel (the SDK is not served in a usable form): the
// level of a video size, the index of the smallest listed size (see VideoResolutions) that holds
// as many pixels: 1 up to 176x144, 2 up to 352x288, 3 up to 480x360, 4 up to 640x480, 5 up to
// 960x540, 6 above.
package com.netease.nrtc.video.format;

public final class ResolutionLevel {

    private static final long[] AREAS = {
            176 * 144,
            352 * 288,
            480 * 360,
            640 * 480,
            960 * 540,
    };

    private ResolutionLevel() {
    }

    public static int compute(int width, int height) {
        long area = (long) width * height;
        for (int i = 0; i < AREAS.length; i++) {
            if (area <= AREAS[i]) {
                return i + 1;
            }
        }
        return AREAS.length + 1;
    }
}

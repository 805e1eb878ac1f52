// Stand-in for the NetEase NRTC SDK's ScreenResolutions (the SDK is not served in a usable form):
// the screen sizes a call tells the other side, by index (portrait, short side first): 1 240x320,
// 2 320x480, 3 480x800, 4 540x960, 5 720x1280, 6 1080x1920, 7 1440x2560; 0 is unknown.
package com.netease.nrtc.video.engine;

import com.netease.nrtc.base.VideoResolution;

import java.util.HashMap;
import java.util.Map;

public final class ScreenResolutions {

    /** filled by initialize */
    public static Map<Integer, VideoResolution> resolutions;

    private ScreenResolutions() {
    }

    public static synchronized void initialize() {
        Map<Integer, VideoResolution> map = new HashMap<>();
        map.put(1, new VideoResolution(240, 320));
        map.put(2, new VideoResolution(320, 480));
        map.put(3, new VideoResolution(480, 800));
        map.put(4, new VideoResolution(540, 960));
        map.put(5, new VideoResolution(720, 1280));
        map.put(6, new VideoResolution(1080, 1920));
        map.put(7, new VideoResolution(1440, 2560));
        resolutions = map;
    }

    /** the index of the listed size nearest (by area) to the screen, either way round */
    public static int indexOf(int width, int height) {
        if (resolutions == null) {
            initialize();
        }
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        long area = (long) shortSide * longSide;
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (Map.Entry<Integer, VideoResolution> entry : resolutions.entrySet()) {
            VideoResolution r = entry.getValue();
            if (r.width == shortSide && r.height == longSide) {
                return entry.getKey();
            }
            long distance = Math.abs((long) r.width * r.height - area);
            if (distance < bestDistance || (distance == bestDistance && entry.getKey() < best)) {
                bestDistance = distance;
                best = entry.getKey();
            }
        }
        return best;
    }
}

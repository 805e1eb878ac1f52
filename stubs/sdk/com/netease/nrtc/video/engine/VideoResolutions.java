// Stand-in for the NetEase NRTC SDK's VideoResolutions (the SDK is not served in a usable form):
// the capture sizes by resolution index (the index the video quality, the net config and
// ResolutionLevel share): 1 176x144, 2 352x288, 3 480x360, 4 640x480, 5 960x540, 6 1280x720, at
// the default 15 fps.
package com.netease.nrtc.video.engine;

public final class VideoResolutions {

    private static final int DEFAULT_FPS = 15;

    private static final VideoFormat[] FORMATS = {
            new VideoFormat(176, 144, DEFAULT_FPS),
            new VideoFormat(352, 288, DEFAULT_FPS),
            new VideoFormat(480, 360, DEFAULT_FPS),
            new VideoFormat(640, 480, DEFAULT_FPS),
            new VideoFormat(960, 540, DEFAULT_FPS),
            new VideoFormat(1280, 720, DEFAULT_FPS),
    };

    private VideoResolutions() {
    }

    /** an index past either end of the table gives that end's size */
    public static VideoFormat formatOf(int index) {
        int i = Math.max(1, Math.min(index, FORMATS.length));
        return FORMATS[i - 1];
    }
}

// Stand-in for the NetEase NRTC SDK's VideoFormat (the SDK is not served in a usable form): a
// capture format, size and frame rate. Plain data.
package com.netease.nrtc.video.engine;

public final class VideoFormat {

    public final int width;
    public final int height;
    public final int fps;

    public VideoFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + fps;
    }
}

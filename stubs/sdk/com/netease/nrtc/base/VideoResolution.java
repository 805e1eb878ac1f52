// Stand-in for the NetEase NRTC SDK's VideoResolution (the SDK is not served in a usable form): a
// width and a height in pixels, such as the other side's screen.
package com.netease.nrtc.base;

public final class VideoResolution {

    public final int width;
    public final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

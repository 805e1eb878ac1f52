// Stand-in for the NetEase NRTC SDK's VideoCallback (the SDK is not served in a usable form): what
// the video engine tells RtcEngineImpl (encoded frames to send, capture and render events, key
// frame needs). Written from RtcEngineImpl's implementations.
package com.netease.nrtc.video.engine;

import com.netease.nrtc.sdk.common.VideoFrame;

public interface VideoCallback {

    /** an encoded frame to send */
    void sendVideo(byte[] data, int seq, int ts);

    /** @return false drops the captured frame */
    boolean filterVideoFrame(VideoFrame frame);

    /** the decoder of the user's video needs a key frame */
    void requestRemoteKeyFrame(long uid);

    void onFirstVideoFrameAvailable(long uid);

    void onFirstFrameRendered(long uid);

    void onFrameResolutionChanged(long uid, int width, int height, int rotation);

    void onVideoFpsReported(long uid, int fps);

    /** codes: 1 to 5, 10, 11 (RtcEngineImpl maps them to device events) */
    void onVideoDeviceEvent(long uid, int code, String desc);

    void onSnapshot(long uid, boolean success, String file);

    void onVideoCapturerStarted(boolean success);

    void onVideoCapturerStopped();
}

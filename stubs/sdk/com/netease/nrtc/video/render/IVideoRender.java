// Stand-in for the NetEase NRTC SDK's IVideoRender (the SDK is not served in a usable form): a view
// that draws one user's video (a canvas), bound to one session (user) at a time. Written from
// RtcEngineImpl's calls.
package com.netease.nrtc.video.render;

public interface IVideoRender {

    boolean isAttachedToSession();

    /** the user id of the session the canvas is bound to */
    long attachedSession();
}

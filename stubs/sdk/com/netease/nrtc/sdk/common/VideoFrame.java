// Stand-in for the NetEase NRTC SDK's VideoFrame (the SDK is not served in a usable form): a frame
// of captured video that the engine's user may filter (IRtcEventHandler.onVideoFrameFilter). The
// engine only passes frames along, and the stand-in camera captures none, so it holds nothing.
package com.netease.nrtc.sdk.common;

public class VideoFrame {
}

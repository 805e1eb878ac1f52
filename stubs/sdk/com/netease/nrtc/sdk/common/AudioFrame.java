// Stand-in for the NetEase NRTC SDK's AudioFrame (the SDK is not served in a usable form): a frame
// of captured audio that the engine's user may filter (IRtcEventHandler.onAudioFrameFilter). The
// engine only passes frames along, and the stand-in microphone captures none, so it holds nothing.
package com.netease.nrtc.sdk.common;

public class AudioFrame {
}

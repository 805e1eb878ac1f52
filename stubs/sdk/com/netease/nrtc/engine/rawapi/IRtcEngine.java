// Stand-in for the NetEase NRTC SDK's IRtcEngine (the SDK is not served in a usable form: the only
// release a registry holds runs on native code): the engine's public face, which RtcEngineImpl
// implements, and the SDK's build facts. The version code is the one the stand-in native parts
// (NativeVersion) are built at, so RtcEngineImpl's version check passes.
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.video.render.IVideoRender;

public abstract class IRtcEngine {

    private static final int VERSION_CODE = 1011;
    private static final String VERSION_NAME = "1.0.11";

    public static int versionCode() {
        return VERSION_CODE;
    }

    public static String versionName() {
        return VERSION_NAME;
    }

    public static String buildRevision() {
        return "stand-in";
    }

    public static String buildBranch() {
        return "stand-in";
    }

    public static String buildDate() {
        return "unknown";
    }

    /** "rel" is the release servers, as RtcEngineImpl compares */
    public static String serverEnv() {
        return "rel";
    }

    public static String buildHost() {
        return "stand-in";
    }

    public static String buildType() {
        return "release";
    }

    // parameters and life cycle

    public abstract RtcParameters getParameters(RtcParameters keys);

    public abstract void setParameters(RtcParameters params);

    public abstract void dispose();

    public abstract boolean joinChannel(RtcConfig config);

    public abstract void leaveChannel();

    public abstract RtcStatistic getStatistic();

    // video

    public abstract boolean setupLocalVideoCanvas(IVideoRender canvas, int mode, boolean mirror);

    public abstract boolean setupRemoteVideoCanvas(IVideoRender canvas, long uid, int mode, boolean mirror);

    public abstract boolean hasMultipleCameras();

    public abstract void switchCamera();

    public abstract boolean takeSnapshot(long uid);

    // role and mode

    public abstract boolean setRole(int role);

    public abstract int getRole();

    public abstract boolean switchToVideoMode();

    public abstract boolean switchToAudioMode();

    public abstract int getRtcMode();

    // mute

    public abstract boolean muteLocalVideoStream(boolean mute);

    public abstract boolean muteRemoteVideoStream(long uid, boolean mute);

    public abstract boolean localVideoStreamMuted();

    public abstract boolean remoteVideoStreamMuted(long uid);

    public abstract boolean muteLocalAudioStream(boolean mute);

    public abstract void muteRemoteAudioStream(long uid, boolean mute);

    public abstract boolean localAudioStreamMuted();

    public abstract boolean remoteAudioStreamMuted(long uid);

    // recording

    public abstract boolean startAVRecording(long uid);

    public abstract boolean stopAVRecording(long uid);

    public abstract boolean startAudioRecording();

    public abstract boolean stopAudioRecording();

    public abstract boolean registerRecordingUid(long srcUid, long terminalUid);

    public abstract boolean registerAudioRecording(long timestamp);

    // live and mixing

    public abstract boolean startLive();

    public abstract boolean stopLive();

    public abstract boolean startAudioMixing(String filePath, boolean loopback, boolean replace, int loopCount, float volume);

    public abstract boolean stopAudioMixing();

    public abstract boolean pauseAudioMixing();

    public abstract boolean resumeAudioMixing();

    // speaker and commands

    public abstract boolean isSpeakerOn();

    public abstract void setSpeakerOn(boolean on);

    public abstract void sendCommand(String command, long uid);
}

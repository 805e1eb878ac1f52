// Stand-in for the NetEase NRTC SDK's IRtcEventHandler (the SDK is not served in a usable form):
// what the engine tells its user (the IM call layer). Written from RtcEngineImpl's calls.
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;

import java.util.Set;

public interface IRtcEventHandler {

    // session

    /** the server's answer to joinChannel: 200 is joined; the file names are the server's records, if any */
    void onJoinedChannel(int code, String videoFileName, String audioFileName);

    /** media with the other side is set up (one-to-one), or the multi-user session is ready */
    void onCallEstablished();

    void onLeaveChannel();

    void onDisconnectServer();

    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onProtocolIncompatible(int code);

    void onNetworkQuality(long uid, int quality);

    void onConnectionTypeChanged(int networkType);

    // live

    void onStartLiveResult(int code);

    void onStopLiveResult(int code);

    // devices

    void onDeviceEvent(int code, String desc);

    void onAudioDeviceChanged(int device, Set<Integer> available);

    void onAudioMixingEvent(int event);

    void onVideoCapturerStarted(boolean success);

    void onVideoCapturerStopped();

    // other users' state

    void onUserMuteAudio(long uid, boolean muted);

    void onUserMuteVideo(long uid, boolean muted);

    void onUserSwitchToVideo(long uid);

    void onUserSwitchToAudio(long uid);

    void onReportSpeaker(int speakerNumber, long[] uids, int[] volumes, int totalVolume);

    // video frames

    void onFirstVideoFrameAvailable(long uid);

    void onFirstVideoFrameRendered(long uid);

    void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation);

    void onVideoFpsReported(long uid, int fps);

    void onTakeSnapshotResult(long uid, boolean success, String file);

    // frame filters: false drops the frame

    boolean onAudioFrameFilter(AudioFrame frame);

    boolean onVideoFrameFilter(VideoFrame frame);

    // recording

    void onAVRecordingCompletion(long uid, String file);

    void onAudioRecordingCompletion(String file);

    void onLowStorageSpaceWarning(long availableSize);
}

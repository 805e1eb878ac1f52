// Stand-in for the NetEase NRTC SDK's VoiceCallback (the SDK is not served in a usable form): what
// the voice engine tells RtcEngineImpl (encoded audio to send, captured frames to filter, speaker
// levels, audio mixing states). Written from RtcEngineImpl's implementations.
package com.netease.nrtc.voice;

import com.netease.nrtc.sdk.common.AudioFrame;

public interface VoiceCallback {

    /** an encoded audio packet to send */
    void sendAudio(byte[] data, int seq, int ts);

    /** @return false drops the captured frame */
    boolean filterAudioFrame(AudioFrame frame);

    /** the loudest speakers (uid 0 is the local user) and the total volume */
    void onReportSpeaker(int speakerNumber, long[] uids, int[] volumes, int totalVolume);

    /** states: 1, 2, 4 (RtcEngineImpl maps them to mixing events) */
    void onAudioMixingEvent(int state);
}

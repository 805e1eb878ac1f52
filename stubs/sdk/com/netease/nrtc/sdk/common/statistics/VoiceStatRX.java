// Stand-in for the NetEase NRTC SDK's VoiceStatRX (the SDK is not served in a usable form): the
// figures of one receiving voice channel, as RtcEngineImpl collects them when the channel goes.
package com.netease.nrtc.sdk.common.statistics;

public class VoiceStatRX {

    public int gap;
    /** packets played out */
    public int out;
    public int freeze;

    @Override
    public String toString() {
        return "[gap:" + gap + ", out:" + out + ", freeze:" + freeze + "]";
    }
}

// Stand-in for the NetEase NRTC SDK's AudioParameter (the SDK is not served in a usable form): the
// audio codec index a call offers in its net config (2 G.711, 4 Opus, 5 iLBC). Both one-to-one and
// multi-user calls offer Opus.
package com.netease.nrtc.voice.param;

public final class AudioParameter {

    private static final int OPUS = 4;

    private AudioParameter() {
    }

    public static int of(boolean multiMode) {
        return OPUS;
    }
}

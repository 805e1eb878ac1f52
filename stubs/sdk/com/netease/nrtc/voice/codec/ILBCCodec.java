// Stand-in for the NetEase NRTC SDK's ILBCCodec (the SDK is not served in a usable form): iLBC,
// 8 kHz mono, 20 ms frames (15.2 kbps) unless given (30 ms: 13.33 kbps).
package com.netease.nrtc.voice.codec;

public final class ILBCCodec extends AudioCodec {

    public ILBCCodec(int frameMs) {
        super(5, 8000, 1, frameMs, frameMs == 30 ? 13330 : 15200);
    }

    public static ILBCCodec create() {
        return new ILBCCodec(20);
    }
}

// Stand-in for the NetEase NRTC SDK's OpusCodec (the SDK is not served in a usable form): Opus,
// mono, at 48 kHz for high quality and 16 kHz otherwise; create uses 20 ms frames, createAlt the
// longer 60 ms frames (fewer packets, for weak networks).
package com.netease.nrtc.voice.codec;

public final class OpusCodec extends AudioCodec {

    public OpusCodec(int sampleRate, int frameMs) {
        super(4, sampleRate, 1, frameMs, 20000);
    }

    public static OpusCodec create(boolean highQuality) {
        return new OpusCodec(highQuality ? 48000 : 16000, 20);
    }

    public static OpusCodec createAlt(boolean highQuality) {
        return new OpusCodec(highQuality ? 48000 : 16000, 60);
    }
}

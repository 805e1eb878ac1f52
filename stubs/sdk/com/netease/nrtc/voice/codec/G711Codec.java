// Stand-in for the NetEase NRTC SDK's G711Codec (the SDK is not served in a usable form): G.711,
// 8 kHz mono, 64 kbps, 20 ms frames unless given.
package com.netease.nrtc.voice.codec;

public final class G711Codec extends AudioCodec {

    public G711Codec(int frameMs) {
        super(2, 8000, 1, frameMs, 64000);
    }

    public static G711Codec create() {
        return new G711Codec(20);
    }
}

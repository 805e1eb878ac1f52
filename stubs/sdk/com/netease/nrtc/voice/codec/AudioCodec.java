// Stand-in for the NetEase NRTC SDK's AudioCodec (the SDK is not served in a usable form): a send
// codec's settings for the voice engine: type (the audio codec index: 2 G.711, 4 Opus, 5 iLBC),
// sample rate, channels, frame size in samples, bitrate in bps and discontinuous transmission.
package com.netease.nrtc.voice.codec;

public abstract class AudioCodec {

    public final int codecType;
    public final int sampleRate;
    public final int channels;
    public final int frameSize;
    public int bitrate;
    public boolean dtx;

    protected AudioCodec(int codecType, int sampleRate, int channels, int frameMs, int bitrate) {
        this.codecType = codecType;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameSize = sampleRate * frameMs / 1000;
        this.bitrate = bitrate;
    }
}

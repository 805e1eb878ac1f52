// Stand-in for the NetEase NRTC SDK's AudioInput (the SDK is not served in a usable form: the only
// release a registry holds runs on native code): the microphone. The stand-in opens no recording
// device: it keeps whether it runs and at which rate and channels, and captures nothing.
package com.netease.nrtc.voice.device;

import com.netease.nrtc.base.Trace;

public final class AudioInput {

    private boolean running;
    private int sampleRate;
    private int channels;

    public synchronized void start(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.running = true;
        Trace.info("AudioInput_J", "start " + sampleRate + " Hz, " + channels + " channel(s)");
    }

    public synchronized void stop() {
        if (running) {
            running = false;
            Trace.info("AudioInput_J", "stop");
        }
    }
}

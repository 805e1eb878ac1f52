// Stand-in for the NetEase NRTC SDK's VideoChannel (the SDK is not served in a usable form: the
// only release a registry holds runs on native code): the receiving video channel of one other
// user, its decoder. The stand-in decodes nothing: it takes the user's video packets while it
// receives, counts them and tells when the first one is there.
package com.netease.nrtc.video.channel;

import com.netease.nrtc.video.engine.VideoCallback;

public final class VideoChannel {

    private final long uid;
    private final VideoCallback callback;
    private boolean receiving = true;
    private boolean hardwareDecoder;
    private boolean released;
    private int packets;

    public VideoChannel(long uid, VideoCallback callback, boolean hardwareDecoder) {
        this.uid = uid;
        this.callback = callback;
        this.hardwareDecoder = hardwareDecoder;
    }

    public void receive(int timestamp, byte[] data, int flag) {
        boolean first;
        synchronized (this) {
            if (released || !receiving) {
                return;
            }
            packets++;
            first = packets == 1;
        }
        if (first) {
            callback.onFirstVideoFrameAvailable(uid);
        }
    }

    public synchronized void release() {
        released = true;
        receiving = false;
    }

    public synchronized boolean isReceiving() {
        return receiving && !released;
    }

    public synchronized void setReceiving(boolean on) {
        receiving = on;
    }

    public synchronized boolean isHardwareDecoder() {
        return hardwareDecoder;
    }

    public synchronized void setHardwareDecoder(boolean hardware) {
        hardwareDecoder = hardware;
    }
}

// Stand-in for the NetEase NRTC SDK's VoiceEngineWrapper (the SDK is not served in a usable form:
// the only release a registry holds runs on native code): the voice engine: the native engine
// (VoiceEngineNative), the receiving channels of the other users, and the sender, which runs the
// microphone (AudioInput) while the call sends. The stand-in microphone and engine capture and
// play nothing, so no packets, frames, speaker levels or device events come from them. Written
// from RtcEngineImpl's calls.
package com.netease.nrtc.voice;

import android.content.Context;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.voice.device.AudioInput;
import com.netease.nrtc.voice.device.manager.AudioDeviceManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class VoiceEngineWrapper {

    private static final String TAG = "VoiceEngine_J";

    public final VoiceEngineNative nativeEngine = new VoiceEngineNative();
    /** captured frames go through the user's filter */
    public final AtomicBoolean frameFilter = new AtomicBoolean(false);
    /** running while the call sends voice; null until the first send */
    public Sender sender;

    private final Context context;
    private final VoiceCallback callback;
    private final AudioDeviceManager.Listener deviceListener;
    /** the users whose receiver (jitter buffer) is set up */
    private final Set<Long> receivers = new HashSet<>();

    /**
     * @param callback       told of packets to send, frames, speakers and mixing
     * @param deviceListener told of the audio devices' errors
     */
    public VoiceEngineWrapper(Context context, VoiceCallback callback, AudioDeviceManager.Listener deviceListener) {
        this.context = context;
        this.callback = callback;
        this.deviceListener = deviceListener;
    }

    /** runs the microphone while the call sends */
    public final class Sender {
        public final AtomicBoolean running = new AtomicBoolean(false);
        /** the capture state, -1 before the microphone reports */
        public final AtomicInteger state = new AtomicInteger(0);
        public final AudioInput input = new AudioInput();

        public void stop() {
            input.stop();
            running.set(false);
            state.set(0);
            Trace.info(TAG, "sender stopped");
        }
    }

    public synchronized void initReceiver(long uid) {
        receivers.add(uid);
    }

    public void createReceiveChannel(long uid) {
        if (nativeEngine.ensureEngine(false)) {
            nativeEngine.createReceiveChannel(nativeEngine.nativeHandle, uid);
        }
        nativeEngine.releaseEngine();
    }

    public void stopReceiving(long uid) {
        if (nativeEngine.ensureEngine(false)) {
            nativeEngine.stopReceiving(nativeEngine.nativeHandle, uid);
        }
        nativeEngine.releaseEngine();
    }

    /** Stops playing the user's voice. */
    public void stopPlayout(long uid) {
        if (nativeEngine.ensureEngine(false)) {
            nativeEngine.unmarkChannel(uid);
        }
        nativeEngine.releaseEngine();
    }

    public void deleteChannel(long uid) {
        synchronized (this) {
            receivers.remove(uid);
        }
        if (nativeEngine.ensureEngine(false)) {
            nativeEngine.deleteChannel(nativeEngine.nativeHandle, uid);
        }
        nativeEngine.releaseEngine();
    }

    /** Mutes the microphone's sound in what is sent. */
    public void setMuted(boolean mute) {
        if (nativeEngine.ensureEngine(false)) {
            nativeEngine.setMute(nativeEngine.nativeHandle, mute);
        }
        nativeEngine.releaseEngine();
    }
}

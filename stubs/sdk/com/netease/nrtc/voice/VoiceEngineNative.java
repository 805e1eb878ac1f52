// Stand-in for the NetEase NRTC SDK's VoiceEngineNative (the SDK is not served in a usable form:
// the only release a registry holds runs on native code, library nrtc_engine): the native voice
// engine, reached through a handle that ensureEngine hands out (a count of users: ensureEngine(true)
// creates the engine, each ensureEngine(false) that succeeds is matched by a releaseEngine, and the
// last release destroys it). There is no audio device behind it: it keeps the settings, channels
// and states it is given (send codec, sending, playout, mute, mixing), counts the packets it
// receives, and answers the queries from them; the stand-in microphone records nothing, so the
// send figures are 0, and the device has no high quality (48 kHz) audio.
package com.netease.nrtc.voice;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class VoiceEngineNative {

    private static final int OK = 0;
    private static final int ERROR = -1;
    private static final int INPUT_SAMPLE_RATE = 16000;
    private static final int INPUT_CHANNELS = 1;

    private static long lastHandle;

    /** the engine's handle, 0 when there is no engine */
    public long nativeHandle;
    private int users;

    private boolean initialized;
    private boolean sending;
    private boolean playout;
    private boolean muted;
    private boolean reportSpeaker;
    private int osCategory;
    private float mixingVolume;
    private boolean dtx;
    private int audioRouter;

    // the send codec
    private int codecType;
    private int sampleRate;
    private int channels;
    private int frameSize;
    private long codecBitrate;
    private boolean manualMode;

    // mixing
    private String mixingFile;
    private boolean mixingPaused;

    /** the receiving channels by user, with the packets each received */
    private final Map<Long, int[]> receiveChannels = new HashMap<>();
    private final Set<Long> stoppedChannels = new HashSet<>();
    /** the channels that play (uid 0: the mixing) */
    private final Set<Long> marked = new HashSet<>();

    private final Map<Long, Long> recordingUids = new HashMap<>();
    private long audioRecordingTimestamp;

    // ---------------------------------------------------------------- the handle

    /**
     * @param create make the engine if there is none
     * @return whether the engine is there (and now held)
     */
    public synchronized boolean ensureEngine(boolean create) {
        if (nativeHandle == 0) {
            if (!create) {
                return false;
            }
            nativeHandle = ++lastHandle;
        }
        users++;
        return true;
    }

    /** Lets go of the engine; without a hold it does nothing. */
    public synchronized void releaseEngine() {
        if (users == 0) {
            return;
        }
        users--;
        if (users == 0) {
            destroy();
        }
    }

    private void destroy() {
        nativeHandle = 0;
        initialized = false;
        sending = false;
        playout = false;
        muted = false;
        mixingFile = null;
        receiveChannels.clear();
        stoppedChannels.clear();
        marked.clear();
        recordingUids.clear();
    }

    private boolean alive(long handle) {
        return handle != 0 && handle == nativeHandle;
    }

    // ---------------------------------------------------------------- engine

    public synchronized int initialize(long handle) {
        if (!alive(handle)) {
            return ERROR;
        }
        initialized = true;
        return OK;
    }

    public synchronized void setOsCategory(long handle, int category) {
        osCategory = category;
    }

    public synchronized void notifyAudioRouter(long handle, int router) {
        audioRouter = router;
    }

    public synchronized boolean isDeviceHighQualityAudioSupported(long handle) {
        return false;
    }

    public synchronized int inputSampleRate(long handle) {
        return INPUT_SAMPLE_RATE;
    }

    public synchronized int inputChannels(long handle) {
        return INPUT_CHANNELS;
    }

    // ---------------------------------------------------------------- sending

    public synchronized void setSendCodec(long handle, int codecType, int sampleRate, int channels, int frameSize,
                                          int bitrate, boolean dtx) {
        this.codecType = codecType;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameSize = frameSize;
        this.codecBitrate = bitrate;
        this.dtx = dtx;
    }

    public synchronized void setEngineManualMode(long handle, int codecType, int sampleRate) {
        manualMode = true;
    }

    public synchronized void setSendCodecRate(long handle, long bitrate) {
        codecBitrate = bitrate;
    }

    public synchronized void setDtx(long handle, boolean on) {
        dtx = on;
    }

    /**
     * Makes the send packets 20 ms shorter (shrink) or longer, within 20 to 60 ms.
     * @return the new packet length in ms, -1 without a send codec
     */
    public synchronized int adjustPacketSize(long handle, boolean shrink) {
        if (sampleRate <= 0) {
            return ERROR;
        }
        int ms = frameSize * 1000 / sampleRate;
        ms = shrink ? Math.max(20, ms - 20) : Math.min(60, ms + 20);
        frameSize = sampleRate * ms / 1000;
        return ms;
    }

    public synchronized int startSend(long handle) {
        if (!alive(handle) || !initialized) {
            return ERROR;
        }
        sending = true;
        return OK;
    }

    public synchronized int stopSend(long handle) {
        if (!alive(handle)) {
            return ERROR;
        }
        sending = false;
        return OK;
    }

    /** {what the microphone recorded, packets sent}: the stand-in microphone records nothing */
    public synchronized boolean getSendChannelStatistics(long handle, int[] data) {
        if (!alive(handle) || !initialized) {
            return false;
        }
        data[0] = 0;
        data[1] = 0;
        return true;
    }

    synchronized void setMute(long handle, boolean mute) {
        muted = mute;
    }

    public synchronized boolean isMute(long handle) {
        return muted;
    }

    // ---------------------------------------------------------------- receiving and playout

    synchronized void createReceiveChannel(long handle, long uid) {
        if (!receiveChannels.containsKey(uid)) {
            receiveChannels.put(uid, new int[1]);
        }
        stoppedChannels.remove(uid);
        if (playout) {
            marked.add(uid);
        }
    }

    synchronized void stopReceiving(long handle, long uid) {
        stoppedChannels.add(uid);
    }

    synchronized void deleteChannel(long handle, long uid) {
        receiveChannels.remove(uid);
        stoppedChannels.remove(uid);
        marked.remove(uid);
    }

    public synchronized void receivePacket(long handle, long uid, byte[] data, int offset, int flag, long timestamp) {
        int[] packets = receiveChannels.get(uid);
        if (packets != null && !stoppedChannels.contains(uid)) {
            packets[0]++;
        }
    }

    /** {gap, packets played out, freeze} of the user's channel */
    public synchronized boolean getReceiveChannelStatistics(long handle, long uid, int[] data) {
        int[] packets = receiveChannels.get(uid);
        if (!alive(handle) || packets == null) {
            return false;
        }
        data[0] = 0;
        data[1] = marked.contains(uid) ? packets[0] : 0;
        data[2] = 0;
        return true;
    }

    /** Plays every receiving channel. */
    public synchronized void startPlayout(long handle) {
        playout = true;
        marked.addAll(receiveChannels.keySet());
    }

    public synchronized void stopPlayout(long handle) {
        playout = false;
        marked.removeAll(receiveChannels.keySet());
    }

    public synchronized void markChannel(long uid) {
        marked.add(uid);
    }

    public synchronized void unmarkChannel(long uid) {
        marked.remove(uid);
    }

    public synchronized boolean playing(long handle, long uid) {
        return marked.contains(uid);
    }

    public synchronized void setReportSpeaker(long handle, boolean on) {
        reportSpeaker = on;
    }

    public synchronized boolean isReportSpeakerEnabled(long handle) {
        return reportSpeaker;
    }

    // ---------------------------------------------------------------- mixing

    public synchronized void setMixingStreamVolume(long handle, float volume) {
        mixingVolume = volume;
    }

    /** @return 0 when the file can be read, -1 otherwise */
    public synchronized int startAudioMixing(long handle, String filePath, boolean loopback, boolean replace,
                                             int loopCount, float volume) {
        File file = new File(filePath);
        if (!alive(handle) || !file.isFile() || !file.canRead()) {
            return ERROR;
        }
        mixingFile = filePath;
        mixingPaused = false;
        mixingVolume = volume;
        return OK;
    }

    public synchronized int stopAudioMixing(long handle) {
        if (mixingFile == null) {
            return ERROR;
        }
        mixingFile = null;
        mixingPaused = false;
        return OK;
    }

    public synchronized void pauseAudioMixing(long handle) {
        if (mixingFile != null) {
            mixingPaused = true;
        }
    }

    public synchronized void resumeAudioMixing(long handle) {
        mixingPaused = false;
    }

    // ---------------------------------------------------------------- recording

    public synchronized void registerAVRecording(long handle, long srcUid, long terminalUid) {
        recordingUids.put(srcUid, terminalUid);
    }

    public synchronized boolean registerAudioRecording(long handle, long timestamp) {
        if (!alive(handle)) {
            return false;
        }
        audioRecordingTimestamp = timestamp;
        return true;
    }
}

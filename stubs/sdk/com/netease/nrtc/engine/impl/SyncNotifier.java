// Stand-in for the NetEase NRTC SDK's SyncNotifier (the SDK is not served in a usable form): keeps
// the users of a call told of each other's state (microphone muted, camera on, audio or video
// mode) and passes key frame requests, as small notify messages over the network library
// (Netlib.sendNotify); it turns the other side's messages back into listener calls. Written from
// RtcEngineImpl's calls.
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.net.Netlib;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SyncNotifier {

    private static final String TAG = "SyncNotifier";
    /** marks this notifier's messages among the notify data (the app's commands travel there too) */
    private static final String PREFIX = "nrtc_sync:";

    public interface Listener {
        void onMuteStatusChange(long uid, boolean mute);

        void onCameraStatusChange(long uid, boolean on);

        void onRtcModeChange(long uid, int mode);

        /** the user asks for a key frame of the local video */
        void requestKeyFrame(long uid);
    }

    public enum Type {
        SYNC_ALL_STATUS,
        SYNC_AUDIO_MUTE,
        SYNC_VIDEO_CAMERA,
        SYNC_MODE,
        REQ_VIDEO_KEY_FRAME
    }

    /** the local state sent along */
    public static final class Status {
        final boolean audioMuted;
        final boolean cameraOn;
        final int rtcMode;

        public Status(boolean audioMuted, boolean cameraOn, int rtcMode) {
            this.audioMuted = audioMuted;
            this.cameraOn = cameraOn;
            this.rtcMode = rtcMode;
        }
    }

    private final Listener listener;
    private boolean running;
    /** the last state each other user told */
    private final Map<Long, Status> known = new HashMap<>();

    public SyncNotifier(Listener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        running = true;
        known.clear();
    }

    public synchronized void stop() {
        running = false;
        known.clear();
    }

    /** Sends the local state (or a key frame request) to each target user. */
    public void sync(Type type, Status status, List<Long> targets) {
        synchronized (this) {
            if (!running) {
                return;
            }
        }
        String message = PREFIX + type.name() + ":" + (status.audioMuted ? 1 : 0) + ":" + (status.cameraOn ? 1 : 0)
                + ":" + status.rtcMode;
        byte[] data = message.getBytes(Charset.forName("UTF-8"));
        for (Long uid : targets) {
            Trace.info(TAG, "sync " + type + " -> " + uid);
            Netlib.sendNotify(data, data.length, uid);
        }
    }

    /** Forgets what the user told (the user left or joins again), so the next state is news. */
    public synchronized void syncUser(long uid) {
        known.remove(uid);
    }

    /** A notify message from a user; messages that are not this notifier's are left alone. */
    public void onNotify(String message, long uid) {
        if (message == null || !message.startsWith(PREFIX)) {
            return;
        }
        String[] parts = message.substring(PREFIX.length()).split(":");
        if (parts.length != 4) {
            Trace.error(TAG, "bad sync message from " + uid + ": " + message);
            return;
        }
        Type type;
        Status status;
        try {
            type = Type.valueOf(parts[0]);
            status = new Status("1".equals(parts[1]), "1".equals(parts[2]), Integer.parseInt(parts[3]));
        } catch (IllegalArgumentException e) {
            Trace.error(TAG, "bad sync message from " + uid + ": " + message);
            return;
        }
        Status before;
        synchronized (this) {
            if (!running) {
                return;
            }
            before = known.get(uid);
            if (type != Type.REQ_VIDEO_KEY_FRAME) {
                known.put(uid, status);
            }
        }
        switch (type) {
            case REQ_VIDEO_KEY_FRAME:
                listener.requestKeyFrame(uid);
                break;
            case SYNC_AUDIO_MUTE:
                listener.onMuteStatusChange(uid, status.audioMuted);
                break;
            case SYNC_VIDEO_CAMERA:
                listener.onCameraStatusChange(uid, status.cameraOn);
                break;
            case SYNC_MODE:
                listener.onRtcModeChange(uid, status.rtcMode);
                break;
            case SYNC_ALL_STATUS:
                // only what changed since the user last told (all of it the first time)
                if (before == null || before.audioMuted != status.audioMuted) {
                    listener.onMuteStatusChange(uid, status.audioMuted);
                }
                if (before == null || before.cameraOn != status.cameraOn) {
                    listener.onCameraStatusChange(uid, status.cameraOn);
                }
                if (before == null || before.rtcMode != status.rtcMode) {
                    listener.onRtcModeChange(uid, status.rtcMode);
                }
                break;
        }
    }
}

// Stand-in for the NetEase NRTC SDK's RemoteVideoRegistry (the SDK is not served in a usable form:
// the only release a registry holds runs on native code): the other users' video: a receiving
// channel (decoder) per user, and the renderer that binds each user to a canvas. Channels are
// changed under the write lock, read under the read lock. The stand-in channels decode nothing, so
// a snapshot never has a picture. Written from RtcEngineImpl's calls; prepare, stop, remove,
// setRendering and setHardwareDecoders are VideoEngineWrapper's.
package com.netease.nrtc.video;

import com.netease.nrtc.video.channel.VideoChannel;
import com.netease.nrtc.video.engine.VideoCallback;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RemoteVideoRegistry {

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Map<Long, VideoChannel> channels = new HashMap<>();
    public final Renderer renderer = new Renderer();

    private final VideoCallback callback;
    /** the uid each user's video is recorded under */
    private final Map<Long, Long> recordingUids = new HashMap<>();

    public RemoteVideoRegistry(VideoCallback callback) {
        this.callback = callback;
    }

    /** binds users to canvases and draws the ones that render */
    public final class Renderer {
        private final Map<Long, IVideoRender> canvases = new HashMap<>();
        private final Map<Long, Boolean> mirrors = new HashMap<>();
        private final Map<Long, Integer> modes = new HashMap<>();
        private final Set<Long> rendering = new HashSet<>();

        synchronized void attach(long uid, IVideoRender canvas, boolean mirror, int mode) {
            if (canvas == null) {
                canvases.remove(uid);
                mirrors.remove(uid);
                modes.remove(uid);
            } else {
                canvases.put(uid, canvas);
                mirrors.put(uid, mirror);
                modes.put(uid, mode);
            }
        }

        synchronized void setRendering(long uid, boolean on) {
            if (on) {
                rendering.add(uid);
            } else {
                rendering.remove(uid);
            }
        }

        /** Unbinds every canvas. */
        public synchronized void release() {
            canvases.clear();
            mirrors.clear();
            modes.clear();
            rendering.clear();
        }
    }

    public boolean isHardwareDecoder(long uid) {
        lock.readLock().lock();
        try {
            VideoChannel channel = channels.get(uid);
            return channel != null && channel.isHardwareDecoder();
        } finally {
            lock.readLock().unlock();
        }
    }

    /** Binds the user's video to the canvas (null unbinds). */
    public boolean attachRemote(long uid, IVideoRender canvas, boolean mirror, int mode) {
        renderer.attach(uid, canvas, mirror, mode);
        return true;
    }

    /** @return false when the user's video is not received; otherwise the result comes through onSnapshot */
    public boolean snapshot(long uid) {
        if (!isVisible(uid)) {
            return false;
        }
        callback.onSnapshot(uid, false, null);
        return true;
    }

    /** the user's video is received */
    public boolean isVisible(long uid) {
        lock.readLock().lock();
        try {
            VideoChannel channel = channels.get(uid);
            return channel != null && channel.isReceiving();
        } finally {
            lock.readLock().unlock();
        }
    }

    public synchronized void setRecordingUid(long srcUid, long terminalUid) {
        recordingUids.put(srcUid, terminalUid);
    }

    // ---------------------------------------------------------------- for VideoEngineWrapper

    /** Opens the user's channel if needed and starts receiving. */
    public void prepare(long uid, boolean hardwareDecoder) {
        lock.writeLock().lock();
        try {
            VideoChannel channel = channels.get(uid);
            if (channel == null) {
                channels.put(uid, new VideoChannel(uid, callback, hardwareDecoder));
            } else {
                channel.setReceiving(true);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Stops receiving the user's video; the channel stays. */
    public void stop(long uid) {
        lock.writeLock().lock();
        try {
            VideoChannel channel = channels.get(uid);
            if (channel != null) {
                channel.setReceiving(false);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void remove(long uid) {
        lock.writeLock().lock();
        try {
            VideoChannel channel = channels.remove(uid);
            if (channel != null) {
                channel.release();
            }
        } finally {
            lock.writeLock().unlock();
        }
        renderer.setRendering(uid, false);
        synchronized (this) {
            recordingUids.remove(uid);
        }
    }

    public void setRendering(long uid, boolean on) {
        renderer.setRendering(uid, on);
    }

    public void setHardwareDecoders(boolean hardware) {
        lock.writeLock().lock();
        try {
            for (VideoChannel channel : channels.values()) {
                channel.setHardwareDecoder(hardware);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}

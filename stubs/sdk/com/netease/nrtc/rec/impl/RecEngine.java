// Stand-in for the NetEase NRTC SDK's RecEngine (the SDK is not served in a usable form: the only
// release a registry holds runs on native code): the record engine. The stand-in media engines
// hand it no frames, so a recording is a file opened in the record dir when it starts, holding
// nothing, and reported complete when it stops; the free space of the dir is checked at each
// start. Written from RtcEngineImpl's calls.
package com.netease.nrtc.rec.impl;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.rec.RecordEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecEngine implements RecordEngine {

    private static final String TAG = "RecEngine_J";
    /** below this much free space (bytes) a start warns */
    private static final long LOW_SPACE = 50L << 20;

    private Callback callback;
    private CompletionListener listener;
    private File dir;
    private final Map<Long, File> avRecords = new HashMap<>();
    private File audioRecord;

    @Override
    public synchronized boolean start(Callback callback, CompletionListener listener, String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            Trace.error(TAG, "record dir missing: " + dir);
            return false;
        }
        this.callback = callback;
        this.listener = listener;
        this.dir = folder;
        return true;
    }

    @Override
    public synchronized boolean startAVRecord(long uid) {
        if (dir == null || avRecords.containsKey(uid)) {
            return false;
        }
        File file = open((uid == 0 ? "local" : String.valueOf(uid)) + "-" + System.currentTimeMillis() + ".mp4");
        if (file == null) {
            return false;
        }
        avRecords.put(uid, file);
        checkSpace();
        return true;
    }

    @Override
    public boolean stopAVRecord(long uid) {
        File file;
        CompletionListener done;
        synchronized (this) {
            file = avRecords.remove(uid);
            done = listener;
        }
        if (file == null) {
            return false;
        }
        Trace.info(TAG, "av record done: " + file);
        done.onAVRecordingCompletion(uid, file.getAbsolutePath());
        return true;
    }

    @Override
    public synchronized boolean startAudioRecord() {
        if (dir == null || audioRecord != null) {
            return false;
        }
        audioRecord = open("audio-" + System.currentTimeMillis() + ".aac");
        if (audioRecord == null) {
            return false;
        }
        checkSpace();
        return true;
    }

    @Override
    public boolean stopAudioRecord() {
        File file;
        CompletionListener done;
        synchronized (this) {
            file = audioRecord;
            audioRecord = null;
            done = listener;
        }
        if (file == null) {
            return false;
        }
        Trace.info(TAG, "audio record done: " + file);
        done.onAudioRecordingCompletion(file.getAbsolutePath());
        return true;
    }

    @Override
    public void stopAll() {
        List<Long> uids;
        synchronized (this) {
            uids = new ArrayList<>(avRecords.keySet());
        }
        for (long uid : uids) {
            stopAVRecord(uid);
        }
        stopAudioRecord();
    }

    private File open(String name) {
        File file = new File(dir, name);
        try {
            if (file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            Trace.error(TAG, "can not open record file " + file + ": " + e.getMessage());
        }
        return null;
    }

    private void checkSpace() {
        long free = dir.getUsableSpace();
        if (free < LOW_SPACE) {
            callback.onLowStorageSpaceWarning(free);
        }
    }
}

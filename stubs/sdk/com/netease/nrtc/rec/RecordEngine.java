// Stand-in for the NetEase NRTC SDK's RecordEngine (the SDK is not served in a usable form: the
// only release a registry holds runs on native code): local recording of a call, the audio of all
// and each user's audio and video (uid 0 is the local user). Written from RtcEngineImpl's calls.
package com.netease.nrtc.rec;

public interface RecordEngine {

    interface Callback {
        /** free space in the record dir is running out (bytes left) */
        void onLowStorageSpaceWarning(long availableSize);
    }

    interface CompletionListener {
        void onAVRecordingCompletion(long uid, String fileName);

        void onAudioRecordingCompletion(String filePath);
    }

    /** Prepares recording into dir. @return false when the dir can not be used */
    boolean start(Callback callback, CompletionListener listener, String dir);

    boolean startAVRecord(long uid);

    boolean stopAVRecord(long uid);

    boolean startAudioRecord();

    boolean stopAudioRecord();

    /** Stops every recording that runs. */
    void stopAll();
}

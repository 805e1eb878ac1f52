// Stand-in for the NetEase NIM SDK's AVChatManager (the NIM SDK is not served in a usable form:
// the only version a registry holds runs on native code and lacks sendControlCommand). The IM
// call service is not rebuilt: a call comes in only when a test's (or the start's) own call
// deliverIncomingCall hands one over, which the registered incoming-call observers then get. The
// manager remembers the calls made, answered and hung up and the control commands sent (for a
// test to read). An answered or placed call runs on the first commit's RTC engine (RtcEngineImpl,
// see joinMedia); an outgoing call cannot reach anyone, so after ringing it is answered
// onFailed(408), the request timed out. Written from the callers here.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import com.netease.nrtc.engine.impl.RtcEngineImpl;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.net.NetEngineWrapper;
import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {

    /** the failure code of a request that got no answer: the request timed out */
    public static final int CODE_TIMEOUT = 408;
    /** the failure code of a request about a call that is not there */
    public static final int CODE_NO_CALL = 404;
    /** how long an outgoing call rings before it is given up as unanswered */
    public static final long RING_TIMEOUT_MS = 45000;

    private static final AVChatManager instance = new AVChatManager();

    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();

    /** the call that came in and is ringing, not yet answered or hung up */
    private AVChatData ringingCall;
    /** the call in progress (answered) */
    private AVChatData currentCall;

    private final List<AVChatData> callsMade = new ArrayList<>();
    private final List<Long> callsAnswered = new ArrayList<>();
    private final List<Long> callsHungUp = new ArrayList<>();
    private final List<Byte> controlCommands = new ArrayList<>();
    private long nextOutgoingChatId = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AVChatManager getInstance() {
        return instance;
    }

    /**
     * @param register true adds the observer of incoming calls, false removes it
     */
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        if (register) {
            if (!incomingCallObservers.contains(observer)) {
                incomingCallObservers.add(observer);
            }
        } else {
            incomingCallObservers.remove(observer);
        }
    }

    /**
     * Calls an account: the call is placed in its own channel on the RTC engine, and the callback
     * gets onSuccess once the engine has joined it. Without a call service nobody can answer: after
     * RING_TIMEOUT_MS of ringing the channel is left and the callback gets onFailed(CODE_TIMEOUT),
     * unless the call was hung up before. All on the main thread.
     */
    public synchronized void call(String account, AVChatType callType, final AVChatCallback<AVChatData> callback) {
        final AVChatData data = new AVChatData(account, nextOutgoingChatId++, callType, null);
        callsMade.add(data);
        currentCall = data;
        joinMedia(data, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(data);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AVChatManager.this) {
                            if (currentCall != data) {
                                return;
                            }
                            leaveMedia();
                            currentCall = null;
                        }
                        callback.onFailed(CODE_TIMEOUT);
                    }
                }, RING_TIMEOUT_MS);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * Answers the ringing call with this id; it becomes the call in progress, in the channel its
     * caller is in.
     */
    public synchronized void accept(long chatId, AVChatCallback<Void> callback) {
        callsAnswered.add(chatId);
        if (ringingCall != null && ringingCall.getChatId() == chatId) {
            currentCall = ringingCall;
            ringingCall = null;
            NetEngineWrapper.otherSideIn(String.valueOf(chatId));
            joinMedia(currentCall, callback);
        } else {
            answer(callback, false);
        }
    }

    /**
     * Ends the call with this id, ringing or in progress.
     */
    public synchronized void hangUp(long chatId, AVChatCallback<Void> callback) {
        callsHungUp.add(chatId);
        boolean found = false;
        if (ringingCall != null && ringingCall.getChatId() == chatId) {
            ringingCall = null;
            found = true;
        }
        if (currentCall != null && currentCall.getChatId() == chatId) {
            leaveMedia();
            currentCall = null;
            found = true;
        }
        answer(callback, found);
    }

    /**
     * Sends a control command (such as busy) to the other side of the call in progress or, when
     * none is, of the ringing call.
     */
    public synchronized void sendControlCommand(byte command, AVChatCallback<Void> callback) {
        controlCommands.add(command);
        answer(callback, currentCall != null || ringingCall != null);
    }

    private void answer(final AVChatCallback<Void> callback, final boolean success) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(CODE_NO_CALL);
                }
            }
        });
    }

    // ---------------------------------------------------------------- media: the RTC engine
    //
    // The calls' sound and pictures are the RTC engine's work (com.netease.nrtc, RtcEngineImpl):
    // answering a call creates the engine and joins the call's channel, and the accept callback
    // is answered from the engine's onJoinedChannel; hanging up leaves the channel, and the
    // engine is disposed of once it reports onLeaveChannel. All on the main thread.

    /** this side's user id in a one-to-one channel */
    private static final long LOCAL_UID = 1;

    private AVChatData mediaCall;
    private RtcEngineImpl engine;
    private final List<String> engineEvents = new ArrayList<>();

    private void joinMedia(final AVChatData call, final AVChatCallback<Void> callback) {
        mediaCall = call;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaHandler handler = new MediaHandler(callback);
                engine = new RtcEngineImpl(NIMClient.getContext(), handler, "");
                handler.engine = engine;
                RtcConfig config = new RtcConfig();
                config.rtcMode = call.getChatType() == AVChatType.AUDIO ? 1 : 2;
                config.userId = LOCAL_UID;
                config.channel = call.getChatId();
                config.userType = (short) 0;
                config.turn = Collections.singletonList(Collections.singletonList("turn"));
                config.encryptToken = "";
                config.encrypt_type = 0;
                if (!engine.joinChannel(config)) {
                    handler.joinCallback = null;
                    engine.dispose();
                    engine = null;
                    answer(callback, false);
                }
            }
        });
    }

    private void leaveMedia() {
        mediaCall = null;
        final RtcEngineImpl leaving = engine;
        engine = null;
        if (leaving != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    leaving.leaveChannel();
                }
            });
        }
    }

    /** the engine's callbacks: the join answers the accept, the leave disposes of the engine */
    private class MediaHandler implements IRtcEventHandler {
        AVChatCallback<Void> joinCallback;
        RtcEngineImpl engine;

        MediaHandler(AVChatCallback<Void> joinCallback) {
            this.joinCallback = joinCallback;
        }

        private void event(String name) {
            synchronized (AVChatManager.this) {
                engineEvents.add(name);
            }
        }

        @Override public void onJoinedChannel(int code, String videoFileName, String audioFileName) {
            event("joined " + code);
            AVChatCallback<Void> callback = joinCallback;
            joinCallback = null;
            if (callback != null) {
                if (code == 200) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(code);
                }
            }
        }

        @Override public void onLeaveChannel() {
            event("left");
            final RtcEngineImpl leaving = engine;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    leaving.dispose();
                }
            });
        }

        @Override public void onCallEstablished() { event("established"); }
        @Override public void onDisconnectServer() { event("disconnected"); }
        @Override public void onUserJoined(long uid) { }
        @Override public void onUserLeave(long uid, int reason) { }
        @Override public void onProtocolIncompatible(int code) { }
        @Override public void onNetworkQuality(long uid, int quality) { }
        @Override public void onConnectionTypeChanged(int networkType) { }
        @Override public void onStartLiveResult(int code) { }
        @Override public void onStopLiveResult(int code) { }
        @Override public void onDeviceEvent(int code, String desc) { }
        @Override public void onAudioDeviceChanged(int device, Set<Integer> available) { }
        @Override public void onAudioMixingEvent(int event) { }
        @Override public void onVideoCapturerStarted(boolean success) { }
        @Override public void onVideoCapturerStopped() { }
        @Override public void onUserMuteAudio(long uid, boolean muted) { }
        @Override public void onUserMuteVideo(long uid, boolean muted) { }
        @Override public void onUserSwitchToVideo(long uid) { }
        @Override public void onUserSwitchToAudio(long uid) { }
        @Override public void onReportSpeaker(int speakerNumber, long[] uids, int[] volumes, int totalVolume) { }
        @Override public void onFirstVideoFrameAvailable(long uid) { }
        @Override public void onFirstVideoFrameRendered(long uid) { }
        @Override public void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation) { }
        @Override public void onVideoFpsReported(long uid, int fps) { }
        @Override public void onTakeSnapshotResult(long uid, boolean success, String file) { }
        @Override public boolean onAudioFrameFilter(AudioFrame frame) { return true; }
        @Override public boolean onVideoFrameFilter(VideoFrame frame) { return true; }
        @Override public void onAVRecordingCompletion(long uid, String file) { }
        @Override public void onAudioRecordingCompletion(String file) { }
        @Override public void onLowStorageSpaceWarning(long availableSize) { }
    }

    // ---------------------------------------------------------------- for tests and the start

    /**
     * A call comes in: it rings until answered or hung up, and each incoming-call observer gets
     * it, on the calling thread.
     */
    public static void deliverIncomingCall(AVChatData data) {
        synchronized (instance) {
            instance.ringingCall = data;
        }
        for (Observer<AVChatData> observer : instance.incomingCallObservers) {
            observer.onEvent(data);
        }
    }

    public synchronized AVChatData getRingingCall() {
        return ringingCall;
    }

    public synchronized AVChatData getCurrentCall() {
        return currentCall;
    }

    public synchronized List<AVChatData> getCallsMade() {
        return new ArrayList<>(callsMade);
    }

    public synchronized List<Long> getCallsAnswered() {
        return new ArrayList<>(callsAnswered);
    }

    public synchronized List<Long> getCallsHungUp() {
        return new ArrayList<>(callsHungUp);
    }

    /** what the RTC engine reported to this manager ("joined 200", "established", "left", ...) */
    public synchronized List<String> getEngineEvents() {
        return new ArrayList<>(engineEvents);
    }

    public synchronized List<Byte> getControlCommands() {
        return new ArrayList<>(controlCommands);
    }
}

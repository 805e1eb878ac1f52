// Stand-in for the NetEase NIM SDK's AVChatManager (the NIM SDK is not served in a usable form:
// the only version a registry holds runs on native code and lacks sendControlCommand). The IM
// call service is not rebuilt: a call comes in only when a test's (or the start's) own call
// deliverIncomingCall hands one over, which the registered incoming-call observers then get. The
// manager remembers the calls made, answered and hung up and the control commands sent (for a
// test to read). An outgoing call cannot reach anyone, so it is answered onFailed(408), the
// request timed out. Written from the callers here.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {

    /** the failure code of a request that got no answer: the request timed out */
    public static final int CODE_TIMEOUT = 408;
    /** the failure code of a request about a call that is not there */
    public static final int CODE_NO_CALL = 404;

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
     * Calls an account. Without a call service nobody can be reached: the callback gets
     * onFailed(CODE_TIMEOUT) on the main thread.
     */
    public synchronized void call(String account, AVChatType callType, final AVChatCallback<AVChatData> callback) {
        callsMade.add(new AVChatData(account, nextOutgoingChatId++, callType, null));
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(CODE_TIMEOUT);
                }
            });
        }
    }

    /**
     * Answers the ringing call with this id; it becomes the call in progress.
     */
    public synchronized void accept(long chatId, AVChatCallback<Void> callback) {
        callsAnswered.add(chatId);
        if (ringingCall != null && ringingCall.getChatId() == chatId) {
            currentCall = ringingCall;
            ringingCall = null;
            joinMedia(currentCall);
            answer(callback, true);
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

    // ---------------------------------------------------------------- media: the RTC engine's place
    //
    // The calls' sound and pictures are the RTC engine's work (com.netease.nrtc, RtcEngineImpl),
    // which is not joined to this stand-in yet. When it is: joinMedia creates the engine and joins
    // the call's channel, and leaveMedia leaves the channel and disposes of the engine. Until then
    // they only note which call has media.

    private AVChatData mediaCall;

    private void joinMedia(AVChatData call) {
        mediaCall = call;
    }

    private void leaveMedia() {
        mediaCall = null;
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

    public synchronized List<Byte> getControlCommands() {
        return new ArrayList<>(controlCommands);
    }
}

// Stand-in for the UCS (云之讯) call SDK's UCSCall (a vendor SDK not served by any registry): the
// intercom's video calls. The call service is not rebuilt: a call comes in only when a test's (or
// the start's) own call deliverIncomingCall hands one over, and the other side hangs up only when
// such a call remoteHangUp says so; the call-state listeners get these events on the calling
// thread. Answering the ringing call connects it (listeners get onAnswer). What the app asks is
// remembered for a test to read: calls answered and hung up, camera refreshes, the video views
// and the speaker. The speaker is switched on the Android host's AudioManager.
package com.yzx.api;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yzx.listenerInterface.CallStateListener;
import com.yzxtcp.data.UcsReason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCSCall {

    private static final List<CallStateListener> callStateListeners = new CopyOnWriteArrayList<>();

    /** the call that came in and rings, and the call in progress (answered) */
    private static String ringingCallId;
    private static String currentCallId;

    private static final List<String> answered = new ArrayList<>();
    private static final List<String> hungUp = new ArrayList<>();
    private static final List<String> cameraRefreshes = new ArrayList<>();
    private static boolean speakerphoneOn;
    /** where the other side's video (full screen) and the own camera's (small) go */
    private static ViewGroup remoteVideoView;
    private static ViewGroup localVideoView;

    public static void addCallStateListener(CallStateListener listener) {
        if (!callStateListeners.contains(listener)) {
            callStateListeners.add(listener);
        }
    }

    public static void setSpeakerphone(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
        synchronized (UCSCall.class) {
            speakerphoneOn = on;
        }
    }

    /**
     * @param remoteView the layout that shows the other side's video, full screen
     * @param localView  the layout that shows the own camera, small
     */
    public static synchronized void initCameraConfig(Context context, LinearLayout remoteView, LinearLayout localView) {
        remoteVideoView = remoteView;
        localVideoView = localView;
    }

    /**
     * Answers the ringing call (an empty id means the one that rings).
     */
    public static void answer(String callId) {
        String connected = null;
        synchronized (UCSCall.class) {
            answered.add(callId);
            if (ringingCallId != null && (callId.isEmpty() || callId.equals(ringingCallId))) {
                currentCallId = ringingCallId;
                ringingCallId = null;
                connected = currentCallId;
            }
        }
        if (connected != null) {
            for (CallStateListener listener : callStateListeners) {
                listener.onAnswer(connected);
            }
        }
    }

    /**
     * Ends the call with this id (an empty id means the ringing call or the one in progress).
     */
    public static synchronized void hangUp(String callId) {
        hungUp.add(callId);
        if (ringingCallId != null && (callId.isEmpty() || callId.equals(ringingCallId))) {
            ringingCallId = null;
        } else if (currentCallId != null && (callId.isEmpty() || callId.equals(currentCallId))) {
            currentCallId = null;
        }
    }

    public static synchronized void refreshCamera(UCSCameraType cameraType, UCSFrameType frameType) {
        cameraRefreshes.add(cameraType + "/" + frameType);
    }

    // -------- for tests and the start

    /**
     * A call comes in: it rings, and each call-state listener gets onIncomingCall.
     */
    public static void deliverIncomingCall(String callId, String callType, String callerNumber, String nickName,
                                           String userData) {
        synchronized (UCSCall.class) {
            ringingCallId = callId;
        }
        for (CallStateListener listener : callStateListeners) {
            listener.onIncomingCall(callId, callType, callerNumber, nickName, userData);
        }
    }

    /**
     * The other side ends the call: each call-state listener gets onHangUp with the reason.
     */
    public static void remoteHangUp(String callId, UcsReason reason) {
        synchronized (UCSCall.class) {
            if (callId.equals(ringingCallId)) {
                ringingCallId = null;
            }
            if (callId.equals(currentCallId)) {
                currentCallId = null;
            }
        }
        for (CallStateListener listener : callStateListeners) {
            listener.onHangUp(callId, reason);
        }
    }

    public static synchronized String getRingingCallId() {
        return ringingCallId;
    }

    public static synchronized String getCurrentCallId() {
        return currentCallId;
    }

    public static synchronized List<String> getAnswered() {
        return new ArrayList<>(answered);
    }

    public static synchronized List<String> getHungUp() {
        return new ArrayList<>(hungUp);
    }

    /** each refresh as "CAMERATYPE/FRAMETYPE" */
    public static synchronized List<String> getCameraRefreshes() {
        return new ArrayList<>(cameraRefreshes);
    }

    public static synchronized boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public static synchronized ViewGroup getRemoteVideoView() {
        return remoteVideoView;
    }

    public static synchronized ViewGroup getLocalVideoView() {
        return localVideoView;
    }
}

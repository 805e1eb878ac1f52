// Stand-in for the NetEase NRTC SDK's NetEngineWrapper (the SDK is not served in a usable form: the
// only release a registry holds runs on native code): the network engine, which logs into a
// channel on the media server and reports the session. There is no media server: connect answers,
// on the main thread, with a join result as the server does on success (code 200; the server
// records nothing, so no record file names); a network change (checkReconnect) logs in again the
// same way; getTrafficStat, the last call of a leave, ends the session (as the real library's
// logout does, handing over the call's voice figures and returning the traffic), after which the
// engine's leave (onSelfLeave) is reported on the main thread. The other side of a one-to-one call
// is in the channel only when the IM stand-in says so (otherSideIn, for an answered incoming call):
// then each login's answer is followed, as the native engine's is once both sides are in, by the
// negotiation (onCallEstablished), the other side being this library on a device and network like
// this one. No other user's join (onUserJoin) is ever reported. Written from RtcEngineImpl's calls.
package com.netease.nrtc.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.impl.SessionListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetEngineWrapper {

    private static final String TAG = "NetEngine_J";

    /** no session */
    private static final int STATE_IDLE = 0;
    /** in the channel: media and commands go out */
    private static final int STATE_CONNECTED = 1;
    /** logging in (a join or a rejoin): settings are taken, media not yet */
    private static final int STATE_CONNECTING = 4;

    /** the server's code for a successful login */
    private static final int CODE_OK = 200;

    /** The media data and rate calls the network engine makes, besides the session events. */
    public interface Callback extends SessionListener {
        void onVideoData(byte[] data, long uid, int timestamp, int flag);

        void onVoiceData(byte[] data, long uid, int timestamp, int flag);

        /** @return 0 when applied */
        int onVoiceBitrate(int bitrate);

        /** @return the new packet size, -1 when not applied */
        int onVoicePacketSize(int packetWill);

        /** @return 0 when applied, -1 otherwise */
        int onVideoBitrate(int bitrate);

        void onNotifyData(byte[] data, long uid);
    }

    /** the engine the live stream calls act on */
    private static NetEngineWrapper current;
    /** the channels the other side of a one-to-one call is in */
    private static final Set<String> otherSides = ConcurrentHashMap.newKeySet();

    public final AtomicInteger state = new AtomicInteger(STATE_IDLE);

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private net_config config;

    public NetEngineWrapper(Callback callback) {
        this.callback = callback;
    }

    public boolean init() {
        synchronized (NetEngineWrapper.class) {
            current = this;
        }
        Trace.info(TAG, "init, protocol version " + Netlib.version());
        return true;
    }

    /**
     * Logs into the channel the config names. @return false when a session is already up
     */
    public boolean connect(net_config config) {
        if (!state.compareAndSet(STATE_IDLE, STATE_CONNECTING)) {
            Trace.error(TAG, "connect error (session already up)");
            return false;
        }
        this.config = config;
        Netlib.login(config);
        Trace.info(TAG, "connect -> id:" + config.id + ", channel:" + config.channel + ", mode:" + config.voip_mode
                + ", multi:" + config.multi_user);
        answerLogin();
        return true;
    }

    /**
     * The network changed: a session that is up logs in again. @return true when it does
     */
    public boolean checkReconnect() {
        if (!state.compareAndSet(STATE_CONNECTED, STATE_CONNECTING)) {
            return false;
        }
        Trace.info(TAG, "reconnect");
        answerLogin();
        return true;
    }

    public void setVoiceMode(int mode) {
        if (config != null) {
            config.voip_mode = mode;
        }
        Trace.info(TAG, "voice mode -> " + mode);
    }

    /**
     * For the IM stand-in: the other side of a one-to-one call is in that channel (the caller of an
     * answered call), until this side's session there ends.
     */
    public static void otherSideIn(String channel) {
        otherSides.add(channel);
    }

    /**
     * Ends the session: the call's voice figures go to the server, and the session's traffic comes
     * back. @return {bytes received, bytes sent}, or null when no session was up
     */
    public long[] getTrafficStat(int freeze, int gap, int audioOutgoingRate) {
        if (state.getAndSet(STATE_IDLE) == STATE_IDLE) {
            return null;
        }
        Trace.info(TAG, "logout [freeze:" + freeze + ", gap:" + gap + ", audio outgoing rate:" + audioOutgoingRate + "]");
        long[] traffic = Netlib.logout();
        otherSides.remove(config.channel);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSelfLeave();
            }
        });
        return traffic;
    }

    /**
     * Frees the engine. @return true when no session was up (a session still up is dropped)
     */
    public boolean release() {
        boolean idle = state.getAndSet(STATE_IDLE) == STATE_IDLE;
        if (!idle) {
            Netlib.logout();
            otherSides.remove(config.channel);
        }
        synchronized (NetEngineWrapper.class) {
            if (current == this) {
                current = null;
            }
        }
        Trace.info(TAG, "release (" + (idle ? "idle" : "session dropped") + ")");
        return idle;
    }

    /**
     * Asks the server to push the channel to the url. @return true when asked (the result comes
     * through onStartLiveResult)
     */
    public static boolean startLiveStream(String url) {
        final NetEngineWrapper net = connected();
        if (net == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Netlib.setLiveUrl(url);
        net.handler.post(new Runnable() {
            @Override
            public void run() {
                net.callback.onStartLiveResult(CODE_OK);
            }
        });
        return true;
    }

    public static boolean stopLiveStream() {
        final NetEngineWrapper net = connected();
        if (net == null) {
            return false;
        }
        net.handler.post(new Runnable() {
            @Override
            public void run() {
                net.callback.onStopLiveResult(CODE_OK);
            }
        });
        return true;
    }

    private static synchronized NetEngineWrapper connected() {
        return current != null && current.state.get() == STATE_CONNECTED ? current : null;
    }

    /**
     * the server's answer to a login, after the caller's current work, on the main thread; then,
     * with the other side in the channel, the negotiation
     */
    private void answerLogin() {
        final auth_result result = new auth_result();
        result.code = CODE_OK;
        result.audioQualityLegal = config.audio_high_quality;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // a leave before the answer ends the login
                if (state.compareAndSet(STATE_CONNECTING, STATE_CONNECTED)) {
                    callback.onConnectedServer(result);
                    if (!config.multi_user && otherSides.contains(config.channel)) {
                        callback.onCallEstablished(negotiated());
                    }
                }
            }
        });
    }

    /** what both sides agree on when the other side offers what this side does */
    private rtc_parameter negotiated() {
        rtc_parameter p = new rtc_parameter();
        p.audio_parameter = config.audio_parameter;
        p.video_parameter = config.video_parameter;
        p.video_resolution = config.video_resolution;
        p.my_protocal_version = Netlib.version();
        p.other_protocal_version = Netlib.version();
        p.other_screen_resolution = config.screen_resolution;
        p.other_net_type = config.net_type;
        return p;
    }
}

// Stand-in for the NetEase NRTC SDK's SessionListener (the SDK is not served in a usable form):
// the session events the network engine (com.netease.nrtc.net.NetEngineWrapper) reports to the
// engine. Written from RtcEngineImpl's implementations.
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.net.auth_result;
import com.netease.nrtc.net.rtc_parameter;
import com.netease.nrtc.net.user_info;

public interface SessionListener {

    /** the server's answer to a join (or to a rejoin after a network change) */
    void onConnectedServer(auth_result result);

    /** media with the other side is negotiated (one-to-one calls) */
    void onCallEstablished(rtc_parameter parameters);

    void onP2PState(int sessionState);

    void onUserJoin(long uid, user_info userInfo);

    void onUserLeave(long uid, int reason);

    void onDisconnectServer();

    /** this user has left the channel */
    void onSelfLeave();

    void onPeerDisconnected();

    void onNetChange(long uid, int quality);

    void onPeerNetTypeChange(int netType);

    void onProtocolIncompatible(int code);

    void onStartLiveResult(int code);

    void onStopLiveResult(int code);
}

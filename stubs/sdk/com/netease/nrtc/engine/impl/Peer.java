// Stand-in for the NetEase NRTC SDK's Peer (the SDK is not served in a usable form): one user in
// the channel, the local one included, as RtcEngineImpl keeps them.
package com.netease.nrtc.engine.impl;

public final class Peer {

    public long uid;
    /** the net protocol version used with this user */
    public int protocolVersion;
    /** how the user joined, as the server reports it */
    public int joinType;

    @Override
    public String toString() {
        return "Peer{uid:" + uid + ", protocol:" + protocolVersion + ", joinType:" + joinType + "}";
    }
}

// Stand-in for the NetEase NRTC SDK's user_info (the SDK is not served in a usable form): what the
// server tells of a user who joins the channel. Plain data.
package com.netease.nrtc.net;

public class user_info {

    /** the user's net protocol version */
    public int net_version;
    public int join_type;

    @Override
    public String toString() {
        return "user_info{net version:" + net_version + ", join type:" + join_type + "}";
    }
}

// Stand-in for the NetEase NRTC SDK's auth_result (the SDK is not served in a usable form): the
// server's answer to a login into a channel. Plain data.
package com.netease.nrtc.net;

public class auth_result {

    /** 200 is joined */
    public int code;
    /** the server's record files of the call, when the login asked for server recording */
    public String videoFileName;
    public String audioFileName;
    /** the server allows high quality audio */
    public boolean audioQualityLegal;

    @Override
    public String toString() {
        return "auth_result{code:" + code + ", video file:" + videoFileName + ", audio file:" + audioFileName
                + ", audio quality legal:" + audioQualityLegal + "}";
    }
}

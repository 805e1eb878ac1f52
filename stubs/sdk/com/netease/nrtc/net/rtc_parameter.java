// Stand-in for the NetEase NRTC SDK's rtc_parameter (the SDK is not served in a usable form): what
// the two sides of a call agreed on (codecs, resolution, protocol versions, the other side's
// screen and network). Plain data.
package com.netease.nrtc.net;

public class rtc_parameter {

    /** the audio codec index: 2 G.711, 4 Opus, 5 iLBC */
    public int audio_parameter;
    public int video_parameter;
    /** the highest video resolution index the other side decodes */
    public int video_resolution;
    public int my_protocal_version;
    public int other_protocal_version;
    /** the other side's screen, an index into ScreenResolutions */
    public int other_screen_resolution;
    /** the other side's network code: 1 3G, 2 wifi, 11 2G, 12 4G */
    public int other_net_type;

    @Override
    public String toString() {
        return "rtc_parameter{audio:" + audio_parameter + ", video:" + video_parameter
                + ", video resolution:" + video_resolution + ", my protocol:" + my_protocal_version
                + ", other protocol:" + other_protocal_version + ", other screen:" + other_screen_resolution
                + ", other net:" + other_net_type + "}";
    }
}

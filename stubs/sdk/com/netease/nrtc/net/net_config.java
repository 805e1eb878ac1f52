// Stand-in for the NetEase NRTC SDK's net_config (the SDK is not served in a usable form: the only
// release a registry holds runs on native code): the flat login settings RtcEngineImpl builds for
// the network library. Plain data.
package com.netease.nrtc.net;

public class net_config {

    // who and where
    public String id;
    public String channel;
    public short client_type;
    public short peer_client_type;
    public int app_key_source;
    public String client_name;
    public int os_type;
    public int isp_type;
    public int screen_resolution;

    // servers and routes
    /** relay servers: groups joined with "#", addresses in a group with "," */
    public String turnip;
    /** proxy servers joined with ",", or null */
    public String proxyip;
    public int checkproxy;
    public int checkp2p;
    public int checkpull;
    public boolean double_tunnel;
    public boolean use_net_proxy;
    public String net_proxy_scheme;
    public String net_proxy_address;
    public String net_proxy_username;
    public String net_proxy_password;

    // encryption
    public String encrypt_token;
    public int encrypt_type;

    // log
    public String log_path;
    public int log_level;

    // media
    public int voip_mode;
    public int audio_parameter;
    public int video_parameter;
    public int video_resolution;
    public boolean audio_high_quality;

    // network thresholds (from the bitrate controller)
    public int net_type;
    public int bandwidth_threshold;
    public int packetloss_threshold;
    public int codec_rate_max_threshold;
    public int codec_rate_min_threshold;
    public int rate_down_weight;
    public int rate_up_weight;
    public int rtt_max_threshold;
    public int rtt_min_threshold;

    // session extensions
    public boolean support_audio_record;
    public boolean support_video_record;
    public boolean multi_user;
    public boolean bypass_is_host;
    public boolean support_bypass_rtmp;
    public String bypass_rtmp_url;
    public int participant_mode;
    public boolean support_live_record;
}

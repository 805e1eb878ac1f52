// Stand-in for the NetEase NRTC SDK's RtcConfig (the SDK is not served in a usable form): what
// joinChannel needs to reach a channel, filled in by the engine's user. Plain data; the checks on
// it are RtcEngineImpl.joinChannel's.
package com.netease.nrtc.engine.rawapi;

import java.util.List;

public class RtcConfig {

    /** 1 audio, 2 video */
    public int rtcMode;
    /** this user's id in the channel, above 0 */
    public long userId;
    /** the channel's id, not 0 */
    public long channel;
    /** client types: 0, 1, 2, 3, 101 or 201 */
    public short userType;
    public short peerUserType;
    /** where the app key came from, handed to the net library as app_key_source */
    public int appKeyChannel;
    /** the relay (TURN) servers: groups of addresses, at least one group */
    public List<List<String>> turn;
    /** proxy servers, may be null */
    public List<String> proxy;
    /** not null; may be empty */
    public String encryptToken;
    /** 0, 1 or 2 */
    public int encrypt_type;

    /** each may be null: the bitrate controller's defaults stay */
    public NetOptionalParam netOptionalParam;
    public AudioOptionalParam audioOptionalParam;
    public VideoOptionalParam videoOptionalParam;

    /**
     * A bitrate rule against a default: operation 0 replaces the default with value, 1 caps the
     * default at value, 2 raises the default to at least value.
     */
    public static class CodecBitrate {
        public int value;
        public int operation;
    }

    /** round-trip time bounds in ms */
    public static class Rtt {
        public int min;
        public int max;
    }

    public static class Option {
        public boolean enable;
    }

    public static class Threshold {
        public int bandwidthThreshold;
        public int packetLossThreshold;
    }

    public static class NetworkProxy {
        public String scheme;
        public String host;
        public int port;
        public String userName;
        public String userPassword;
    }

    public static class NetOptionalParam {
        public Rtt rtt2G;
        public Rtt rtt3G;
        public Rtt rtt4G;
        public Rtt rttWifi;
        public Option p2p;
        public Option dTunnel;
        public Threshold threshold;
        public NetworkProxy networkProxy;
    }

    public static class Weight {
        public int up;
        public int down;
    }

    public static class AudioOptionalParam {
        public CodecBitrate bitrate2G;
        public CodecBitrate bitrate3G;
        public CodecBitrate bitrate4G;
        public CodecBitrate bitrateWifi;
        public Weight weight;
    }

    public static class VideoOptionalParam {
        public CodecBitrate bitrateCellular;
        public CodecBitrate bitrateWifi;
        public CodecBitrate bitrateEthernet;
    }
}

// Stand-in for the NetEase NRTC SDK's Netlib (the SDK is not served in a usable form: the only
// release a registry holds runs on native code, library nrtc_network): the network library's
// calls. There is no media server: while a session is up (NetEngineWrapper's login) the library
// takes the media and notify data it is handed and counts the bytes (the session's traffic), and
// keeps the settings it is given; outside a session it drops them.
package com.netease.nrtc.net;

public final class Netlib {

    /** the net protocol version of this library */
    private static final int PROTOCOL_VERSION = 24;

    private static boolean loggedIn;
    private static long txBytes;
    private static long rxBytes;

    private static String liveUrl;
    private static int[] audioRateAndRttThreshold;
    private static int[] videoRateThreshold;
    private static int videoQuality;

    private Netlib() {
    }

    public static int version() {
        return PROTOCOL_VERSION;
    }

    public static synchronized void setLiveUrl(String url) {
        liveUrl = url;
    }

    public static synchronized void sendAudio(byte[] data, int seq, int ts) {
        send(data.length);
    }

    public static synchronized void sendVideo(byte[] data, int seq, int ts) {
        send(data.length);
    }

    public static synchronized void sendNotify(byte[] data, int length, long uid) {
        send(length);
    }

    public static synchronized void setAudioRateAndRttThreshold(int maxBitrate, int minBitrate, int maxRtt, int minRtt) {
        audioRateAndRttThreshold = new int[]{maxBitrate, minBitrate, maxRtt, minRtt};
    }

    public static synchronized void setVideoRateThreshold(int bitrate, int maxBitrate, int minBitrate) {
        videoRateThreshold = new int[]{bitrate, maxBitrate, minBitrate};
    }

    public static synchronized void setVideoQuality(int quality) {
        videoQuality = quality;
    }

    // ---------------------------------------------------------------- the session (NetEngineWrapper)

    static synchronized void login(net_config config) {
        loggedIn = true;
        txBytes = 0;
        rxBytes = 0;
        liveUrl = config.bypass_rtmp_url;
    }

    /** @return the session's traffic: bytes received, bytes sent */
    static synchronized long[] logout() {
        loggedIn = false;
        return new long[]{rxBytes, txBytes};
    }

    private static void send(int length) {
        if (loggedIn) {
            txBytes += length;
        }
    }
}

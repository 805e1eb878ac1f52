/*
 * Stores bandwidth and packet-loss thresholds plus a minimum and maximum round-trip time for each
 * network kind. On setLevel it copies the pair for that level into minRtt and maxRtt, together
 * with a network code. BitrateController fills it through setThresholds and exposes the selected
 * values through its getters.
 */
package com.netease.nrtc.utility.bitrate;

/**
 * 网络质量检测的门限配置
 */
public final class NetworkThresholds {

    int bandwidthThreshold;
    int packetLossThreshold;

    int minRtt;
    private int min2G;
    private int min3G;
    private int min4G;
    private int minWifi;

    int maxRtt;
    private int max2G;
    private int max3G;
    private int max4G;
    private int maxWifi;

    int networkCode;

    int level;

    NetworkThresholds() {
        // default value
        setThresholds(27000, 6,
                900, 800,
                800, 700,
                400, 300,
                300, 300
        );
    }

    /**
     * Takes all four maximums before all four minimums, so callers must keep that order.
     */
    final void setThresholds(int bandwidth, int packetLoss, int max2G, int max3G, int max4G, int maxWifi,
                             int min2G, int min3g, int min4G, int minWifi) {
        this.bandwidthThreshold = bandwidth;
        this.packetLossThreshold = packetLoss;
        this.max2G = max2G; this.max3G = max3G; this.max4G = max4G; this.maxWifi = maxWifi;
        this.min2G = min2G; this.min3G = min3g; this.min4G = min4G; this.minWifi = minWifi;
    }

    final void setLevel(int level) {
        // For example, level 50 gives code 11 and, with defaults, an RTT window of 400 to 900.
        // Levels outside the listed cases get code 0 with the Wifi window.
        switch (level) {
            default:
                this.networkCode = 0;
                this.minRtt = this.minWifi;
                this.maxRtt = this.maxWifi;
                break;
            case 10:
            case 20:
                this.networkCode = 2;
                this.minRtt = this.minWifi;
                this.maxRtt = this.maxWifi;
                break;
            case 50:
                this.networkCode = 11;
                this.minRtt = this.min2G;
                this.maxRtt = this.max2G;
                break;
            case 40:
            case 60:
                this.networkCode = 1;
                this.minRtt = this.min3G;
                this.maxRtt = this.max3G;
                break;
            case 30:
                this.networkCode = 12;
                this.minRtt = this.min4G;
                this.maxRtt = this.max4G;
                break;
        }
        // The raw level is stored even when it fell to the default case.
        this.level = level;
    }
}

/*
 * Holds the audio codec target and ceiling for each network level and picks one pair when the
 * level changes. setBitrates fills the per-level values, then setLevel copies the matching pair
 * into targetBitrate and maxBitrate. BitrateController reads that pair and also rewrites it in
 * setAudioProfile.
 */
package com.netease.nrtc.utility.bitrate;

import com.netease.nrtc.engine.rawapi.RtcConfig;

public final class AudioBitrateConfig {

    int downWeight;
    int upWeight;

    int bitrate2G;
    int bitrate3G;
    int bitrate4G;
    int bitrateWifi;

    int ceiling2G;
    int ceiling3G;
    int ceiling4G;
    int ceilingWifi;

    int level = 20;

    int targetBitrate;

    int maxBitrate;

    // cache the network type
    int networkType = 4;

    boolean limited = false;

    AudioBitrateConfig() {
        // default value
        setBitrates(10, 10, 14000, 20000, 20000, 26000);
    }

    /**
     * Every call resets all four ceilings to 10000, so only the weights and targets come from the
     * caller.
     */
    final void setBitrates(int downWeight, int upWeight, int bitrate2G, int bitrate3G, int bitrate4G, int bitrateWifi) {
        this.downWeight = downWeight;
        this.upWeight = upWeight;
        this.bitrate2G = bitrate2G;
        this.bitrate3G = bitrate3G;
        this.bitrate4G = bitrate4G;
        this.bitrateWifi = bitrateWifi;
        this.ceiling2G = 10000;
        this.ceiling3G = 10000;
        this.ceiling4G = 10000;
        this.ceilingWifi = 10000;
    }

    final void setLevel(int bitrateLevel) {
        switch (bitrateLevel) {
            case 10:
            case 20:
                this.targetBitrate = this.bitrateWifi;
                this.maxBitrate = this.ceilingWifi;
                break;
            case 30:
                this.targetBitrate = this.bitrate4G;
                this.maxBitrate = this.ceiling4G;
                break;
            case 40:
            case 60:
                this.targetBitrate = this.bitrate3G;
                this.maxBitrate = this.ceiling3G;
                break;
            case 50:
            default:
                this.targetBitrate = this.bitrate2G;
                this.maxBitrate = this.ceiling2G;
                break;
        }
        // With the default Wifi values and networkType 4, targetBitrate is 26000 and maxBitrate is
        // 10000 - 2000 = 8000.
        if (networkType == 4) {
            this.maxBitrate = this.maxBitrate - 2000;
        }
        this.level = bitrateLevel;
    }

    /**
     * Operation 0 replaces the default, 1 caps it and 2 raises it; a null config or any other code
     * keeps the default. For a default of 20000 and a value of 16000, operation 1 gives 16000 and
     * operation 2 gives 20000.
     */
    static int clampBitrate(int defValue, RtcConfig.CodecBitrate config) {
        if (config == null) {
            return defValue;
        }

        switch (config.operation) {
            case 0:
                return config.value;
            case 1:
                return Math.min(defValue, config.value);
            case 2:
                return Math.max(defValue, config.value);
            default:
                return defValue;
        }
    }
}

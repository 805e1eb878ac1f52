/*
 * Holds the encoder resolution, bitrate tier, optional ceiling, percentage window and per-tier
 * overrides that BitrateController.computeTargetBitrate combines into a video range.
 */
package com.netease.nrtc.utility.bitrate;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.video.format.ResolutionLevel;

public final class VideoBitrateConfig {

    int width = 176;
    int height = 144;
    byte bitrateTier = 2;

    /**
     * 0 means unset; setVideoMaxBitrate only stores values of 102400 and up.
     */
    int maxBitrate = 0;

    int lowPercent = 40;
    int highPercent = 80;

    RtcConfig.CodecBitrate cellularBitrate = null;
    RtcConfig.CodecBitrate wifiBitrate = null;
    RtcConfig.CodecBitrate ethernetBitrate = null;

    VideoBitrateConfig() {}

    /**
     * Levels not listed, such as 60, leave the previous tier in place, and the tier starts at 2.
     */
    final void setTier(int netLevel) {
        switch (netLevel) {
            case 10:
                this.bitrateTier = 3;
                break;
            case 20:
                this.bitrateTier = 2;
                break;
            case 30:
            case 40:
            case 50:
                this.bitrateTier = 1;
                break;
        }
    }

    final int computeLevel() {
        return ResolutionLevel.compute(width, height);
    }
}

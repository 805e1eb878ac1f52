// Stand-in for the NetEase NRTC SDK's BitrateRange (the SDK is not served in a usable form): a
// bitrate range in bps, its floor, its ceiling and the rate to start at. The two-value form is a
// range that starts at its ceiling: BitrateController.getAudioBitrateRange hands it the audio
// level's ceiling value first and the target second, so the "ceiling" lands in min and the target
// in max and target (as that method's comment warns).
package com.netease.nrtc.utility.bitrate;

public final class BitrateRange {

    public final int min;
    public final int max;
    public final int target;

    public BitrateRange(int min, int max, int target) {
        this.min = min;
        this.max = max;
        this.target = target;
    }

    public BitrateRange(int min, int max) {
        this(min, max, max);
    }

    @Override
    public String toString() {
        return "[min:" + min + ", max:" + max + ", target:" + target + "]";
    }
}

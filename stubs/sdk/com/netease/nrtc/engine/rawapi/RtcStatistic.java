// Stand-in for the NetEase NRTC SDK's RtcStatistic (the SDK is not served in a usable form): the
// figures of one call, filled in by RtcEngineImpl when it leaves the channel.
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.common.statistics.VoiceStatRX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtcStatistic {

    /** bytes received and sent over the network */
    public static class TrafficStat {
        public long RX;
        public long TX;

        @Override
        public String toString() {
            return "[RX:" + RX + ", TX:" + TX + "]";
        }
    }

    /** the sending voice channel: what the microphone recorded */
    public static class VoiceStatTX {
        public int record;

        @Override
        public String toString() {
            return "[record:" + record + "]";
        }
    }

    public final TrafficStat trafficStat = new TrafficStat();
    public final VoiceStatTX voiceStatTX = new VoiceStatTX();
    /** the receiving voice channels, by the other user's id */
    public final Map<Long, VoiceStatRX> voiceStatRXMap = new ConcurrentHashMap<>();

    @Override
    public String toString() {
        return "RtcStatistic{traffic:" + trafficStat + ", voice tx:" + voiceStatTX + ", voice rx:" + voiceStatRXMap + "}";
    }
}

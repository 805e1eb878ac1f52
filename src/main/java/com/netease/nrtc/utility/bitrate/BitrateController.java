/*
 * Keeps one shared controller that turns the device network type, an optional limit level, caller
 * settings and the encoder resolution into audio, video and network-quality parameters.
 * applyConfig loads the three config objects and registers for network changes. After that,
 * onNetworkTypeChanged and setLimitLevel recompute the levels through refresh, and the setters
 * adjust single values. Most mutators then post which parts changed to registered ChangeListeners
 * on the main thread through notifyChange. The getters and computeTargetBitrate read the config
 * objects under the same monitor as the mutators.
 */
package com.netease.nrtc.utility.bitrate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.utility.network.NetworkTypeHelper;
import com.netease.nrtc.utility.network.NetworkTypeMonitor;
import com.netease.nrtc.utility.network.NetworkTypeObserver;
import com.netease.nrtc.video.format.ResolutionLevel;

import java.util.HashSet;
import java.util.Set;

/**
 * 码率控制器，会根据网络类型选定相应的码率
 */
public class BitrateController implements NetworkTypeObserver {

    /**
     * Set by getInstance and cleared by release, so a call after release builds a new controller
     * with default configs.
     */
    private static BitrateController instance;

    /**
     * Raw level from the network helper or monitor; refresh combines it with limitLevel.
     */
    private int networkType;

    /**
     * 0 means no limit. Any other value acts as a floor on the level used in refresh, because
     * Math.max picks the larger level number.
     */
    private int limitLevel = 0;

    /**
     * Guarded by lock rather than by the controller monitor, so registering a listener does not
     * wait for a synchronized mutator.
     */
    private Set listeners = new HashSet<>();

    private final Object lock = new Object();

    private Handler handler;

    private NetworkThresholds   netConfig   = new NetworkThresholds();
    private AudioBitrateConfig  audioConfig = new AudioBitrateConfig();
    private VideoBitrateConfig  videoConfig = new VideoBitrateConfig();

    public interface ChangeListener {
        void onChange(boolean net, boolean audio, boolean video);
    }

    private BitrateController() {
        // Bound to the main looper, so listener callbacks run on the main thread whichever thread
        // changed the settings.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized like the other mutators, so refresh never runs at the same time as them.
     */
    @Override
    public final synchronized void onNetworkTypeChanged(int networkType) {
        this.networkType = networkType;
        refresh();
    }

    /**
     * true adds the listener and false removes it. The set ignores duplicates, so adding a
     * listener twice still gives one callback per change.
     */
    public final void registerListener(ChangeListener listener, boolean register) {
        synchronized (lock) {
            if (register) {
                listeners.add(listener);
            } else {
                listeners.remove(listener);
            }
        }
    }

    public static BitrateController getInstance() {
        if (instance == null) {
            synchronized (BitrateController.class) {
                if (instance == null) {
                    instance = new BitrateController();
                }
            }
        }
        return instance;
    }

    /**
     * 应用一组新的配置
     * @param context       Android上下文
     * @param netParam      网络连接质量参数
     * @param audioParam    音频码率参数
     * @param videoParam    视频码率参数
     */
    public final synchronized void applyConfig(Context context, RtcConfig.NetOptionalParam netParam,
                                               RtcConfig.AudioOptionalParam audioParam,
                                               RtcConfig.VideoOptionalParam videoParam) {
        // Each missing group falls back to the same numbers the NetworkThresholds constructor
        // uses.
        if (netParam != null) {
            this.netConfig.setThresholds(
                    netParam.threshold == null ? 27000 : netParam.threshold.bandwidthThreshold,
                    netParam.threshold == null ? 6 : netParam.threshold.packetLossThreshold,
                    netParam.rtt2G == null ? 900 : netParam.rtt2G.max,
                    netParam.rtt3G == null ? 800 : netParam.rtt3G.max,
                    netParam.rtt4G == null ? 800 : netParam.rtt4G.max,
                    netParam.rttWifi == null ? 700 : netParam.rttWifi.max,
                    netParam.rtt2G == null ? 400 : netParam.rtt2G.min,
                    netParam.rtt3G == null ? 300 : netParam.rtt3G.min,
                    netParam.rtt4G == null ? 300 : netParam.rtt4G.min,
                    netParam.rttWifi == null ? 300 : netParam.rttWifi.min
            );
        }
        if (audioParam != null) {
            // Weights default to 10. Each bitrate starts from its built-in default and is adjusted
            // by clampBitrate using the caller's operation.
            this.audioConfig.setBitrates(
                    audioParam.weight == null ? 10 : audioParam.weight.down,
                    audioParam.weight == null ? 10 : audioParam.weight.up,
                    AudioBitrateConfig.clampBitrate(14000, audioParam.bitrate2G),
                    AudioBitrateConfig.clampBitrate(20000, audioParam.bitrate3G),
                    AudioBitrateConfig.clampBitrate(20000, audioParam.bitrate4G),
                    AudioBitrateConfig.clampBitrate(26000, audioParam.bitrateWifi)
            );
        }
        if (videoParam != null) {
            // Stored as given, including null, and applied only later by computeTargetBitrate for
            // the matching tier.
            this.videoConfig.cellularBitrate = videoParam.bitrateCellular;
            this.videoConfig.ethernetBitrate = videoParam.bitrateEthernet;
            this.videoConfig.wifiBitrate = videoParam.bitrateWifi;
        }
        // Uses the current network type directly and ignores limitLevel, which takes effect only
        // on the next refresh; no listener is notified here.
        networkType = NetworkTypeHelper.getNetworkType(context);
        netConfig.setLevel(networkType);
        audioConfig.setLevel(networkType);
        videoConfig.setTier(networkType);
        // From here on, network changes arrive in onNetworkTypeChanged.
        NetworkTypeMonitor.register(this);
    }

    private void refresh() {
        // For example, with limitLevel 40 and network level 20 the level becomes 40, so all three
        // configs take the fields used for level 40.
        int level = networkType;
        if (limitLevel != 0) {
            level = Math.max(limitLevel, level);
        }
        netConfig.setLevel(level);
        audioConfig.setLevel(level);
        videoConfig.setTier(level);
        // Only the net flag is set, even though the audio and video levels were recomputed too.
        notifyChange(true, false, false);
    }

    /**
     * 限制网络最高等级
     * 当网络等级超出该等级时，会根据此等级进行编码器参数配置
     *
     * @param level 预限制的网络等级
     */
    public final synchronized void setLimitLevel(int level) {
        this.limitLevel = level;
        refresh();
    }

    /**
     * 设置音频码率的配置
     *
     * @param networkType   网络类型
     * @param limited       是否为受限模式
     */
    public final synchronized void setAudioProfile(int networkType, boolean limited) {
        // Repeats the selection in AudioBitrateConfig.setLevel using the stored level but the new
        // networkType, so the 2000 ceiling cut follows the argument rather than the cached type.
        switch (audioConfig.level) {
            case 50:
            default:
                audioConfig.targetBitrate = audioConfig.bitrate2G;
                audioConfig.maxBitrate = audioConfig.ceiling2G;
                break;
            case 40:
            case 60:
                audioConfig.targetBitrate = audioConfig.bitrate3G;
                audioConfig.maxBitrate = audioConfig.ceiling3G;
                break;
            case 30:
                audioConfig.targetBitrate = audioConfig.bitrate4G;
                audioConfig.maxBitrate = audioConfig.ceiling4G;
                break;
            case 10:
            case 20:
                audioConfig.targetBitrate = audioConfig.bitrateWifi;
                audioConfig.maxBitrate = audioConfig.ceilingWifi;
                break;
        }
        audioConfig.limited = limited;
        if (networkType == 4) {
            audioConfig.maxBitrate = audioConfig.maxBitrate - 2000;
            // For example, at level 20 with networkType 4 and limited true, the target becomes
            // 32000 and the ceiling is ceilingWifi minus 2000; level 50 keeps its 2G target.
            if ((audioConfig.level != 50) && audioConfig.limited) {
                audioConfig.targetBitrate = 32_000;
            }
        }
        audioConfig.networkType = networkType;

        notifyChange(false, true, false);
    }

    /**
     * 设置视频画质，会影响视频编码码率
     *
     * @param profile 视频画质
     */
    public final synchronized void setVideoQuality(int profile) {
        // Profile 4 widens the window to 60–90 percent of the rate from computeTargetBitrate and
        // profiles 1–3 use 40–80. Other values keep the current percentages but still notify.
        switch (profile) {
            case 4:
                videoConfig.lowPercent = 60;
                videoConfig.highPercent = 90;
                break;
            case 1:
            case 2:
            case 3:
                videoConfig.lowPercent = 40;
                videoConfig.highPercent = 80;
                break;
            default:
                break;
        }
        notifyChange(false, false, true);
    }

    /**
     * 设置视频码率上限，超出允许范围时会被限制
     *
     * @param maxBitrate 最高码率上限，单位bps
     */
    public final synchronized void setVideoMaxBitrate(int maxBitrate) {
        Trace.info("Controller_J", "update video max bitrate : " + maxBitrate);
        // Clamped to 102400 through 5242880 bps, so a request of 50000 becomes 102400. Once set,
        // this value replaces the resolution-based rate in computeTargetBitrate.
        if (maxBitrate > 5 * 1024 * 1024) {
            Trace.info("Controller_J", "Too large, limit video max bitrate to default");
            maxBitrate = 5 * 1024 * 1024;
        }
        if (maxBitrate < 100 * 1024) {
            Trace.info("Controller_J", "Too small, limit video max bitrate to default");
            maxBitrate = 100 * 1024;
        }
        videoConfig.maxBitrate = maxBitrate;
        notifyChange(false, false, true);
    }

    /**
     * 当本地视频尺寸发生变化时，需要调用该接口更新码率控制器策略。
     *
     * @param width     编码画面宽度
     * @param height    编码画面高度
     */
    public final synchronized void setVideoResolution(int width, int height) {
        // The old level is read before the argument check, and listeners are told only when the
        // resolution level actually changes.
        int oldLevel = videoConfig.computeLevel();
        Preconditions.checkArgument(width * height > 0);
        videoConfig.width = width;
        videoConfig.height = height;
        if (oldLevel != videoConfig.computeLevel()) {
            notifyChange(false, false, true);
        }
    }

    /**
     * 在主线程通知监听者配置已变化
     */
    private void notifyChange(final boolean net, final boolean audio, final boolean video) {
        Trace.info("Controller_J", "notifyChange [net:" + net + ", audio:" + audio + ", video:" + video + "]");
        synchronized (lock) {
            // The copy lets the posted task iterate without the lock while listeners are added or
            // removed later; nothing is posted when no listener is registered.
            final Set snapshot = new HashSet<>(listeners);
            if (!snapshot.isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        for (Object obj : snapshot) {
                            ((ChangeListener)obj).onChange(net, audio, video);
                        }
                    }
                });
            }
        }
    }

    public final synchronized void release() {
        listeners.clear();
        NetworkTypeMonitor.unregister(this);
        instance = null;
    }

    public final synchronized BitrateRange computeTargetBitrate() {
        int defaultRate;
        // Worked example: a resolution at level 3 gives 550000 and tier 2 scales it to 495000.
        // With no maxBitrate, no override and the 40/80 window, the range is 198000 to 396000.
        switch (ResolutionLevel.compute(videoConfig.width, videoConfig.height)) {
            default:
                defaultRate = 1500 * 1000;
                break;
            case 4:
                defaultRate = 800 * 1000;
                break;
            case 3:
                defaultRate = 550 * 1000;
                break;
            case 2:
                defaultRate = 350 * 1000;
                break;
            case 1:
                defaultRate = 200 * 1000;
                break;
        }
        Preconditions.checkArgument(defaultRate > 0);
        // Tier 1 keeps 80 percent, tier 2 keeps 90 percent and any other tier keeps the full rate.
        switch (videoConfig.bitrateTier) {
            case 1:
                defaultRate = defaultRate * 80 / 100;
                break;
            case 2:
                defaultRate = defaultRate * 90 / 100;
                break;
            default:
                defaultRate = defaultRate * 100 / 100;
                break;
        }
        // A positive maxBitrate replaces the scaled rate entirely, so tier scaling no longer
        // applies.
        if (videoConfig.maxBitrate > 0) {
            defaultRate = videoConfig.maxBitrate;
        }
        RtcConfig.CodecBitrate bitrateConfig = null;
        // Tier 1 takes the cellular setting, tier 2 the Wifi one and tier 3 the ethernet one; with
        // no match or a null setting the rate stays as computed.
        switch (videoConfig.bitrateTier) {
            case 1:
                bitrateConfig = videoConfig.cellularBitrate;
                break;
            case 2:
                bitrateConfig = videoConfig.wifiBitrate;
                break;
            case 3:
                bitrateConfig = videoConfig.ethernetBitrate;
                break;
        }
        if (bitrateConfig != null) {
            // Uses the same operation codes as AudioBitrateConfig.clampBitrate: 0 replaces, 1 caps
            // and 2 raises.
            switch (bitrateConfig.operation) {
                case 0:
                    defaultRate = bitrateConfig.value;
                    break;
                case 1:
                    defaultRate = Math.min(defaultRate, bitrateConfig.value);
                    break;
                case 2:
                    defaultRate = Math.max(defaultRate, bitrateConfig.value);
                    break;
            }
        }

        int max = videoConfig.highPercent * defaultRate / 100;
        int min = videoConfig.lowPercent * defaultRate / 100;
        // Keeps the range ordered when lowPercent exceeds highPercent.
        if (max < min) {
            max = min;
        }
        return new BitrateRange(min, max, defaultRate);
    }

    public final synchronized BitrateRange getAudioBitrateRange() {
        // Passes the ceiling first and the target second.
        return new BitrateRange( audioConfig.maxBitrate, audioConfig.targetBitrate );
    }

    public final synchronized int getAudioDownWeight() {
        return audioConfig.downWeight;
    }

    public final synchronized int getAudioUpWeight() {
        return audioConfig.upWeight;
    }

    public final synchronized int getBandwidthThreshold() {
        return netConfig.bandwidthThreshold;
    }

    public final synchronized int getPacketLossThreshold() {
        return netConfig.packetLossThreshold;
    }

    public final synchronized int getMinRtt() {
        return netConfig.minRtt;
    }

    public final synchronized int getMaxRtt() {
        return netConfig.maxRtt;
    }

    public final synchronized int getNetworkCode() {
        // The code chosen by NetworkThresholds.setLevel for the current level.
        return netConfig.networkCode;
    }

    public final synchronized int getLevel() {
        return netConfig.level;
    }

    public final synchronized int getVideoLevel() {
        // Recomputed from the stored width and height on each call.
        return videoConfig.computeLevel();
    }
}

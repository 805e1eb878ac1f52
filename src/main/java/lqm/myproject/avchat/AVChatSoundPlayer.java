/*
 * Plays one call tone at a time through a lazily created single instance. RING plays the device's
 * default ringtone, and CONNECTING plays a ringback tone on the voice-call stream. play stops
 * whatever is sounding before it starts, and stop releases both sources; both methods are
 * synchronized, so the two fields change together.
 */
package lqm.myproject.avchat;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Build;

import lqm.myproject.App;

/**
 * 通话提示音：来电时响系统铃声，呼出等待时放回铃音，接通、挂断时 stop()
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        /**
         * 呼出等待对方接听（回铃音）
         */
        CONNECTING,
        /**
         * 来电响铃
         */
        RING
    }

    private static AVChatSoundPlayer instance;

    private Ringtone ringtone;
    private ToneGenerator toneGenerator;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    private AVChatSoundPlayer() {
    }

    /**
     * 开始播放，正在播放的先停掉
     */
    public synchronized void play(RingerTypeEnum type) {
        // Without this stop, a second play would leave the earlier ringtone or tone generator
        // still running.
        stop();
        Context context = App.getAppContext();
        if (type == RingerTypeEnum.RING) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                // Ringtone.setLooping exists only from API 28; below that the ringtone plays
                // through once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
                ringtone.play();
            }
        } else {
            // Eight tenths of MAX_VOLUME, which is 100, gives a volume of 80.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME * 8 / 10);
            toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}

// Stand-in for the NetEase NRTC SDK's AudioDeviceManager (the SDK is not served in a usable form):
// chooses where a call's sound goes (0 speakerphone, 1 wired headset, 2 earpiece, 3 bluetooth
// headset) through the system's AudioManager, and tells its listener when the route or the
// available devices change. RtcEngineImpl starts it itself (saving the system's audio state,
// asking for audio focus and starting the bluetooth and proximity managers); stop puts the system's
// state back. Main thread only. Written from RtcEngineImpl's calls.
package com.netease.nrtc.voice.device.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.threading.ThreadChecker;

import java.util.HashSet;
import java.util.Set;

public class AudioDeviceManager {

    private static final String TAG = "RtcAudioDeviceManager";

    static final int DEVICE_SPEAKER_PHONE = 0;
    static final int DEVICE_WIRED_HEADSET = 1;
    static final int DEVICE_EARPIECE = 2;
    static final int DEVICE_BLUETOOTH = 3;

    public interface Listener {
        /** an audio device failed; codes 1 to 5 (RtcEngineImpl maps them to device events) */
        void onAudioDeviceEvent(int code, String desc);

        void onAudioRouteChanged(int routing, Set<Integer> available);
    }

    public enum State {
        UNINITIALIZED,
        RUNNING
    }

    /** the audio mode a call sets */
    public static final class AudioConfig {
        public int mode = AudioManager.MODE_IN_COMMUNICATION;
    }

    /** the audio focus listener of a running manager: only logs focus changes */
    public static final class AudioDeviceManager$2 implements AudioManager.OnAudioFocusChangeListener {
        private final AudioDeviceManager manager;

        public AudioDeviceManager$2(AudioDeviceManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Trace.info(TAG, "audio focus change: " + focusChange + " (state " + manager.state + ")");
        }
    }

    public final Context context;
    public final AudioManager audioManager;
    public final AudioConfig audioConfig = new AudioConfig();
    public final BluetoothManager bluetoothManager;
    public final CallProximityManager proximityManager;
    public final Set<Integer> availableDevices = new HashSet<>();

    public State state = State.UNINITIALIZED;
    public Listener listener;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    // the system's audio state before start
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedSpeakerphoneOn;
    public boolean savedMicrophoneMute;

    public boolean hasWiredHeadset;
    /** the device in use, -1 before the first choice */
    public int selectedDevice = -1;
    /** the device last told to the listener */
    public int lastDevice = -1;
    /** the device used when nothing better is there, -1 until set */
    public int defaultDevice = -1;
    /** the device the user chose while running, -1 for none */
    private int userSelectedDevice = -1;
    private final Set<Integer> lastAvailable = new HashSet<>();

    public final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            Trace.info(TAG, "wired headset " + (hasWiredHeadset ? "plugged" : "unplugged"));
            updateAudioDeviceState();
        }
    };

    public AudioDeviceManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothManager = new BluetoothManager(context, this);
        this.proximityManager = new CallProximityManager(context);
    }

    public static String modeToString(int mode) {
        switch (mode) {
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            default:
                return "MODE_INVALID";
        }
    }

    public void setMicrophoneMute(boolean mute) {
        if (audioManager.isMicrophoneMute() != mute) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    /** Whether the proximity sensor turns the screen off (audio calls held to the ear). */
    public void setProximityEnabled(boolean enabled) {
        proximityManager.setScreenOffEnabled(enabled);
    }

    /**
     * Chooses the device: while running it is used at once (when available); before, it becomes
     * the default the next start uses.
     */
    public void setDevice(int device) {
        if (state == State.RUNNING) {
            userSelectedDevice = device;
            updateAudioDeviceState();
        } else {
            defaultDevice = device;
        }
    }

    /**
     * Works out the available devices and the one to use (the user's choice if available, else a
     * bluetooth or wired headset, else the default), routes the sound there, and tells the listener
     * of a change.
     */
    public void updateAudioDeviceState() {
        ThreadChecker.checkThread();
        if (state != State.RUNNING) {
            return;
        }
        availableDevices.clear();
        availableDevices.add(DEVICE_SPEAKER_PHONE);
        if (hasWiredHeadset) {
            availableDevices.add(DEVICE_WIRED_HEADSET);
        } else {
            availableDevices.add(DEVICE_EARPIECE);
        }
        if (bluetoothManager.state == BluetoothManager.State.HEADSET_AVAILABLE) {
            availableDevices.add(DEVICE_BLUETOOTH);
        }

        int device;
        if (availableDevices.contains(userSelectedDevice)) {
            device = userSelectedDevice;
        } else if (availableDevices.contains(DEVICE_BLUETOOTH)) {
            device = DEVICE_BLUETOOTH;
        } else if (availableDevices.contains(DEVICE_WIRED_HEADSET)) {
            device = DEVICE_WIRED_HEADSET;
        } else if (availableDevices.contains(defaultDevice)) {
            device = defaultDevice;
        } else {
            device = DEVICE_SPEAKER_PHONE;
        }

        selectedDevice = device;
        audioManager.setSpeakerphoneOn(device == DEVICE_SPEAKER_PHONE);
        if (device == DEVICE_BLUETOOTH) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }

        if (device != lastDevice || !availableDevices.equals(lastAvailable)) {
            lastDevice = device;
            lastAvailable.clear();
            lastAvailable.addAll(availableDevices);
            Trace.info(TAG, "audio route -> " + device + ", available " + availableDevices);
            if (listener != null) {
                listener.onAudioRouteChanged(device, new HashSet<>(availableDevices));
            }
        }
    }

    /** Stops a running manager and puts the system's audio state back. */
    public void stop() {
        if (state != State.RUNNING) {
            return;
        }
        ThreadChecker.checkThread();
        Trace.info(TAG, "stop");
        context.unregisterReceiver(wiredHeadsetReceiver);
        bluetoothManager.stop();
        proximityManager.stop();

        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        if (audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusListener = null;
        }

        state = State.UNINITIALIZED;
        listener = null;
        selectedDevice = -1;
        lastDevice = -1;
        userSelectedDevice = -1;
        availableDevices.clear();
        lastAvailable.clear();
    }
}

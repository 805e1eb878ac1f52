// Stand-in for the NetEase NRTC SDK's BluetoothManager (the SDK is not served in a usable form):
// follows the bluetooth headset (the HEADSET profile and its connection broadcasts) for the
// AudioDeviceManager, which starts it (RtcEngineImpl does, with the audio device manager) and
// stops it. A connected headset is available; the sound is routed to it by the AudioDeviceManager.
package com.netease.nrtc.voice.device.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.netease.nrtc.base.Trace;

public class BluetoothManager {

    private static final String TAG = "BluetoothManager";

    public enum State {
        UNINITIALIZED,
        HEADSET_UNAVAILABLE,
        HEADSET_AVAILABLE
    }

    public final Context context;
    public final AudioManager audioManager;
    private final AudioDeviceManager deviceManager;

    public State state = State.UNINITIALIZED;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice bluetoothDevice;
    public int scoConnectionAttempts;

    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) {
                return;
            }
            bluetoothHeadset = (BluetoothHeadset) proxy;
            bluetoothDevice = null;
            for (BluetoothDevice device : bluetoothHeadset.getConnectedDevices()) {
                bluetoothDevice = device;
            }
            setAvailable(bluetoothDevice != null);
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) {
                return;
            }
            bluetoothHeadset = null;
            bluetoothDevice = null;
            setAvailable(false);
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (state == State.UNINITIALIZED) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int connection = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                Trace.debug(TAG, "headset connection: " + stateToString(connection));
                if (connection == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    setAvailable(true);
                } else if (connection == BluetoothProfile.STATE_DISCONNECTED) {
                    bluetoothDevice = null;
                    setAvailable(false);
                }
            } else {
                Trace.debug(TAG, "bluetooth audio: " + action);
            }
        }
    };

    BluetoothManager(Context context, AudioDeviceManager deviceManager) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.deviceManager = deviceManager;
    }

    public static void logBluetoothAdapterInfo(BluetoothAdapter adapter) {
        Trace.debug(TAG, "BluetoothAdapter: enabled=" + adapter.isEnabled());
    }

    public static String stateToString(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "DISCONNECTING";
            default:
                return "INVALID";
        }
    }

    private void setAvailable(boolean available) {
        state = available ? State.HEADSET_AVAILABLE : State.HEADSET_UNAVAILABLE;
        Trace.debug(TAG, "BT state=" + state);
        deviceManager.updateAudioDeviceState();
    }

    /** Stops following the headset (when it was started). */
    void stop() {
        if (state == State.UNINITIALIZED) {
            return;
        }
        context.unregisterReceiver(receiver);
        if (bluetoothAdapter != null && bluetoothHeadset != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
        }
        bluetoothHeadset = null;
        bluetoothDevice = null;
        bluetoothAdapter = null;
        state = State.UNINITIALIZED;
        Trace.debug(TAG, "stop done");
    }
}

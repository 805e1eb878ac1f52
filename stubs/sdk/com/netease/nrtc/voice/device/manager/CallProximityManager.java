// Stand-in for the NetEase NRTC SDK's CallProximityManager (the SDK is not served in a usable
// form): while a call holds the phone to the ear, the proximity sensor turns the screen off (a
// PROXIMITY_SCREEN_OFF wake lock) when that is enabled (audio calls). RtcEngineImpl starts it with
// the audio device manager; the AudioDeviceManager stops it. The display watcher notes whether the
// screen is on.
package com.netease.nrtc.voice.device.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.view.Display;

import com.netease.nrtc.base.Trace;

public class CallProximityManager implements SensorEventListener {

    private static final String TAG = "CallProximityManager";
    /** nearer than this (cm, or the sensor's range) is "at the ear" */
    private static final float NEAR_CM = 5f;

    public final SensorManager sensorManager;
    /** the proximity sensor, or null when the device has none */
    public final Sensor proximitySensor;
    public boolean sensorRegistered;
    public boolean awaitingFirstEvent;
    public final ProximityLock proximityLock;
    public boolean lockEnabled;
    /** null without a display manager */
    public final DisplayWatcher displayWatcher;

    private boolean screenOffEnabled;
    private boolean near;

    CallProximityManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        proximityLock = new ProximityLock((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayWatcher = displayManager == null ? null : new DisplayWatcher(displayManager);
    }

    /** holds the screen off while enabled and near */
    public final class ProximityLock {
        private final PowerManager.WakeLock wakeLock;
        private boolean enabled;

        ProximityLock(PowerManager powerManager) {
            wakeLock = powerManager == null || !powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                    ? null
                    : powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "nrtc.voip.proximity");
        }

        public synchronized void setEnabled(boolean on) {
            enabled = on;
            apply();
        }

        synchronized void apply() {
            if (wakeLock == null) {
                return;
            }
            boolean hold = enabled && screenOffEnabled && near;
            if (hold && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!hold && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /** notes whether the default display is on */
    public final class DisplayWatcher implements DisplayManager.DisplayListener {
        public final DisplayManager displayManager;
        private boolean screenOn = true;

        DisplayWatcher(DisplayManager displayManager) {
            this.displayManager = displayManager;
        }

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Display display = displayManager.getDisplay(displayId);
            if (displayId == Display.DEFAULT_DISPLAY && display != null) {
                screenOn = display.getState() != Display.STATE_OFF;
                Trace.debug(TAG, "screen " + (screenOn ? "on" : "off"));
            }
        }
    }

    void setScreenOffEnabled(boolean enabled) {
        screenOffEnabled = enabled;
        proximityLock.apply();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        awaitingFirstEvent = false;
        near = event.values[0] < Math.min(NEAR_CM, proximitySensor.getMaximumRange());
        Trace.debug(TAG, near ? "near" : "far");
        proximityLock.apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Stops tracking (sensor, lock, display). */
    void stop() {
        Trace.info(TAG, "stop tracking");
        if (sensorRegistered) {
            sensorManager.unregisterListener(this);
            sensorRegistered = false;
        }
        if (lockEnabled) {
            proximityLock.setEnabled(false);
            lockEnabled = false;
        }
        if (displayWatcher != null) {
            displayWatcher.displayManager.unregisterDisplayListener(displayWatcher);
        }
        near = false;
    }
}

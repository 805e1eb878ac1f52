// Stand-in for the NetEase NRTC SDK's OrientationListener (the SDK is not served in a usable form):
// watches the accelerometer and reports the device's rotation (0 to 3, as Surface.ROTATION_0 to
// ROTATION_270) when it changes. RtcEngineImpl registers and unregisters sensorListener itself,
// under lock.
package com.netease.nrtc.utility;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public abstract class OrientationListener {

    /** below this share of gravity in the screen's plane the device lies flat: no rotation is told */
    private static final float MIN_TILT = 0.5f;

    public final Object lock = new Object();
    public final Handler handler;
    public final SensorManager sensorManager;
    /** the accelerometer, or null when the device has none */
    public final Sensor sensor;
    public final int rate = SensorManager.SENSOR_DELAY_UI;
    public final SensorListener sensorListener = new SensorListener();
    public boolean enabled;

    public OrientationListener(Context context, Handler handler) {
        this.handler = handler;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /** @param rotation 0 to 3 */
    public abstract void onOrientationChanged(int rotation);

    public final class SensorListener implements SensorEventListener {

        private int last = -1;

        /** Forgets the last rotation, so the next reading is told. */
        public void reset() {
            last = -1;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
            if (magnitude == 0f || Math.sqrt(x * x + y * y) < MIN_TILT * magnitude) {
                return;
            }
            int angle = (int) Math.round(Math.toDegrees(Math.atan2(-x, y)));
            if (angle < 0) {
                angle += 360;
            }
            int rotation = ((angle + 45) / 90) % 4;
            if (rotation != last) {
                last = rotation;
                onOrientationChanged(rotation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}

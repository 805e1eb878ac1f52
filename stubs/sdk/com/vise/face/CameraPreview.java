// Stand-in for the ViseFace library's CameraPreview (ViseFace is not served by any registry): the
// view that shows the camera's picture. It opens the camera (android.hardware.Camera, through the
// Android host), shows its preview on its surface once the surface is there, and closes it.
// Written from the callers here (FaceDetectorActivity takes its picture from getCamera()).
package com.vise.face;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private int cameraId = 0;
    private Camera camera;
    private boolean surfaceReady = false;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Which camera openCamera opens (0 the back one, 1 the front one on most phones).
     */
    void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Opens the camera, if not open yet; its preview starts as soon as the surface is there.
     */
    public void openCamera() {
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraId);
        if (surfaceReady) {
            startPreview();
        }
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * The open camera, or null when it is closed.
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * The pixels of the largest picture the open camera can take (0 when it is closed).
     */
    long getMaxPicturePixels() {
        if (camera == null) {
            return 0;
        }
        long max = 0;
        List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                max = Math.max(max, (long) size.width * size.height);
            }
        }
        return max;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "cannot show the camera's preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the preview follows the surface by itself
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}

/*
 * Runs a camera preview on this surface, driven by the surface lifecycle callbacks. The camera is
 * opened when the surface is created, the preview is restarted on each size change, and the camera
 * is released when the surface goes away. The single camera field is the shared state: it is null
 * after a failed open or after release, and later callbacks check it first.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：界面出现时打开前置摄像头（没有前置时用后置）并竖屏预览，界面销毁时释放相机
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraSurfaceView";
    private Camera camera;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering as the holder callback is what drives all camera work; nothing opens the
        // camera before the surface exists.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(findCameraId());
            // Rotates the preview 90 degrees so it displays upright in portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            // 相机被占用或没有相机权限
            Log.e(TAG, "open camera failed", e);
            // Releasing here leaves the field null, so surfaceChanged skips starting a preview.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            // The preview is stopped before restarting because the surface size may have changed.
            camera.stopPreview();
            camera.startPreview();
        } catch (RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private int findCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first front-facing camera id. If there is none, index 0 is used, which is
        // the first camera the system lists.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release and the field is cleared, so a second call
            // does nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

// Stand-in for the ViseFace library's DetectorProxy (ViseFace is not served by any registry):
// runs face detection on the camera preview. detector() checks the camera permission and the
// camera's pixels (telling the check listener), opens the camera and starts detecting; each
// camera frame then goes through the face detector, and its result to the data listener (and,
// if asked, the faces' frames onto the FaceRectView). release() stops and closes the camera.
//
// The camera is a device the stand-in does not have: it sees a face only in a frame that a
// test's (or the start's) own call deliverFrame hands it, a picture file with the rectangle where
// the face is. The first frame after detection starts has nothing in it, so the listener first
// hears of no face. Written from the callers here.
package com.vise.face;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DetectorProxy<T> {

    /** the fewest picture pixels a face picture needs (640 x 480) */
    public static final long MIN_PICTURE_PIXELS = 640L * 480L;

    private static final List<DetectorProxy<?>> detecting = new CopyOnWriteArrayList<>();

    private final CameraPreview cameraPreview;
    private final ICameraCheckListener checkListener;
    private final IFaceDetector<T> faceDetector;
    private final IDataListener dataListener;
    private final FaceRectView faceRectView;
    private final boolean drawFaceRect;
    private final int cameraId;
    private final int maxFacesCount;
    /** whether a face must come out as a rectangle; the camera's faces always are */
    private final boolean faceIsRect;
    private final int faceRectColor;

    private DetectorProxy(Builder<T> builder) {
        this.cameraPreview = builder.cameraPreview;
        this.checkListener = builder.checkListener;
        this.faceDetector = builder.faceDetector;
        this.dataListener = builder.dataListener;
        this.faceRectView = builder.faceRectView;
        this.drawFaceRect = builder.drawFaceRect;
        this.cameraId = builder.cameraId;
        this.maxFacesCount = builder.maxFacesCount;
        this.faceIsRect = builder.faceIsRect;
        this.faceRectColor = builder.faceRectColor;
    }

    /**
     * Starts detecting (again, after a pause). Stops at the first check that fails.
     */
    public void detector() {
        boolean havePermission = ContextCompat.checkSelfPermission(cameraPreview.getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (checkListener != null) {
            checkListener.checkPermission(havePermission);
        }
        if (!havePermission) {
            return;
        }
        cameraPreview.setCameraId(cameraId);
        cameraPreview.openCamera();
        long pixels = cameraPreview.getMaxPicturePixels();
        boolean haveEnough = pixels >= MIN_PICTURE_PIXELS;
        if (checkListener != null) {
            checkListener.checkPixels(pixels, haveEnough);
        }
        if (!haveEnough) {
            return;
        }
        if (!detecting.contains(this)) {
            detecting.add(this);
        }
        onFrame(new DetectorData(null, null));
    }

    public void release() {
        detecting.remove(this);
        cameraPreview.closeCamera();
    }

    private void onFrame(DetectorData data) {
        faceDetector.detector(data, maxFacesCount);
        if (drawFaceRect && faceRectView != null) {
            faceRectView.drawFaceRect(data.getFaceRectList(), faceRectColor);
        }
        if (dataListener != null) {
            dataListener.onDetectorData(data);
        }
    }

    // -------- for tests and the start

    /**
     * The camera sees a frame: the picture at picturePath, with a face at faceRect (in the
     * picture's pixels), or no face when faceRect is null. Each detection running with its
     * camera open gets it, on the calling thread.
     */
    public static void deliverFrame(String picturePath, Rect faceRect) {
        for (DetectorProxy<?> proxy : detecting) {
            if (proxy.cameraPreview.getCamera() != null) {
                proxy.onFrame(new DetectorData(picturePath, faceRect == null ? null : new Rect(faceRect)));
            }
        }
    }

    public static class Builder<T> {
        private final CameraPreview cameraPreview;
        private ICameraCheckListener checkListener;
        private IFaceDetector<T> faceDetector;
        private IDataListener dataListener;
        private FaceRectView faceRectView;
        private boolean drawFaceRect = false;
        private int cameraId = 0;
        private int maxFacesCount = 1;
        private boolean faceIsRect = false;
        private int faceRectColor = Color.YELLOW;

        public Builder(CameraPreview cameraPreview) {
            this.cameraPreview = cameraPreview;
        }

        public Builder<T> setCheckListener(ICameraCheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public Builder<T> setFaceDetector(IFaceDetector<T> faceDetector) {
            this.faceDetector = faceDetector;
            return this;
        }

        public Builder<T> setDataListener(IDataListener dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        public Builder<T> setFaceRectView(FaceRectView faceRectView) {
            this.faceRectView = faceRectView;
            return this;
        }

        public Builder<T> setDrawFaceRect(boolean drawFaceRect) {
            this.drawFaceRect = drawFaceRect;
            return this;
        }

        public Builder<T> setCameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder<T> setMaxFacesCount(int maxFacesCount) {
            this.maxFacesCount = maxFacesCount;
            return this;
        }

        public Builder<T> setFaceIsRect(boolean faceIsRect) {
            this.faceIsRect = faceIsRect;
            return this;
        }

        public Builder<T> setFaceRectColor(int faceRectColor) {
            this.faceRectColor = faceRectColor;
            return this;
        }

        public DetectorProxy<T> build() {
            return new DetectorProxy<>(this);
        }
    }
}

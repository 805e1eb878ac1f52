// Stand-in for the NetEase NRTC SDK's VideoEngineWrapper (the SDK is not served in a usable form:
// the only release a registry holds runs on native code, library nrtc_engine): the video engine:
// the local video (camera capture, encoder, local canvas), the other users' video
// (RemoteVideoRegistry) and the frame processor (crop, rotation). The camera is a stand-in: a
// capture starts when the device lists a camera (android.hardware.Camera), and the engine is told
// so (onVideoCapturerStarted, or false when there is none); it delivers no pictures, so nothing is
// encoded or sent and a snapshot has no picture. The capture size goes to the bitrate controller.
// Written from RtcEngineImpl's calls.
package com.netease.nrtc.video.engine;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.VideoResolution;
import com.netease.nrtc.utility.bitrate.BitrateController;
import com.netease.nrtc.video.RemoteVideoRegistry;
import com.netease.nrtc.video.capture.camera.CameraUtil;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.Map;

public final class VideoEngineWrapper {

    private static final String TAG = "VideoEngine2_J";
    /** the session id of the local video in startRendering / stopRendering */
    private static final long SESSION_LOCAL = 0;

    public long localUid;
    public LocalVideo localVideo;
    public RemoteVideoRegistry remoteVideo;
    public Processor processor = new Processor();

    /** the net protocol each user's video uses, and its codec index */
    private final Map<Long, Integer> protocols = new HashMap<>();
    private final Map<Long, Integer> userProtocols = new HashMap<>();
    private final Map<Long, Integer> codecIndexes = new HashMap<>();

    /**
     * @param localCallback  told of the camera and the local video
     * @param remoteCallback told of the other users' video
     */
    public VideoEngineWrapper(Context context, VideoCallback localCallback, VideoCallback remoteCallback) {
        localVideo = new LocalVideo(context, localCallback);
        remoteVideo = new RemoteVideoRegistry(remoteCallback);
    }

    /** crop and rotation of frames before they are sent or drawn */
    public static final class Processor {
        boolean cropBeforeSend;
        boolean rotateBeforeRender;
        int orientation;
        boolean disposed;

        public synchronized void dispose() {
            disposed = true;
        }
    }

    /** the local video: camera, encoder and the local canvas */
    public final class LocalVideo {
        private final VideoCallback callback;
        private VideoFormat preferred;
        private VideoFormat current;
        private boolean capturing;
        private int cameraIndex = -1;
        private boolean sending;
        private boolean rendering;
        private boolean hardwareEncoder;
        private boolean frameFilter;
        private int captureRotation;
        private SurfaceView previewDisplay;
        private long userId;
        private VideoResolution decodeResolution;
        private boolean liveMode;
        private IVideoRender canvas;
        private boolean mirror;
        private int renderMode;
        private long recordingUid;
        private int bitrate;
        private int keyFrameRequests;

        LocalVideo(Context context, VideoCallback callback) {
            this.callback = callback;
            this.preferred = VideoResolutions.formatOf(VideoSettings.defaultResolutionIndex(context, false));
        }

        public synchronized boolean isCapturing() {
            return capturing;
        }

        /** the format the camera delivers, or, when it is off, the one it would start at */
        public synchronized VideoFormat currentFormat() {
            return capturing ? current : preferred;
        }

        public synchronized VideoFormat preferredFormat() {
            return preferred;
        }

        public synchronized int getCameraIndex() {
            return capturing ? cameraIndex : -1;
        }

        /** Starts the camera facing front or back at the size and rate. */
        public void startCapture(boolean front, int width, int height, int fps) {
            boolean started;
            synchronized (this) {
                preferred = new VideoFormat(width, height, fps);
                if (Camera.getNumberOfCameras() <= 0) {
                    started = false;
                } else {
                    String id = CameraUtil.cameraIdOf(front ? Camera.CameraInfo.CAMERA_FACING_FRONT
                            : Camera.CameraInfo.CAMERA_FACING_BACK);
                    cameraIndex = id == null ? 0 : Integer.parseInt(id);
                    current = preferred;
                    capturing = true;
                    started = true;
                }
            }
            Trace.info(TAG, "start capture " + width + "x" + height + "@" + fps + (started ? " ok" : " failed, no camera"));
            if (started) {
                BitrateController.getInstance().setVideoResolution(width, height);
            }
            callback.onVideoCapturerStarted(started);
        }

        public void stopCapture() {
            synchronized (this) {
                if (!capturing) {
                    return;
                }
                capturing = false;
                sending = false;
            }
            Trace.info(TAG, "stop capture");
            callback.onVideoCapturerStopped();
        }

        /** the camera's size or rate changes (at once, if it runs) */
        void setFormat(int width, int height, int fps) {
            boolean running;
            synchronized (this) {
                preferred = new VideoFormat(width, height, fps);
                running = capturing;
                if (running) {
                    current = preferred;
                }
            }
            if (running) {
                BitrateController.getInstance().setVideoResolution(width, height);
            }
        }

        /** Turns to the next camera, if the device has more than one. */
        public void switchCamera() {
            synchronized (this) {
                int count = Camera.getNumberOfCameras();
                if (!capturing || count < 2) {
                    return;
                }
                cameraIndex = (cameraIndex + 1) % count;
            }
            Trace.info(TAG, "switch camera -> " + cameraIndex);
        }

        /** @return false when the camera is off; otherwise the result comes through onSnapshot */
        public boolean takeSnapshot() {
            long uid;
            synchronized (this) {
                if (!capturing) {
                    return false;
                }
                uid = userId;
            }
            callback.onSnapshot(uid, false, null);
            return true;
        }

        /** the camera runs and its video is sent */
        public synchronized boolean isActive() {
            return capturing && sending;
        }

        public synchronized boolean isHardwareEncoder() {
            return hardwareEncoder;
        }

        public synchronized boolean setCanvas(IVideoRender canvas, boolean mirror, int mode) {
            this.canvas = canvas;
            this.mirror = mirror;
            this.renderMode = mode;
            return true;
        }

        public synchronized void setPreviewDisplay(SurfaceView display) {
            previewDisplay = display;
        }

        public synchronized void setFrameFilter(boolean on) {
            frameFilter = on;
        }

        public synchronized boolean isFrameFilter() {
            return frameFilter;
        }

        public synchronized void setCaptureRotation(int degrees) {
            captureRotation = degrees;
        }

        public synchronized void setUserId(long uid) {
            userId = uid;
        }

        public synchronized void setDecodeResolution(VideoResolution resolution) {
            decodeResolution = resolution;
        }

        public synchronized void setLiveMode(boolean on) {
            liveMode = on;
        }

        public synchronized void setRecordingUid(long uid) {
            recordingUid = uid;
        }

        public synchronized void setBitrate(int bps) {
            bitrate = bps;
        }

        public synchronized void requestKeyFrame() {
            keyFrameRequests++;
        }

        public void dispose() {
            stopCapture();
            synchronized (this) {
                canvas = null;
                previewDisplay = null;
                rendering = false;
            }
        }

        synchronized void setSending(boolean on) {
            sending = on;
            if (on) {
                hardwareEncoder = VideoSettings.useHardwareEncoder();
            }
        }

        synchronized void setRendering(boolean on) {
            rendering = on;
        }

        synchronized void refreshEncoder() {
            hardwareEncoder = VideoSettings.useHardwareEncoder();
        }
    }

    // ---------------------------------------------------------------- settings

    public void setOrientation(int degrees) {
        synchronized (processor) {
            processor.orientation = degrees;
        }
    }

    public void setCropBeforeSend(boolean on) {
        synchronized (processor) {
            processor.cropBeforeSend = on;
        }
    }

    public void setRotateBeforeRender(boolean on) {
        synchronized (processor) {
            processor.rotateBeforeRender = on;
        }
    }

    public void setCaptureFormat(int width, int height, int fps) {
        localVideo.setFormat(width, height, fps);
    }

    /** Picks the encoder (true) or the decoders (false) again, after the codec settings changed. */
    public void refreshCodec(boolean encoder) {
        if (encoder) {
            localVideo.refreshEncoder();
        } else {
            remoteVideo.setHardwareDecoders(VideoSettings.useHardwareDecoder());
        }
    }

    public synchronized void setProtocol(long uid, int version) {
        protocols.put(uid, version);
    }

    public synchronized void setUserProtocol(long uid, int version) {
        userProtocols.put(uid, version);
    }

    public synchronized void setCodecIndex(long uid, int index) {
        codecIndexes.put(uid, index);
    }

    // ---------------------------------------------------------------- sending and receiving

    public void startSend() {
        localVideo.setSending(true);
    }

    public void stopSend() {
        localVideo.setSending(false);
    }

    public void startRendering(long uid) {
        if (uid == SESSION_LOCAL) {
            localVideo.setRendering(true);
        } else {
            remoteVideo.setRendering(uid, true);
        }
    }

    public void stopRendering(long uid) {
        if (uid == SESSION_LOCAL) {
            localVideo.setRendering(false);
        } else {
            remoteVideo.setRendering(uid, false);
        }
    }

    public void prepareReceive(long uid) {
        remoteVideo.prepare(uid, VideoSettings.useHardwareDecoder());
    }

    public void stopReceive(long uid) {
        remoteVideo.stop(uid);
    }

    public void removeChannel(long uid) {
        remoteVideo.remove(uid);
        synchronized (this) {
            protocols.remove(uid);
            userProtocols.remove(uid);
            codecIndexes.remove(uid);
        }
    }
}

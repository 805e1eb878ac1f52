// Stand-in for the ViseFace library's DetectorData (ViseFace is not served by any registry): the
// result of face detection on one camera frame: how many faces, and where (in the frame's
// pixels).
package com.vise.face;

import android.graphics.Rect;

import java.util.Arrays;

public class DetectorData {

    /** the frame: the picture the camera saw (a file), or null for a frame with nothing in it */
    final String picturePath;
    /** where the camera itself saw a face in the frame, or null */
    final Rect cameraFaceRect;

    private int facesCount;
    private Rect[] faceRectList = new Rect[0];

    DetectorData(String picturePath, Rect cameraFaceRect) {
        this.picturePath = picturePath;
        this.cameraFaceRect = cameraFaceRect;
    }

    public int getFacesCount() {
        return facesCount;
    }

    public Rect[] getFaceRectList() {
        return faceRectList;
    }

    void setFaces(Rect[] faceRectList) {
        this.faceRectList = faceRectList;
        this.facesCount = faceRectList.length;
    }

    @Override
    public String toString() {
        return "DetectorData{facesCount=" + facesCount + ", faceRectList=" + Arrays.toString(faceRectList)
                + ", picture=" + picturePath + "}";
    }
}

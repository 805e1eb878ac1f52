// Stand-in for the ViseFace library's NormalFaceDetector (ViseFace is not served by any
// registry): the detector that relies on the camera's own face finding: the faces of a frame are
// the ones the camera reported with it (at most maxFacesCount). A frame the camera saw no face in
// has none.
package com.vise.face;

import android.graphics.Rect;

public class NormalFaceDetector<T> implements IFaceDetector<T> {

    @Override
    public void detector(DetectorData data, int maxFacesCount) {
        if (data.cameraFaceRect == null || maxFacesCount < 1) {
            data.setFaces(new Rect[0]);
        } else {
            data.setFaces(new Rect[]{new Rect(data.cameraFaceRect)});
        }
    }
}

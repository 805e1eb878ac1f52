// Stand-in for the ViseFace library's IFaceDetector (ViseFace is not served by any registry): a
// face detector, which looks at a camera frame and fills its DetectorData with the faces found.
// T is the type of the camera frames' data it is meant for.
package com.vise.face;

public interface IFaceDetector<T> {
    /**
     * Fills data (one camera frame) with the faces found in it, at most maxFacesCount.
     */
    void detector(DetectorData data, int maxFacesCount);
}

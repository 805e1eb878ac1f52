// Stand-in for the ViseFace library's ICameraCheckListener (ViseFace is not served by any
// registry): told, when detection starts, whether the app may use the camera and whether the
// camera has enough pixels for a face picture.
package com.vise.face;

public interface ICameraCheckListener {
    void checkPermission(boolean havePermission);

    void checkPixels(long pixels, boolean haveEnough);
}

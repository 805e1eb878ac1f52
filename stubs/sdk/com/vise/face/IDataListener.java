// Stand-in for the ViseFace library's IDataListener (ViseFace is not served by any registry):
// gets the detector's result for each camera frame.
package com.vise.face;

public interface IDataListener {
    void onDetectorData(DetectorData data);
}

// Stand-in for the UCS (云之讯) call SDK's UCSCameraType (a vendor SDK not served by any registry):
// which video a camera refresh is about: the local camera only, or all (local and remote).
package com.yzx.api;

public enum UCSCameraType {
    LOCALCAMERA,
    ALL
}

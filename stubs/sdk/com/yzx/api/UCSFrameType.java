// Stand-in for the UCS (云之讯) call SDK's UCSFrameType (a vendor SDK not served by any registry):
// how the video is drawn in its view when refreshed; the app uses FRAME.
package com.yzx.api;

public enum UCSFrameType {
    FRAME
}

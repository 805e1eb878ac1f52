// Stand-in for the UCS (云之讯) call SDK's ConnectionListener (a vendor SDK not served by any
// registry): told whether the connection to the call service was made.
package com.yzx.listenerInterface;

import com.yzxtcp.data.UcsReason;

public interface ConnectionListener {
    void onConnectionSuccessful();

    void onConnectionFailed(UcsReason reason);
}

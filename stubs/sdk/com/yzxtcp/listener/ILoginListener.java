// Stand-in for the UCS (云之讯) call SDK's ILoginListener (a vendor SDK not served by any
// registry): the result of UCSManager.connect; reason 300107 means signed in.
package com.yzxtcp.listener;

import com.yzxtcp.data.UcsReason;

public interface ILoginListener {
    void onLogin(UcsReason reason);
}

// Stand-in for the UCS (云之讯) call SDK's UcsReason (a vendor SDK not served by any registry): the
// reason code and text that come with a login result, a hang-up or a failure.
package com.yzxtcp.data;

public class UcsReason {
    private final int reason;
    private final String msg;

    public UcsReason(int reason, String msg) {
        this.reason = reason;
        this.msg = msg;
    }

    public int getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "UcsReason{" + reason + ", " + msg + "}";
    }
}

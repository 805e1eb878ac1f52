// Stand-in for the NetEase NRTC SDK's NetworkTypeObserver (the SDK is not served in a usable form):
// told by NetworkTypeMonitor when the network type (a NetworkTypeHelper level) changes.
package com.netease.nrtc.utility.network;

public interface NetworkTypeObserver {
    void onNetworkTypeChanged(int networkType);
}

// Stand-in for the NetEase NRTC SDK's NetworkMonitorListener (the SDK is not served in a usable
// form): told by NetworkMonitor when the connection type (a NetworkTypeHelper level) changes.
package com.netease.nrtc.utility.network;

public interface NetworkMonitorListener {
    void onConnectionTypeChanged(int networkType);
}

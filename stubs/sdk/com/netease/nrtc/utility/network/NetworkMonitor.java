// Stand-in for the NetEase NRTC SDK's NetworkMonitor (the SDK is not served in a usable form):
// while monitoring, listens to the system's connectivity broadcast and tells its listeners the new
// connection type (a NetworkTypeHelper level) when it changes. One instance serves all engines.
package com.netease.nrtc.utility.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netease.nrtc.utility.ReceiverUtil;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitor {

    public static NetworkMonitor instance;

    private static final List<NetworkMonitorListener> listeners = new ArrayList<>();

    private final Context context;
    private boolean monitoring;
    private int connectionType;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int type = NetworkTypeHelper.getNetworkType(context);
            List<NetworkMonitorListener> targets;
            synchronized (NetworkMonitor.this) {
                if (!monitoring || type == connectionType) {
                    return;
                }
                connectionType = type;
            }
            synchronized (NetworkMonitor.class) {
                targets = new ArrayList<>(listeners);
            }
            for (NetworkMonitorListener listener : targets) {
                listener.onConnectionTypeChanged(type);
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void addListener(NetworkMonitorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(NetworkMonitorListener listener) {
        listeners.remove(listener);
    }

    public synchronized void setMonitoring(boolean on) {
        if (on == monitoring) {
            return;
        }
        monitoring = on;
        if (on) {
            connectionType = NetworkTypeHelper.getNetworkType(context);
            ReceiverUtil.registerReceiver(context, receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}

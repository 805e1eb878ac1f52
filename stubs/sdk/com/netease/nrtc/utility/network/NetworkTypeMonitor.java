// Stand-in for the NetEase NRTC SDK's NetworkTypeMonitor (the SDK is not served in a usable form):
// tells its observers when the network type (a NetworkTypeHelper level) changes. While it has
// observers it listens to the system's connectivity broadcast, in the engine's application context
// (AppContextHolder).
package com.netease.nrtc.utility.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netease.nrtc.engine.impl.AppContextHolder;
import com.netease.nrtc.utility.ReceiverUtil;

import java.util.ArrayList;
import java.util.List;

public final class NetworkTypeMonitor {

    private static final List<NetworkTypeObserver> observers = new ArrayList<>();
    private static Context context;
    private static int networkType;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<NetworkTypeObserver> targets;
            int type;
            synchronized (NetworkTypeMonitor.class) {
                if (context == null) {
                    return;
                }
                type = NetworkTypeHelper.getNetworkType(context);
                if (type == networkType) {
                    return;
                }
                networkType = type;
                targets = new ArrayList<>(observers);
            }
            for (NetworkTypeObserver observer : targets) {
                observer.onNetworkTypeChanged(type);
            }
        }
    };

    private NetworkTypeMonitor() {
    }

    public static synchronized void register(NetworkTypeObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (context == null) {
            context = AppContextHolder.appContext;
            networkType = NetworkTypeHelper.getNetworkType(context);
            ReceiverUtil.registerReceiver(context, receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregister(NetworkTypeObserver observer) {
        observers.remove(observer);
        if (observers.isEmpty() && context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }
}

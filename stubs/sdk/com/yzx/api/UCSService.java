// Stand-in for the UCS (云之讯) call SDK's UCSService (a vendor SDK not served by any registry):
// starting the SDK and registering for connection events. The call service is not rebuilt: init
// is remembered (for a test to read) and the connection listeners are kept; the sign-in result
// itself comes through UCSManager.connect's listener.
package com.yzx.api;

import android.content.Context;

import com.yzx.listenerInterface.ConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCSService {

    private static final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private static Context context;
    private static boolean initFlag;

    /**
     * @param flag the SDK's start switch (the app passes true)
     */
    public static synchronized void init(Context context, boolean flag) {
        UCSService.context = context;
        UCSService.initFlag = flag;
    }

    public static void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    // -------- for tests

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    public static synchronized boolean getInitFlag() {
        return initFlag;
    }

    public static List<ConnectionListener> getConnectionListeners() {
        return connectionListeners;
    }
}

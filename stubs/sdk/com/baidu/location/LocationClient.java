// Stand-in for Baidu location's LocationClient (the Baidu location SDK is not served by any
// registry). The location service is not rebuilt and the stand-in finds no position by itself:
// a started client reports a position to its listeners (on the main thread) only when a test's
// (or the start's) own call setLocation gives one, at once if it is running or else when it
// starts. Without that, listeners hear nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final List<LocationClient> runningClients = new CopyOnWriteArrayList<>();
    private static volatile BDLocation location;

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is only stored: mode, GPS and scan interval change nothing here, whereas Baidu's
     * client locates by them.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!runningClients.contains(this)) {
            runningClients.add(this);
        }
        BDLocation known = location;
        if (known != null) {
            report(known);
        }
    }

    public void stop() {
        runningClients.remove(this);
    }

    public boolean isStarted() {
        return runningClients.contains(this);
    }

    private void report(final BDLocation found) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(found);
                }
            }
        });
    }

    // -------- for tests and the start

    /**
     * Where the device is: each running client reports it now, and each client started later
     * reports it when it starts.
     */
    public static void setLocation(double latitude, double longitude, String city, String addrStr) {
        BDLocation found = new BDLocation(latitude, longitude, city, addrStr);
        location = found;
        for (LocationClient client : runningClients) {
            client.report(found);
        }
    }
}

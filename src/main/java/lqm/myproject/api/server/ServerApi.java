/*
 * Keeps one ServerApi per host flag in a static SparseArray. Each is created on first request with
 * the URL from HostType.getHost and reused afterwards; the check and the put run without any
 * locking.
 */
package lqm.myproject.api.server;

import android.util.SparseArray;

import lqm.myproject.api.Api;

public class ServerApi extends Api<ServerApiService> {

    private static SparseArray<ServerApi> apis = new SparseArray<>(HostType.HOST_COUNT);

    private ServerApi(int hostType) {
        super(HostType.getHost(hostType));
    }

    public static ServerApi getInstance(int hostType) {
        ServerApi api = apis.get(hostType);
        if (api == null) {
            api = new ServerApi(hostType);
            apis.put(hostType, api);
        }
        return api;
    }
}

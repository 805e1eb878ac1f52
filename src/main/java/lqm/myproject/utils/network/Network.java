/*
 * Queries the connectivity service for the active network and maps it to a small NetType enum. The
 * enum's integer values are the codes that observers receive.
 */
package lqm.myproject.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态和类型
 */
public class Network {

    /**
     * 网络类型，value 为通知观察者时使用的数值
     */
    public enum NetType {
        /**
         * Each constant has a fixed integer code, so the codes stay the same if the constants are
         * reordered.
         */
        NONE(0), WIFI(1), MOBILE(2), OTHER(3);

        public final int value;

        NetType(int value) {
            this.value = value;
        }
    }

    /**
     * Returns null when the service is unavailable or there is no active network; both public
     * methods treat null as disconnected.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型，未连接时为 NONE
     */
    public static NetType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not yet connected also reports NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            // Any other transport type, such as ethernet, maps to OTHER.
            default:
                return NetType.OTHER;
        }
    }
}

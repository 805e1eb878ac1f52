// Stand-in for Tencent MTA's StatService (MTA is not served by any registry): app analytics. Not
// rebuilt: a start is remembered (app key and SDK version, for a test to read) and nothing is
// sent anywhere. Starting without a context or an app key fails, as it cannot identify the app.
package com.tencent.stat;

import android.content.Context;
import android.text.TextUtils;

public class StatService {

    private static String appKey;
    private static String sdkVersion;

    public static synchronized void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        if (context == null || TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("MTA cannot start without a context and an app key");
        }
        StatService.appKey = appKey;
        StatService.sdkVersion = sdkVersion;
    }

    // -------- for tests

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized String getSdkVersion() {
        return sdkVersion;
    }
}

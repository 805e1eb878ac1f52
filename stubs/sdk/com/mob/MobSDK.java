// Stand-in for MobSDK's MobSDK (Mob's SDK is not served by any registry): the start of Mob's
// services (ShareSDK). Not rebuilt: init is remembered for a test to read.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static synchronized void init(Context context) {
        // This stub only stores the context. MobSDK's init also starts its services.
        MobSDK.context = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }
}

// Stand-in for the NetEase NRTC SDK's ReceiverUtil (the SDK is not served in a usable form):
// registers a receiver of system broadcasts (headset, bluetooth), which from API 33 must say
// whether it is exported; the broadcasts come from the system, so it is.
package com.netease.nrtc.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverUtil {

    private ReceiverUtil() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}

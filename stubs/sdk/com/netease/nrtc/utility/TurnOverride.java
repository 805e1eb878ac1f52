// Stand-in for the NetEase NRTC SDK's TurnOverride (the SDK is not served in a usable form): a
// stored relay (TURN) server that, when set, replaces the relay list of every join (a debugging
// aid). It is read from the SharedPreferences file "nrtc_turn_override", key "turn_address";
// nothing in the app writes it, so it is normally off.
package com.netease.nrtc.utility;

import android.content.Context;
import android.text.TextUtils;

public final class TurnOverride {

    private static final String PREFS = "nrtc_turn_override";
    private static final String KEY_ADDRESS = "turn_address";

    private static final TurnOverride instance = new TurnOverride();

    public volatile boolean enabled;
    public volatile String turnAddress;

    private TurnOverride() {
    }

    public static TurnOverride getInstance() {
        return instance;
    }

    /** @return the stored relay address, or null */
    public static String readPreference(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null);
    }

    /** Takes the stored address. @return whether there is one (the override is on) */
    public boolean applyPreference(String address) {
        turnAddress = address;
        return !TextUtils.isEmpty(address);
    }
}

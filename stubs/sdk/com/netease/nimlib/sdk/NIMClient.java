// Stand-in for the NetEase NIM SDK's NIMClient (the NIM SDK is not served in a usable form: the
// only version a registry holds runs on native code). The IM service is not rebuilt: init only
// remembers its arguments (for a test to read), and getService hands out the stand-in services
// (AuthService, MsgServiceObserve), which never reach an IM server. Written from the callers here.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static Context context;
    private static LoginInfo initLoginInfo;
    private static SDKOptions options;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * @param info the account to sign in with at start, or null when none is stored
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.initLoginInfo = info;
        NIMClient.options = options;
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            if (clazz == AuthService.class) {
                service = new AuthService();
            } else if (clazz == MsgServiceObserve.class) {
                service = new MsgServiceObserve();
            } else {
                throw new IllegalArgumentException("no such service in the IM stand-in: " + clazz.getName());
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    // -------- what the app handed to init (for tests)

    public static Context getContext() {
        return context;
    }

    public static LoginInfo getInitLoginInfo() {
        return initLoginInfo;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}

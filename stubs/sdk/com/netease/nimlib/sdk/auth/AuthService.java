// Stand-in for the NetEase NIM SDK's AuthService (the NIM SDK is not served in a usable form):
// signing in to and out of the IM service, which is not rebuilt. It remembers each login and
// logout (for a test to read). A login is answered on the main thread, after the caller set its
// callback, as the service answers when it cannot be reached: onFailed(408), the request timed
// out. Only when a test's own call setLoginAccepted(true) stands for a reachable service that
// accepts the account does a login (with an account) answer onSuccess with its LoginInfo.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthService {

    /** the failure code of a login that got no answer: the request timed out */
    public static final int CODE_TIMEOUT = 408;

    private static volatile boolean loginAccepted = false;
    private static final List<LoginInfo> logins = Collections.synchronizedList(new ArrayList<LoginInfo>());
    private static int logoutCount = 0;

    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        logins.add(info);
        return new InvocationFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            callback.onException(new IllegalArgumentException("LoginInfo is null"));
                        } else if (loginAccepted) {
                            callback.onSuccess(info);
                        } else {
                            callback.onFailed(CODE_TIMEOUT);
                        }
                    }
                });
            }
        };
    }

    public void logout() {
        synchronized (AuthService.class) {
            logoutCount++;
        }
    }

    // -------- for tests

    /**
     * Makes later logins succeed (true) or time out as without a service (false, the default).
     */
    public static void setLoginAccepted(boolean accepted) {
        loginAccepted = accepted;
    }

    /** every LoginInfo handed to login, in order (null when the app had none) */
    public static List<LoginInfo> getLogins() {
        synchronized (logins) {
            return new ArrayList<>(logins);
        }
    }

    public static synchronized int getLogoutCount() {
        return logoutCount;
    }
}

// Stand-in for the UCS (云之讯) call SDK's UCSManager (a vendor SDK not served by any registry):
// signing in to the intercom call service with a token, and out. The service is not rebuilt: each
// token is remembered (for a test to read) and a login is answered, on the calling thread, as
// the service answers when it cannot be reached (reason 408, 连接超时). Only when a test's own
// call setLoginAccepted(true) stands for a reachable service that accepts the token is the answer
// reason 300107, signed in.
package com.yzxtcp;

import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import java.util.ArrayList;
import java.util.List;

public class UCSManager {

    /** signed in */
    public static final int REASON_LOGIN_SUCCESS = 300107;
    /** no answer from the service: the login timed out */
    public static final int REASON_TIMEOUT = 408;

    private static boolean loginAccepted = false;
    private static boolean connected = false;
    private static final List<String> tokens = new ArrayList<>();
    private static int disconnectCount = 0;

    public static void connect(String token, ILoginListener listener) {
        UcsReason reason;
        synchronized (UCSManager.class) {
            tokens.add(token);
            connected = loginAccepted;
            reason = loginAccepted ? new UcsReason(REASON_LOGIN_SUCCESS, "登录成功")
                    : new UcsReason(REASON_TIMEOUT, "连接超时");
        }
        if (listener != null) {
            listener.onLogin(reason);
        }
    }

    public static synchronized void disconnect() {
        connected = false;
        disconnectCount++;
    }

    // -------- for tests

    /**
     * Makes later logins succeed (true) or time out as without a service (false, the default).
     */
    public static synchronized void setLoginAccepted(boolean accepted) {
        loginAccepted = accepted;
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    /** every token handed to connect, in order */
    public static synchronized List<String> getTokens() {
        return new ArrayList<>(tokens);
    }

    public static synchronized int getDisconnectCount() {
        return disconnectCount;
    }
}

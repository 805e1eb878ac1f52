// Stand-in for the NetEase NRTC SDK's ThreadChecker (the SDK is not served in a usable form): the
// audio device managers touch the system's AudioManager and receivers from the main thread only;
// checkThread throws when called from another thread.
package com.netease.nrtc.base.threading;

import android.os.Looper;

public final class ThreadChecker {

    private ThreadChecker() {
    }

    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on main thread: " + Thread.currentThread().getName());
        }
    }
}

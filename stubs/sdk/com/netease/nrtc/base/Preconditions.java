// Stand-in for the NetEase NRTC SDK's Preconditions (the SDK is not served in a usable form):
// argument and state checks that throw, and check, which only logs a failed step.
package com.netease.nrtc.base;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkArgument(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Logs the outcome of one step (for example "voe#create") and hands the outcome back.
     */
    public static boolean check(boolean ok, String tag, String step) {
        if (ok) {
            Trace.debug(tag, step + " ok");
        } else {
            Trace.error(tag, step + " failed");
        }
        return ok;
    }
}

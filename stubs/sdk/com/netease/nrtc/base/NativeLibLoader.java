// Stand-in for the NetEase NRTC SDK's NativeLibLoader (the SDK is not served in a usable form: the
// only release a registry holds runs on native code). The engine's native libraries
// (nrtc_network, nrtc_engine) are replaced by the Java stand-ins in com.netease.nrtc.net,
// com.netease.nrtc.voice and com.netease.nrtc.video, so nothing is loaded: the loader only
// remembers which libraries were asked for.
package com.netease.nrtc.base;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NativeLibLoader {

    private static final Set<String> loaded = new LinkedHashSet<>();

    private NativeLibLoader() {
    }

    public static synchronized void load(String name) {
        if (loaded.add(name)) {
            Trace.info("NativeLibLoader", "load " + name + " (Java stand-in, no native library)");
        }
    }
}

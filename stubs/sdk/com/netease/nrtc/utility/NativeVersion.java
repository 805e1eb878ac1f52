// Stand-in for the NetEase NRTC SDK's NativeVersion (the SDK is not served in a usable form: the
// only release a registry holds runs on native code): the build version of the native engine. The
// native parts are the Java stand-ins built with this SDK side, so their version is its version.
package com.netease.nrtc.utility;

import com.netease.nrtc.engine.rawapi.IRtcEngine;

public final class NativeVersion {

    private NativeVersion() {
    }

    public static int buildVersionCode() {
        return IRtcEngine.versionCode();
    }
}

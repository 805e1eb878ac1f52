// Stand-in for the NetEase NIM SDK's UserInfoProvider (the NIM SDK is not served in a usable
// form): where the UI gets users' information; the app asks it only for the default head image.
// Written from the callers here.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {

    /**
     * The drawable shown for a user without a head image.
     */
    int getDefaultIconResId();
}

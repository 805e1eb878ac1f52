// Stand-in for ShareSDK's ShareContentCustomizeCallback (ShareSDK is not served by any
// registry): lets the app change what OnekeyShare shares, per platform, just before sharing.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

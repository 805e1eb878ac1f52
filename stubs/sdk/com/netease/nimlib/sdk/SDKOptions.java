// Stand-in for the NetEase NIM SDK's SDKOptions (the NIM SDK is not served in a usable form): the
// options handed to NIMClient.init. Written from the callers here (App.options()).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** where the SDK keeps pictures, files and logs */
    public String sdkStorageRootPath;
    /** whether attachments' thumbnails are fetched in advance */
    public boolean preloadAttach;
    /** the thumbnails' size in pixels */
    public int thumbnailSize;
}

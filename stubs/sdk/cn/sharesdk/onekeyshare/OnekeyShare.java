// Stand-in for ShareSDK's OnekeyShare (ShareSDK is not served by any registry): collects what to
// share and, on show(), shares it to the platform set with setPlatform, after the customize
// callback (if any) had its say; the share itself goes as every Platform of the stand-in does
// (remembered, and failing unless a test chose otherwise: see Platform and ShareSDK). Written
// from the callers here.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        if (target == null) {
            // the stand-in has no platform chooser: without a known platform there is nowhere to share to
            Log.w("OnekeyShare", "no platform to share to: " + platform);
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams(params);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, shareParams);
        }
        target.share(shareParams);
    }
}

// Stand-in for ShareSDK's Platform (ShareSDK is not served by any registry): one place to share
// to (WeChat, QQ, Weibo...). Sharing services are not rebuilt: share() remembers what was shared
// (ShareSDK.getShares, for a test to read) and answers the listener on the main thread as when
// the platform cannot be reached (onError). Only when a test's own call
// ShareSDK.setShareSucceeds(true) stands for a reachable platform does it answer onComplete.
// Written from the callers here.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    /** share type: a web page (title, text, picture and link) */
    public static final int SHARE_WEBPAGE = 4;

    /** the action code reported to the listener for a share */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final boolean succeeded = ShareSDK.recordShare(getName(), params);
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeeded) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    l.onError(Platform.this, ACTION_SHARE, new Throwable("无法连接到" + getName() + "，分享失败"));
                }
            }
        });
    }

    /**
     * What to share, kept as named values.
     */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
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

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        /**
         * A copy of the values set so far.
         */
        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }
}

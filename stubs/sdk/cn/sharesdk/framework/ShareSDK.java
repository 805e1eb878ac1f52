// Stand-in for ShareSDK's ShareSDK (ShareSDK is not served by any registry): hands out the
// platforms by name and remembers every share (for a test to read). Whether shares succeed is a
// test's choice (setShareSucceeds); by default none does, as without the platforms' services.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static boolean shareSucceeds = false;
    private static final List<HashMap<String, Object>> shares = new ArrayList<>();

    /**
     * The platform with this name, or null when there is none.
     */
    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /**
     * Notes a share; returns whether it succeeds.
     */
    static synchronized boolean recordShare(String platformName, Platform.ShareParams params) {
        HashMap<String, Object> share = params.toMap();
        share.put("platform", platformName);
        shares.add(share);
        return shareSucceeds;
    }

    // -------- for tests

    /**
     * Makes later shares succeed (true) or fail as without the platforms' services (false, the
     * default).
     */
    public static synchronized void setShareSucceeds(boolean succeeds) {
        shareSucceeds = succeeds;
    }

    /**
     * Every share, in order: its values ("title", "text", "url"...) and "platform", the
     * platform's name.
     */
    public static synchronized List<HashMap<String, Object>> getShares() {
        return new ArrayList<>(shares);
    }
}

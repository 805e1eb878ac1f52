// Stand-in for ShareSDK's Wechat platform (ShareSDK is not served by any registry): sharing to
// 微信好友, as every Platform of the stand-in does (see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}

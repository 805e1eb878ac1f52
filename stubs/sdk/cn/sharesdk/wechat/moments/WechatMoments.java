// Stand-in for ShareSDK's WechatMoments platform (ShareSDK is not served by any registry): sharing to
// 微信朋友圈, as every Platform of the stand-in does (see Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}

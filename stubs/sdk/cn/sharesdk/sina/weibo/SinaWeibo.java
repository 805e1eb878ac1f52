// Stand-in for ShareSDK's SinaWeibo platform (ShareSDK is not served by any registry): sharing to
// 新浪微博, as every Platform of the stand-in does (see Platform).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}

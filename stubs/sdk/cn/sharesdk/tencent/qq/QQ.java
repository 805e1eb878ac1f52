// Stand-in for ShareSDK's QQ platform (ShareSDK is not served by any registry): sharing to
// QQ, as every Platform of the stand-in does (see Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}

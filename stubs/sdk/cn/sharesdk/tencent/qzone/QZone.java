// Stand-in for ShareSDK's QZone platform (ShareSDK is not served by any registry): sharing to
// QQ空间, as every Platform of the stand-in does (see Platform).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}

/*
 * Read-only holder for the openid; it has no setters, and toString prints only that field.
 */
package com.garlario.android.library.basebean;

import java.io.Serializable;

/**
 * 微信 oauth2/access_token 的返回，客户端只用到 openid。
 */
public class BaseWeChatRespose implements Serializable {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "BaseWeChatRespose{" +
                "openid='" + openid + '\'' +
                '}';
    }
}

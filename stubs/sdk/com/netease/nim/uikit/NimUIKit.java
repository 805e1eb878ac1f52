// Stand-in for the NetEase NIM UIKit's NimUIKit (the UIKit is not served by any registry): the
// UIKit's entry. It keeps the context and the signed-in IM account, and hands out the UIKit's
// default user info provider, whose default head image is nim_avatar_default. Written from the
// callers here.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import lqm.myproject.R;

public class NimUIKit {

    private static Context context;
    private static String account;

    private static final UserInfoProvider defaultUserInfoProvider = new UserInfoProvider() {
        @Override
        public int getDefaultIconResId() {
            return R.drawable.nim_avatar_default;
        }
    };

    /**
     * Uses the UIKit's default user info provider.
     */
    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return defaultUserInfoProvider;
    }
}

/*
 * Keeps a local record of push registration in SharedPreferences: initJPush() stores the user id
 * saved under "userid" as the alias, and unInitJPush() blanks it.
 */
package lqm.myproject.jiguang;

import android.content.Context;

import com.garlario.android.library.commonutils.SPUtils;

import lqm.myproject.App;

/**
 * 推送注册。极光推送服务在本工程中不可用，这里只在本地记下注册情况：
 * 登录后以用户 id 作为别名登记（SharedPreferences 键 "jpush_alias"），退出登录时清除。
 */
public class JPushUtils {

    /**
     * 本地登记的推送别名所用的键
     */
    private static final String KEY_ALIAS = "jpush_alias";

    /**
     * 登录后登记推送：别名取当前登录用户的 id
     */
    public static void initJPush() {
        Context context = App.getAppContext();
        String userId = SPUtils.getSharedStringData(context, "userid");
        // A missing user id is stored as an empty alias, the same as after unInitJPush().
        SPUtils.setSharedStringData(context, KEY_ALIAS, userId == null ? "" : userId);
    }

    /**
     * 退出登录时注销推送登记
     */
    public static void unInitJPush() {
        SPUtils.setSharedStringData(App.getAppContext(), KEY_ALIAS, "");
    }
}

/*
 * Static holder for the app context, the logged-in account name and the account type (ADMIN_TYPE
 * or NORMAL_TYPE). Values stay until overwritten and start as null, null and NORMAL_TYPE.
 */
package lqm.myproject;

import android.content.Context;

/**
 * 云信会话缓存：应用上下文、当前登录的云信账号和账号类型（账号名含 admin 的为管理员）
 */
public class DemoCache {

    /**
     * 管理员账号
     */
    public static final int ADMIN_TYPE = 1;
    /**
     * 普通账号
     */
    public static final int NORMAL_TYPE = 0;

    private static Context context;

    private static String account;

    private static int type = NORMAL_TYPE;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // held by this field.
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        DemoCache.type = type;
    }
}

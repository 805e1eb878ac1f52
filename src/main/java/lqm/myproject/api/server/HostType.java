/*
 * Collects the backend base URLs as constants and maps integer host flags to them in getHost.
 * ServerApi calls getHost to pick the host for each instance it caches. Two values, the account
 * host and the image root, are not constants: they are loaded from shared preferences when the
 * class is first initialised.
 */
package lqm.myproject.api.server;

import com.garlario.android.library.commonutils.SPUtils;

import lqm.myproject.App;

/**
 * 定义后台所有host地址
 */

public class HostType {
    //正式服务器地址
    public static final String EC_HOST_TYPE_COMMON = "http://ec-api.example/api/";
    //统一图片地址
    public static final String EC_INAGES = "http://ec-api.example/images";



    public static final  String HOST_H5="http://ec-mng.example";
    //开门地址
    public static final String HOST_TYPE_OPENDOOR = "http://domain:8000/";
    //微信登录
    public static final String HOST_TYPE_WEIXIN = "https://api.weixin.qq.com/sns/";
    //测试地址
    public static final String TEST_Q_HOST_TYPE_COMMON = "http://192.168.0.133:8083/api/";
    public static final String TEST_HOST_TYPE_COMMON = "http://test-api.example/api/";


    public static final String TEST_INAGES = "http://test-api.example/images";

    public static final String SP_KEY_INAGES = "image";

    public static final String SP_KEY_HOST = "host";

    /**
     * Loaded once during class initialisation, so App.getAppContext() must already work by then. A
     * later preference write is not seen here unless this field is reassigned.
     */
    public static String INAGES = SPUtils.getSharedStringData(App.getAppContext(), SP_KEY_INAGES);

    /**
     * Loaded the same way under SP_KEY_HOST. getHost hands this value out for
     * HOST_TYPE_COMMON_FLAG, so whatever it holds at that call is the host a new ServerApi gets.
     */
    public static String HOST_TYPE_COMMON = SPUtils.getSharedStringData(App.getAppContext(), SP_KEY_HOST);


    public static final int HOST_TYPE_COMMON_FLAG = 100;
    public static final int HOST_TYPE_OPENDOOR_FLAG = 101;
    public static final int HOST_TYPE_WEIXIN_FLAG = 103;

    public static final int HOST_COUNT = 2;

    public static String getHost(int flag) {
        switch (flag) {
            case HOST_TYPE_COMMON_FLAG:
                //所有账号后台
                return HOST_TYPE_COMMON;
            case HOST_TYPE_OPENDOOR_FLAG:
                //开门地址
                return HOST_TYPE_OPENDOOR;
            case HOST_TYPE_WEIXIN_FLAG:
                //微信登录
                return HOST_TYPE_WEIXIN;
        }
        // Any flag without a case, 102 for example, returns null.
        return null;
    }
}

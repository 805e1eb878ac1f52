/*
 * Holds app-wide static state for the app: the Application instance, the WeChat API handle, an
 * icon font, and repair and push parameters. On creation it registers the WeChat API, writes the
 * server endpoints selected by a stored switch into shared preferences, and loads the icon font.
 * The static init(Context), when called, starts background services and initialises Fresco and the
 * IM SDK with any stored login. In the main process only, it also sets up the UI kit and
 * incoming-call handling, then starts MTA statistics. The class also forwards network-type changes
 * to registered observers and wipes login state in clearData. A successful owner-certification
 * request for a bound apartment chains a property request, whose result fills TagStatic.mProperty
 * and posts a sticky EventBus event.
 */
package lqm.myproject;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.DisplayUtil;
import com.garlario.android.library.commonutils.LogUtils;
import com.garlario.android.library.commonutils.SPUtils;
import com.mob.MobSDK;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.vise.log.ViseLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.avchat.AVChatProfile;
import lqm.myproject.avchat.activity.AVChatActivity;
import lqm.myproject.avchat.receiver.PhoneCallStateObserver;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.EventBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.accretion.Question;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.llong.YzxUtils;
import lqm.myproject.service.AliveService;
import lqm.myproject.service.DaemonAService;
import lqm.myproject.service.DaemonBService;
import lqm.myproject.service.ForegroundService;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.NetConnectionObserver;
import lqm.myproject.utils.network.NetConnectionSubject;
import lqm.myproject.utils.network.Network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * The instance is stored in onCreate, so getInstance() and every method that uses it return or see
 * null until the framework has created this Application.
 */
public class App extends BaseApplication implements NetConnectionSubject {

    /**
     * Listeners for network-type changes. addNetObserver keeps out duplicates by equals, and
     * notifyNetObserver calls them in the order they were added.
     */
    private List<NetConnectionObserver> observers = new ArrayList<>();
    //获取微信Api
    private static IWXAPI apiId;

    /**
     * Name of the subfolder under the app's external-storage folder that getApkPath creates and
     * returns.
     */
    private static final String APK_STORAGE = "apk";

    /**
     * Last network type handed to notifyNetObserver. It starts at 0 and is used to drop a repeated
     * notification of the same type.
     */
    private int currentNetType;
    private static App app;
    /**
     * Created lazily by getQuestionData. It can be replaced, or set to null, through
     * setQuestionData.
     */
    private List<Question> questions;
    public static String msgType;//推送消息参数类型
    public static int brightnessType;//屏幕亮的方式，0--手动调整，1--一直亮屏
    public static boolean isYzxVideo;//云之讯兼容版本视频判断
    public static String type;//报修参数类型
    public static String tag;//类型按钮
    /**
     * One shared, mutable instance. Every reader sees the same object until someone reassigns this
     * field.
     */
    public static EventBean bean = new EventBean();//报修参数
    public final static String ENTERINGDATE = "enteringDate";//门禁更新时间键值
    public static  String registrationID;//极光推送ID

    /**
     * 用于获取错误日志
     *
     * @return the questions
     */
    public List<Question> getQuestionData() {
        // After setQuestionData(null), the next call creates a fresh empty list, so callers of
        // this getter always receive a list.
        if (questions == null) {
            questions = new ArrayList<>();
        }
        return questions;
    }

    /**
     * 用于存储错误日志
     *
     * @param questions the questions to set
     */
    public void setQuestionData(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * 获取Application
     *
     * @return Application
     */
    public static App getInstance() {
        return app;
    }

    /**
     * Assigned in onCreate from the bundled asset, so getIconTypeFace() returns null before that
     * point.
     */
    private static Typeface iconTypeFace;                  //图标字体库

    public static Typeface getIconTypeFace() {
        return iconTypeFace;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate. Otherwise classes placed in secondary
        // dex files could fail to load during startup.
        super.attachBaseContext(base);
        //support 65535个以外的方法
        MultiDex.install(this);
    }

    static public IWXAPI getApi() {
        return apiId;
    }

    private void regToWx() {
        // Creates the shared API handle with the signature-check flag off (false) and registers
        // the app id with it. getApi() returns null until onCreate has called this.
        apiId = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                false);
        //注册appid
        apiId.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code running later, such as options() inside init, can call
        // getInstance().getPackageName() without hitting null.
        app = this;
        regToWx();
        // Runs on every start, so the stored image, host and ws_url values always follow the
        // current radioBtn switch.
        setNetEnviron();
        initializeLeakDetection();
        //初始化字体库
        iconTypeFace = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
    }


    /**
     * Order matters. NIMClient.init receives loginInfo(), which reads the stored account and token
     * and may set the account and user type in DemoCache. The SDK options also depend on
     * getInstance(), so onCreate must already have run.
     */
    public static void init(Context context) {
        MobSDK.init(context);
        //守护进程
        Intent intent = new Intent(context, ForegroundService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
        //初始化图片加载器
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build());
        //初始化网易IM
        NIMClient.init(context, loginInfo(), options());
        DemoCache.setContext(context);
        // The UI kit and the incoming-call observer are set up only when the current process name
        // equals the package name. The earlier steps run in whichever process calls init.
        if (inMainProcess(getAppContext())) {
            // 初始化UIKit模块
            initUIKit(context);
            // 初始化音视频模块
            enableAVChat();
        }
        //初始化MTA
        tencentMtaSetting(context);
        //开启守护进程
        startDaemonService(context);
    }

    private void setNetEnviron() {
        // Compared ignoring case. test, product and testQ each write their own three keys. Any
        // other stored value takes the final branch, which writes the same three values as
        // product.
        String radioBtn = SPUtils.getSharedStringData(this, "radioBtn");
        if (radioBtn.equalsIgnoreCase("test")) {
            SPUtils.setSharedStringData(this, "image", "http://test-api.example/images");
            SPUtils.setSharedStringData(this, "host", "http://test-api.example/api/");
            SPUtils.setSharedStringData(this, "ws_url", "ws://203.0.113.10:8081");
        } else if (radioBtn.equalsIgnoreCase("product")) {
            SPUtils.setSharedStringData(this, "image", "http://api.example/images");
            SPUtils.setSharedStringData(this, "host", "http://api.example/api/");
            SPUtils.setSharedStringData(this, "ws_url", "ws://gateway.example:8081");
        } else if (radioBtn.equalsIgnoreCase("testQ")) {
            SPUtils.setSharedStringData(this, "image", "http://api.example/images");
            SPUtils.setSharedStringData(this, "host", "http://192.168.0.133:8083/api/");
            SPUtils.setSharedStringData(this, "ws_url", "ws://203.0.113.10:8081");
        } else {
            SPUtils.setSharedStringData(this, "image", "http://api.example/images");
            SPUtils.setSharedStringData(this, "host", "http://api.example/api/");
            SPUtils.setSharedStringData(this, "ws_url", "ws://gateway.example:8081");
        }
    }

    /**
     * Turns Wi-Fi off first. Then, only if Network reports no connection, it reflects into
     * ConnectivityManager to enable mobile data.
     */
    private void controlNetWork(Context mContext) {
        // 关闭WiFi
        WifiManager wifiManager = ((WifiManager) mContext
                .getSystemService(WIFI_SERVICE));
        wifiManager.setWifiEnabled(false);

        // 如果没有联网，就打开GPRS
        if (!Network.isConnected(mContext)) {
            // 反射控制GPRS状态
            ConnectivityManager cwjManager = (ConnectivityManager) mContext
                    .getSystemService(CONNECTIVITY_SERVICE);

            try {
                // getDeclaredField looks only at the concrete runtime class, not its superclasses.
                // If mService or setMobileDataEnabled is absent, the exception is caught below and
                // only printed, so the method simply does nothing more.
                final Class cwjClass = Class.forName(cwjManager.getClass()
                        .getName());
                final Field iConnectivityManagerField = cwjClass
                        .getDeclaredField("mService");
                iConnectivityManagerField.setAccessible(true);
                final Object iConnectivityManager = iConnectivityManagerField
                        .get(cwjManager);
                final Class iConnectivityManagerClass = Class
                        .forName(iConnectivityManager.getClass().getName());
                final Method setMobileDataEnabledMethod = iConnectivityManagerClass
                        .getDeclaredMethod("setMobileDataEnabled",
                                Boolean.TYPE);
                setMobileDataEnabledMethod.setAccessible(true);
                setMobileDataEnabledMethod.invoke(iConnectivityManager, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /* 启动能够被激活的Service
	 * */
    private static void startDaemonService(Context context) {
        // Three separate start requests. Each service's own code decides how long it keeps
        // running.
        context.startService(new Intent(context, AliveService.class));
        context.startService(new Intent(context, DaemonAService.class));
        context.startService(new Intent(context, DaemonBService.class));
    }

    public static String getApkPath() {
        // Example: an external root of /sdcard and package a.b give "/sdcard/a.b/" + "/" + "apk".
        // File collapses the doubled separator, so the result is /sdcard/a.b/apk.
        String path = Environment.getExternalStorageDirectory().getPath() + "/"
                + getAppContext().getPackageName() + "/";
        Log.d("tag", "当前程序路径：" + path);
        File file = new File(path + File.separator + APK_STORAGE);
        // mkdirs also creates any missing parent folders. Its boolean result is not checked, so
        // the returned path is handed back whether or not creation succeeded.
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    /*
   * 根据传递过来的名称，获取对应名称的文件夹路径，不存在则创建
   */
    public static String getAppPath(String packages) {
        // Same construction as getApkPath with a caller-chosen folder name. A name containing
        // separators, such as "img/cache", yields nested folders, because mkdirs creates every
        // level.
        String path = Environment.getExternalStorageDirectory().getPath() + "/"
                + getAppContext().getPackageName() + "/";
        Log.d("tag", "当前程序路径：" + path);
        File file = new File(path + File.separator + packages);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 设置腾讯MTA统计
     *
     * @param context
     */
    private static void tencentMtaSetting(Context context) {
        // MtaSDkException is caught and only logged, so a statistics start-up failure never stops
        // init from reaching startDaemonService.
        try {
            StatService.startStatService(context, "YOUR_MTA_APP_KEY",
                    "3.4.0");
            Log.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            // MTA初始化失败
            Log.d("MTA", "MTA初始化失败" + e);
        }
    }

    /**
     * Sets up the ImageLoader singleton with three loader threads at priority 3. The memory cache
     * is limited by usage frequency to 2 * 1024 * 1024 = 2,097,152 bytes. Only one decoded size
     * per image is kept in memory.
     */
    private void initImageloader() {
        // 创建默认的ImageLoader配置
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)

                // 线程池内加载的数量
                .threadPoolSize(3)
                // 线程优先级
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                // 定义缓存大小
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .writeDebugLogs()
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);
    }

    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // A process started from a component declared with android:process gets a name such as
        // "a.b:remote". That name differs from the package name "a.b", so this returns false
        // there.
        return packageName.equals(processName);
    }

    /**
     * Scans running processes for the current pid. If no non-empty name is found, it sleeps 100 ms
     * and scans again, blocking the caller until a name appears. An interrupt is printed and the
     * loop continues.
     */
    public static final String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            //take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 云信SDK配置
     */
    private static SDKOptions options() {
        // Builds the IM SDK options: notification LED and sound, a storage root under the app's
        // external folder, and thumbnail pre-download.
        SDKOptions options = new SDKOptions();

        // 新消息通知栏提醒配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ledARGB = Color.GREEN;
        // The LED is lit for 1000 ms and then dark for 1500 ms in each blink cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getInstance().getPackageName() + "/nim";
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = DisplayUtil.getScreenWidth(getAppContext()) / 2;

        // config is the same object already attached to options, so these later writes still take
        // effect. notificationSound ends up as the empty string assigned here, not the earlier
        // value.
        config.ring = true;
        config.notificationSound = "";
        config.vibrate = true;
        return options;
    }

    /**
     * 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
     *
     * @return 如果已经存在用户登录信息，返回LoginInfo，否则返回null
     */
    public static LoginInfo loginInfo() {
        // A login is returned only when both stored values are non-empty. Before returning, it
        // records the account in NimUIKit, stores a lower-cased copy in DemoCache, and asks the
        // member API about it.
        String imAccount = SPUtils.getSharedStringData(getAppContext(), "account");
        String imToken = SPUtils.getSharedStringData(getAppContext(), "token");
        if (!TextUtils.isEmpty(imAccount) && !TextUtils.isEmpty(imToken)) {
            NimUIKit.setAccount(imAccount);
            DemoCache.setAccount(imAccount.toLowerCase());
            ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getMember("GetMember", imAccount);
            // contains is case-sensitive. "admin01" becomes ADMIN_TYPE, while "Admin01" becomes
            // NORMAL_TYPE.
            if (imAccount.contains("admin")){
                DemoCache.setType(DemoCache.ADMIN_TYPE);
            } else {
                DemoCache.setType(DemoCache.NORMAL_TYPE);
            }
            return new LoginInfo(imAccount, imToken);
        } else {
            return null;
        }
    }

    /**
     * 开启音视频来电监听
     */
    public static void enableAVChat() {
        // 注册来电通知监听
        registerAVChatIncomingCallObserver(true);
    }

    private static Observer<AVChatData> incomingCallObserver;

    /**
     * The observer is created once and kept in a static field. Later calls, including one with
     * register false to stop listening, therefore pass the same instance.
     */
    private static void registerAVChatIncomingCallObserver(boolean register) {
        if (incomingCallObserver == null) incomingCallObserver = new Observer<AVChatData>() {
            @Override
            public void onEvent(final AVChatData data) {
                String extra = data.getExtra();
                Log.e("Extra","Extra Message->" + extra);
                // Any phone state other than IDLE answers the incoming call with a control command
                // and returns without opening the call screen.
                if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE) {
                    LogUtils.logd("reject incoming call data =" + data.toString() + " as local phone is not idle");
                    // 本地通话中，回复忙线
                    AVChatManager.getInstance().sendControlCommand((byte) 9, null);
                    return;
                }
                // 有网络来电打开AVChatActivity
                AVChatProfile.getInstance().setAVChatting(true);
                AVChatActivity.launch(DemoCache.getContext(), data, 0);
            }
        };
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }

    private static void initUIKit(Context context) {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(context);
    }

    /**
     * Resets the TagStatic session fields and the profile values in preferences, then logs out of
     * both messaging services.
     */
    public static void clearData() {
        TagStatic.CITY = "";
        TagStatic.lati = 0;
        TagStatic.longa = 0;
        TagStatic.userInfo = null;
        TagStatic.ADDRESS = "";
        TagStatic.mProperty = null;
        TagStatic.isBindedApartment = "";
        TagStatic.visitorBean = null;
        TagStatic.type = 0;
        // mEntrance is cleared in place, and only when it exists.
        if (TagStatic.mEntrance != null)
            TagStatic.mEntrance.clear();
        TagStatic.PROPERTY_ID = "";
        SPUtils.setSharedBooleanData(App.getAppContext(), "loginStatate", false);
        SPUtils.setSharedStringData(App.getAppContext(), "avatarurl", "");
        SPUtils.setSharedStringData(App.getAppContext(), "faceUrl", "");
        SPUtils.setSharedStringData(App.getAppContext(), "userid", "");
        SPUtils.setSharedStringData(App.getAppContext(), "mobile", "");
        SPUtils.setSharedStringData(App.getAppContext(), "nickName", "");
        SPUtils.setSharedStringData(App.getAppContext(), "ownerName", "");
        SPUtils.setSharedStringData(App.getAppContext(), "cardNo", "");
        SPUtils.setSharedStringData(App.getAppContext(), "gender", "");
        NIMClient.getService(AuthService.class).logout();//云信logout调用
        YzxUtils.getInstance().LogoutYzx(); //云之讯Logout
    }

    public int getCurrentNetType() {
        return currentNetType;
    }

    public boolean isNetConnection() {
        if (currentNetType != Network.getNetworkType(this).value) {
            return true;
        }

        return false;
    }

    @Override
    public void addNetObserver(NetConnectionObserver observer) {
        // Uses equals, so adding the same observer twice leaves a single entry and it is notified
        // once.
        if (!observers.contains(observer))
            observers.add(observer);
    }

    @Override
    public void removeNetObserver(NetConnectionObserver observer) {
        if (observers != null && observers.contains(observer))
            observers.remove(observer);
    }

    @Override
    public void notifyNetObserver(int netConnectionState) {
        // Repeating the current type is ignored. Otherwise the new type is stored before observers
        // run, so getCurrentNetType() already returns it inside their callbacks.
        if (currentNetType == netConnectionState)
            return;

        currentNetType = netConnectionState;

        if (observers != null && observers.size() > 0) {
            // Iterated directly over the ArrayList. An observer that adds or removes itself inside
            // updateNetStatus would therefore raise ConcurrentModificationException.
            for (NetConnectionObserver observer : observers) {
                observer.updateNetStatus(netConnectionState);
            }
        }

    }

    /**
     * Posts a signed JSON body {caller, sign, id, data:{ownerId}} to the owner-certification API.
     * The response may chain a property request.
     */
    public void getOwnersTestimony(String ownerId){
        // 用来指定json方式提交
        MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("application/json;charset=utf-8");
        long id=System.currentTimeMillis();

        //根据需求,构造Json
        JSONObject json = new JSONObject();
        JSONObject data=new JSONObject();
        try {
            json.put("caller","User_Android");
            // The signature is an MD5 of the caller, "id=", the timestamp and the secret key. For
            // example, id 123 hashes "User_Androidid=123" followed by the key. The id written
            // below must be the same value, or the server-side check would not match.
            json.put("sign",MD5.getStringMD5("User_Android"+"id="+id+TagStatic.ECRET_KEY));//数据签名

            json.put("id",id);

            data.put("ownerId",ownerId);
            json.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        //json为String类型的json数据
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, json.toString());

        // A fresh RxManager is created and not stored, so nothing in this class later cancels the
        // subscription.
        new RxManager().add(getOwnersTestimony(requestBody).subscribe(new RxSubscriber<BaseRespose<AuthenticationBean>>(App.this,"", false) {

            @Override
            protected void _onNext(BaseRespose<AuthenticationBean> mBase) {
                //判断结果
                if (Check.isNull(mBase)) {
                    return;
                }
                //认证成功且已绑定房屋时获取业主物业
                if (mBase.success() && !Check.isNull(mBase.getData()) && mBase.getData().getIsBindedApartment().equals("1") && !Check.isNull(TagStatic.userInfo)) {
                    getProperty(TagStatic.userInfo.getId(), "", "");
                }
            }

            @Override
            protected void _onError(String message) {
                ViseLog.e("获取门禁列表-->" + message);
            }


        }));
    }
    /**
     * Takes a ready-built body. The String overload builds that body and subscribes to the result.
     */
    public Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getOwnersTestimony(body)
                .compose(RxSchedulers.io_main());
    }
    public Observable<BaseRespose<PropertyBean>> getProperty(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getProperty(body)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取业主物业
     *
     * @param simpleValue
     * @param caller
     * @param sign
     */
    private void getProperty(String simpleValue, String caller, String sign) {
        ViseLog.e("开始获取业主物业===========>");
        // 用来指定json方式提交
        MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("application/json;charset=utf-8");
        long id=System.currentTimeMillis();

        //根据需求,构造Json
        JSONObject json = new JSONObject();
        JSONObject data=new JSONObject();
        try {
            json.put("caller","User_Android");
            json.put("sign",MD5.getStringMD5("User_Android"+"id="+id+TagStatic.ECRET_KEY));//数据签名

            json.put("id",id);

            data.put("ownerId",simpleValue);
            json.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        //json为String类型的json数据
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, json.toString());

        new RxManager().add(getProperty(requestBody).subscribe(new RxSubscriber<BaseRespose<PropertyBean>>(this, "",false) {

            @Override
            protected void _onNext(BaseRespose<PropertyBean> response) {
                // Returns quietly on a null response or null data.
                if (Check.isNull(response)) {
                    return;
                }
                if (Check.isNull(response.getData())) {
                    return;
                }
                // Acts only on success with a non-empty property list.
                if (response.success() && !Check.isEmpty(response.getData().getPropertList())) {
                    ViseLog.e("成功获取业主物业----》" + response.getData());
                    // Keeps an already chosen property. Otherwise it takes the last list entry, so
                    // a list of three yields index 2.
                    if (Check.isNull(TagStatic.mProperty))
                        TagStatic.mProperty = response.getData().getPropertList().get(response.getData().getPropertList().size() - 1);
                    // Posted whenever the list is non-empty, even if mProperty was already set.
                    // Because it is sticky, subscribers that register later still receive it.
                    EventBus.getDefault().postSticky("network_err_updata");
                }
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
    private void initializeLeakDetection() {
    }


}

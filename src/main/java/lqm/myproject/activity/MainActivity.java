/*
 * Hosts the home screen: a bottom tab bar whose tabs swap fragments in one container, plus the
 * startup work behind it. On creation it waits for agreement consent and then requests
 * permissions. The permission callbacks start the IM login and controltJumpe, which restores a
 * saved login or routes to the guide or login screen, and also checks for a newer version. Each
 * resume asks the server whether this device still holds the login, and tracks system brightness
 * so the QR tab can run at full brightness. Push extras, EventBus events and an update download
 * (progress shown in a notification, APK installed after a signature check) complete the flow.
 */
package lqm.myproject.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.LogUtils;
import com.garlario.android.library.commonutils.SPUtils;
import com.garlario.android.library.commonutils.ToastUitl;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.DemoCache;
import lqm.myproject.R;
import lqm.myproject.activity.accretion.MyCollectActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.avchat.activity.AVChatActivity;
import lqm.myproject.bean.EventBean;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.VersionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.fragment.ContralFragment_v1;
import lqm.myproject.fragment.ManagerFragment;
import lqm.myproject.fragment.MineFragmentV1;
import lqm.myproject.fragment.MoreFragment;
import lqm.myproject.fragment.ServiceFragment;
import lqm.myproject.fragment.dialog.UserAgreementFragment;
import lqm.myproject.jiguang.JPushUtils;
import lqm.myproject.llong.utils.ContactsUtils;
import lqm.myproject.utils.AppUtil;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.DownloadUtil;
import lqm.myproject.utils.PackageUtil;
import lqm.myproject.utils.SystemBrightManager;
import lqm.myproject.utils.network.NetConnectionObserver;
import lqm.myproject.widget.ImageTabItem;
import lqm.myproject.widget.TabItem;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NetConnectionObserver {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Private SharedPreferences file that controltJumpe reads and writes directly, only for the
     * FIRST_PREF_NAME guide flag.
     */
    private static final String SHAREDPREFERENCES_NAME = "is_first_pref";
    /**
     * These fields are filled by MainActivity$$ViewBinder from the layout ids in the annotations.
     */
    @Bind(R.id.tab_item_main_0)
    TabItem tabItemMain0;
    @Bind(R.id.tab_item_main_1)
    TabItem tabItemMain1;
    @Bind(R.id.tab_item_main_3)
    TabItem tabItemMain3;
    @Bind(R.id.tab_item_main_4)
    TabItem tabItemMain4;
    @Bind(R.id.tv_more)
    ImageTabItem tabItemMore;

    @Bind(R.id.edittext)
    EditText editText;

    /**
     * Set to the current activity in initView. Logout finishes whatever activity it points to, and
     * checkClient passes it to its subscriber.
     */
    public static MainActivity instance;

    /**
     * 首页Fragment
     */
    private FragmentManager mFragmentManager;
    /**
     * The fragment fields only cache the latest lookup: showFragment and hideFragments refresh
     * them from the FragmentManager by tag. Each tag is the index number as a string, e.g. "1000".
     */
    private ContralFragment_v1 mContralFragment;
    private ManagerFragment mManagerFragment;
    private MoreFragment mMoreFragment;
    private MineFragmentV1 mMineFragment;
    private ServiceFragment mServiceFragment;

    /**
     * 退出应用标记
     */
    private boolean isExit;
    /**
     * Kept so that onDestroy can dismiss an update dialog that is still open. Each
     * showUpdateVersionDialog call replaces it.
     */
    private BasePopupWindow popupWindow;

    /**
     * 通知管理器
     */
    private NotificationManager mNotificationManager;
    /**
     * 通知消息建造器
     */
    private NotificationCompat.Builder mBuilder;
    /*记录小区是否有该视频*/
    public boolean hasProperty = false;

    /**
     * Ties the request made in requestBasicPermission to the two annotated result handlers below.
     * The annotation values must stay equal to this number.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Despite its name, controltJumpe sets this to true when the guide flag has already been
     * written, i.e. on every run after the first.
     */
    boolean isFirstIn = false;
    private final String FIRST_PREF_NAME = "isFirstIn";
    /**
     * SPUtils key that is set once the user confirms the agreement dialog. onCreate skips the
     * dialog when it is true.
     */
    private final String IS_AGREE_POLICY = "IS_AGREE_POLICY";


    // 手动添加权限
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入存储
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取存储
            Manifest.permission.CAMERA,//照相
            Manifest.permission.READ_PHONE_STATE,//通话状态
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.ACCESS_COARSE_LOCATION,//粗略位置信息
            Manifest.permission.WRITE_SETTINGS,//修改或者删除系统设置
            Manifest.permission.WRITE_CONTACTS,//修改通讯录

            Manifest.permission.ACCESS_COARSE_LOCATION,//定位 - 双定位
            Manifest.permission.ACCESS_FINE_LOCATION,//定位 - 双定位
    };

    // 手动添加权限请求
    private void requestBasicPermission() {
        // Logs the state of each permission before asking, then MPermission asks for the whole
        // set. The outcome comes back through onRequestPermissionsResult.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    // 动态权限的申请结果回调
    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermission routes the result to the method annotated with the matching request code.
        // The contacts write then runs after every result, granted or not.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        //写入联系人数据
        ContactsUtils.getInstance().getWrieteConstacts(context, this);
    }

    /**
     * Only this path starts the IM observer and login. After a denial incomingMessageObserver
     * stays null, which is why onDestroy checks it.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
        // 初始化IM
        initIM();
        controltJumpe();
    }

    /**
     * Denial and never-ask-again both continue startup without IM, so routing to the right screen
     * still happens.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
        controltJumpe();
    }


    /**
     * If the user has not agreed, the agreement dialog holds back App.init and the permission
     * request until the user confirms. The consent flag is written only inside the confirm
     * listener, so until then every launch shows the dialog again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate--------------->");
        boolean isAgree = SPUtils.getSharedBooleanData(context, IS_AGREE_POLICY);
        if (!isAgree) {
            //图片加载器：同意协议（App.init）之前各页就要显示图片
            Fresco.initialize(this);
            UserAgreementFragment fragment = new UserAgreementFragment();
            fragment.setOnClickListener(() -> {
                // Same order as the agreed branch: initialize the app first, then ask for
                // permissions, whose callbacks continue startup.
                App.init(MainActivity.this);
                requestBasicPermission();
                SPUtils.setSharedBooleanData(MainActivity.this.context, IS_AGREE_POLICY, true);
            });
            fragment.show(getSupportFragmentManager(), "userAgreementFragment");
        } else {
            App.init(this);
            requestBasicPermission();
        }
    }

    /**
     * Decides the first screen. When the saved loginStatate flag is set, it rebuilds
     * TagStatic.userInfo from preferences and opens the home fragment. Otherwise it sends the
     * first run to the guide, and later runs to login when there is no visitor session or a call
     * is coming in. It runs from both permission outcomes and again from onNewIntent, so each new
     * intent repeats the version check.
     */
    private void controltJumpe() {
        //检查新版本
        appUpdateVersion("android", String.valueOf(AppUtil.getVersionCode(this)));

        //app cellphoneId
        App.tag = SPUtils.getSharedStringData(context, "cellphoneId");
        boolean loginStatate = SPUtils.getSharedBooleanData(getBaseContext(), "loginStatate");
        if (loginStatate) {

            TagStatic.userInfo = new UserLoginInfo.UserInfo();
            // The stored avatar path gets the HostType.INAGES prefix to form the full image
            // address.
            TagStatic.userInfo.setAvatarUrl(HostType.INAGES + SPUtils.getSharedStringData(this, "avatarurl"));
            TagStatic.userInfo.setId(SPUtils.getSharedStringData(this, "userid"));
            TagStatic.userInfo.setMobile(SPUtils.getSharedStringData(this, "mobile"));
            TagStatic.userInfo.setNickName(SPUtils.getSharedStringData(this, "nickName"));
            TagStatic.userInfo.setOwnerName(SPUtils.getSharedStringData(this, "ownerName"));

            //极光打标签
            JPushUtils.initJPush();
            lqm.myproject.llong.YzxUtils.getInstance().initYzx(this);//云之讯对讲登录

            // Shows the home fragment only; the checked state of the tab bar is set separately by
            // initView.
            showFragment(1000);

        } else {
            // getBoolean returns true when the key is missing. First run: key missing, true,
            // isFirstIn false, guide opens, false is stored. Later runs: stored false, isFirstIn
            // true, login branch.
            isFirstIn = !getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getBoolean(FIRST_PREF_NAME, true);
            if (!isFirstIn) {
                goGuide();
                // commit writes synchronously; from then on this branch is skipped.
                getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).edit().putBoolean(FIRST_PREF_NAME, false).commit();

            } else {
                // With no visitor session the login screen always opens. With one, it opens only
                // while TagStatic.haveComingCall is set; otherwise the user stays on this screen.
                if (Check.isNull(TagStatic.visitorBean)) {
                    /*去登录界面*/
                    startActivity(new Intent(this, LoginPhoneStepOneActivity.class));
                } else {

                    //有来电时也去登录界面
                    if (TagStatic.haveComingCall) {

                        startActivity(new Intent(this, LoginPhoneStepOneActivity.class));


                    }
                }

            }
        }


    }


    private void goGuide() {
        Intent intent = new Intent(MainActivity.this, GuideActivity.class);
        startActivity(intent);

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    //重新可见时若停车标签被选中，则切回首页标签
    @Override
    protected void onRestart() {
        super.onRestart();
        // Tab 3 shows no fragment, because index 1003 starts an activity after every fragment has
        // been hidden. Coming back would therefore leave the container empty, so switching to tab
        // 0 brings back the home fragment.
        if (tabItemMain3.isChecked()) {
            tabOnClick(tabItemMain0);
        }
        Log.e(TAG, "onRestart--------------->");
    }

    /**
     * Last system brightness seen by mBrightnessObserver, on a scale of 0 to 255. It starts at 0,
     * which setBrightness turns into BRIGHTNESS_OVERRIDE_NONE, so the window follows the system
     * until a change is observed.
     */
    public int oldBrightness;
    /**
     * Created with a Handler on the main thread, so onChange runs there and may touch the window.
     * It fires on any change under the brightness URI while registered and reapplies the new
     * value, so the window follows system changes.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            oldBrightness = SystemBrightManager.getBrightness(MainActivity.this);
            Log.e(TAG, "oldBrightness------------->" + oldBrightness);
            setBrightness(App.brightnessType, oldBrightness);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume--------------->");
        // Runs on every resume. If the server rejects this device's login, checkClient logs out.
        checkClient();
        // The brightness mode decides how setBrightness treats a stored value. Mode 1 hands
        // control back to the system; mode 0 applies the value to the window.
        if (SystemBrightManager.isAutoBrightness(this)) {
            App.brightnessType = 1;
        } else {
            App.brightnessType = 0;
        }
        // Registered on every resume; onPause unregisters it.
        getContentResolver()
                .registerContentObserver(
                        Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                        true,
                        mBrightnessObserver);
        Log.e(TAG, "onResume()----->" + oldBrightness);
        // Tag "1001" is the ManagerFragment behind tab 1 (the QR tab). While it is showing, the
        // window is forced to full brightness; when it exists but is hidden, the saved system
        // value is restored. This needs mFragmentManager, which initView assigns.
        Fragment fragment = mFragmentManager.findFragmentByTag("1001");
        if (!Check.isNull(fragment)){
            if (!fragment.isHidden()) {
                setBrightness(App.brightnessType, 255);
            } else {
                setBrightness(App.brightnessType, oldBrightness);
            }
        }

    }

    /*检查是否来电*/
    private void checkHaveCall() {
        Log.e(TAG, "检查是否来电--->" + TagStatic.haveComingCall);
        if (TagStatic.haveComingCall) {
            if (!Check.isNull(TagStatic.bundle)) {
                if (!Check.isNull(TagStatic.userInfo)) {


                }
            }
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause--------------->");
        // Restores system brightness before leaving, so full QR brightness does not carry over.
        // The observer is dropped because the next onResume registers it again.
        setBrightness(App.brightnessType, oldBrightness);
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }


    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy()----------->");
        // Unregisters what initView registered, and stops the message observer only if initIM
        // created it.
        EventBus.getDefault().unregister(this);
        if (!Check.isNull(incomingMessageObserver)) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        }
        SPUtils.setSharedBooleanData(context,"visitorLogin",false);
        if (!Check.isNull(popupWindow)){
            popupWindow.dismiss();
            popupWindow = null;
        }

        super.onDestroy();
    }

    /**
     * 255 为满亮度（二维码界面）；其它值是要恢复的系统亮度：手动调整(0)时窗口按该值设置，自动调节(1)或尚未记下时交还系统
     */
    public void setBrightness(int brightnessType, int brightness) {
        // Example: mode 0 with 128 gives 128 / 255 ≈ 0.502. Mode 1 with 128, or any mode with 0,
        // gives BRIGHTNESS_OVERRIDE_NONE. A value of 300 is treated like 255.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (brightness >= 255) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        } else if (brightnessType == 0 && brightness > 0) {
            lp.screenBrightness = brightness / 255f;
        } else {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initView() {
        // Makes this activity available to Logout and to the checkClient subscriber.
        instance = this;
        // Guarded because onNewIntent calls initView again, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFragmentManager = getSupportFragmentManager();
        String userId = SPUtils.getSharedStringData(context, "userid");
        Log.e(TAG, "userId---->" + userId);
        // With no saved user id the More tab opens, otherwise the home tab. performClick runs
        // tabOnClick through the bound listener.
        if (Check.isEmpty(userId)) {
            tabItemMore.performClick();
        } else {
            tabItemMain0.performClick();
        }
        // getIntent returns the latest intent because onNewIntent calls setIntent first.
        Bundle bundle = getIntent().getExtras();
        if (!Check.isNull(bundle)) {

            try {
                // The push extra is a JSON string whose "androidNotification extras key" member is
                // itself JSON text. Its "type" is saved in App.type, and "0" means the account
                // signed in on another device. If the inner member is missing, the second parse
                // throws and control ends in the catch.
                String neworder = bundle.getString("cn.jpush.android.EXTRA");
                // Returning here only skips the push handling, which is the last step of initView.
                if (Check.isEmpty(neworder)) {
                    return;
                }
                JSONObject object = new JSONObject(neworder);
                String extras1 = object.optString("androidNotification extras key");
                JSONObject object1 = new JSONObject(extras1);
                String type = object1.optString("type");
                App.type = type;
                if ("0".equals(type)) { //重复登录
                    //重复登录在线弹框提示用户被迫下线
                    Logout();
                } else if ("1".equals(type)) {

                } else if ("2".equals(type)) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Created only by initView's permission path through initIM. It stays null when permissions
     * were denied.
     */
    private Observer<List<IMMessage>> incomingMessageObserver;

    private void initIM() {
        // Shows the text of each received message as a long toast. Registering it before login
        // means messages that arrive right after sign-in already reach it.
        incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                for (IMMessage message : messages) {

                    ToastUitl.showLong(message.getContent());
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
// 登录
        NIMClient.getService(AuthService.class).login(App.getInstance().loginInfo()).setCallback(new RequestCallback<LoginInfo>() {
            // Caches the account, and picks the admin type when the account name contains "admin",
            // e.g. "admin01". Failures and exceptions are only logged and leave the cache
            // unchanged.
            @Override
            public void onSuccess(LoginInfo loginInfo) {


                DemoCache.setAccount(loginInfo.getAccount());
                if (loginInfo.getAccount().contains("admin")) {
                    DemoCache.setType(DemoCache.ADMIN_TYPE);
                } else {
                    DemoCache.setType(DemoCache.NORMAL_TYPE);
                }


                Log.e("Neteaselogin", "操作成功==============" + loginInfo.getAccount());
            }

            @Override
            public void onFailed(int i) {
                Log.e("Neteaselogin", "操作失败" + i);

            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();

            }
        });
    }

    @Override
    public void updateNetStatus(int status) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    private void processCustomMessage(Context context, Bundle bundle, Intent intent) {
        String messageTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(messageTitle);
        dialog.setMessage("您的账号在其他设备登录，请重新登录！");
        dialog.setCancelable(false);
        dialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logout();
            }
        });
        dialog.show();
    }


    /**
     * Handles forced sign-out, both from push type "0" and from a rejected checkClient. It clears
     * app data, finishes the activity held in instance, opens login and then stops push. It starts
     * login through context, so this still works after finish.
     */
    public void Logout() {
        showToastWithImg("您的账号在其他设备登录，请重新登录！",0);
        App.clearData();
        MainActivity.instance.finish();
        context.startActivity(new Intent(context, LoginPhoneStepOneActivity.class));
        JPushUtils.unInitJPush();

    }

    /**
     * Starts a video call to the account typed into editText. A blank or whitespace-only entry
     * returns without calling.
     */
    public void call(View v) {

        LogUtils.logd("开始视频对讲");
        String account = editText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) return;
        int callType = AVChatType.VIDEO.getValue();//音频AVChatType.AUDIO

        AVChatActivity.start(context, account, callType, 1);
    }


    /**
     * Shows the fragment for an index: 1000 home, 1001 tab 1, 1004 mine, 1005 more. A fragment is
     * added under its index tag on first use and only shown afterwards, so each keeps its state.
     * hideFragments commits its own transaction first, so an unknown index just leaves everything
     * hidden. Nothing happens before initView sets mFragmentManager.
     */
    public void showFragment(int index) {
        if (mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            hideFragments();
            switch (index) {
                case 1000:
                    mContralFragment = (ContralFragment_v1) mFragmentManager.findFragmentByTag(index + "");
                    if (mContralFragment == null) {
                        mContralFragment = new ContralFragment_v1();
                        transaction.add(R.id.fragment_content, mContralFragment, index + "");
                    } else {
                        transaction.show(mContralFragment);
                    }
                    break;
                case 1001:
                    mManagerFragment = (ManagerFragment) mFragmentManager.findFragmentByTag(index + "");
                    if (mManagerFragment == null) {
                        mManagerFragment = new ManagerFragment();
                        transaction.add(R.id.fragment_content, mManagerFragment, index + "");
                    } else {
                        transaction.show(mManagerFragment);
                    }
                    break;
                case 1003:
                    // Index 1003 opens an activity instead of a fragment. This is checked on each
                    // tap, so after signing in the same tab opens the collection screen.
                    if (Check.isNull(TagStatic.userInfo)) {
                        startActivity(LoginPhoneStepOneActivity.class);
                    } else {
                        startActivity(MyCollectActivity.class);
                    }
                    break;
                case 1004:
                    mMineFragment = (MineFragmentV1) mFragmentManager.findFragmentByTag(index + "");
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragmentV1();
                        transaction.add(R.id.fragment_content, mMineFragment, index + "");
                    } else {
                        transaction.show(mMineFragment);
                    }
                    break;
                case 1005:
                    mMoreFragment = (MoreFragment) mFragmentManager.findFragmentByTag(index + "");
                    if (mMoreFragment == null) {
                        mMoreFragment = new MoreFragment();
                        transaction.add(R.id.fragment_content, mMoreFragment, index + "");
                    } else {
                        transaction.show(mMoreFragment);
                    }
                    break;

            }
            // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from
            // onNewIntent, without throwing. The change may then be lost when the state is
            // restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏全部Fragment
     */
    private void hideFragments() {
        // Looks up every known tag again instead of trusting the fields, so fragments the system
        // restored after recreation are hidden too.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mContralFragment = (ContralFragment_v1) mFragmentManager.findFragmentByTag(1000 + "");
        if (mContralFragment != null) {
            transaction.hide(mContralFragment);
        }
        mManagerFragment = (ManagerFragment) mFragmentManager.findFragmentByTag(1001 + "");
        if (mManagerFragment != null) {
            transaction.hide(mManagerFragment);
        }
        mMoreFragment = (MoreFragment) mFragmentManager.findFragmentByTag(1005 + "");
        if (mMoreFragment != null) {
            transaction.hide(mMoreFragment);
        }
        mServiceFragment = (ServiceFragment) mFragmentManager.findFragmentByTag(1003 + "");
        if (mServiceFragment != null) {
            transaction.hide(mServiceFragment);
        }
        mMineFragment = (MineFragmentV1) mFragmentManager.findFragmentByTag(1004 + "");
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears all tabs first, so exactly one is checked afterwards. Each labeled tab also switches
     * to its selected string.
     */
    @OnClick({R.id.tab_item_main_0, R.id.tab_item_main_1, R.id.tab_item_main_3, R.id.tab_item_main_4, R.id.tv_more})
    public void tabOnClick(View view) {
        clearChecked();
        switch (view.getId()) {
            case R.id.tab_item_main_0:
                tabItemMain0.setChecked(true);
                tabItemMain0.setText(getResources().getString(R.string.entrance_sel));
                showFragment(1000);
                break;
            case R.id.tab_item_main_1:
                tabItemMain1.setChecked(true);
                tabItemMain1.setText(getResources().getString(R.string.qr_code_sel));
                showFragment(1001);
                break;
            case R.id.tab_item_main_3:
                tabItemMain3.setChecked(true);
                tabItemMain3.setText(getResources().getString(R.string.car_stop_sel));
                showFragment(1003);
                break;
            case R.id.tab_item_main_4:
                tabItemMain4.setChecked(true);
                tabItemMain4.setText(getResources().getString(R.string.my_center_sel));
                showFragment(1004);
                break;
            case R.id.tv_more:
                tabItemMore.setChecked(true);
                showFragment(1005);
                break;
        }
    }

    /*
            清除选中状态
     */
    private void clearChecked() {
        // Resets each labeled tab to its unselected string. The More tab has no label and is reset
        // through setSelected.
        tabItemMain0.setChecked(false);
        tabItemMain0.setText(getResources().getString(R.string.entrance));
        tabItemMain1.setChecked(false);
        tabItemMain1.setText(getResources().getString(R.string.qr_code));
        tabItemMain3.setChecked(false);
        tabItemMain3.setText(getResources().getString(R.string.car_stop));
        tabItemMain4.setChecked(false);
        tabItemMain4.setText(getResources().getString(R.string.my_center));
        tabItemMore.setSelected(false);
    }

    /**
     * Delivered on the main thread for any posted EventBean. It stores hasProperty in the public
     * field for other code to read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPropertyState(EventBean eventBean) {
        hasProperty = eventBean.hasProperty;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are routed to exitByDoubleClick. super.onKeyDown is not called for any key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitByDoubleClick();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Main-thread handler used only to clear isExit after the back-press window.
     */
    Handler handler = new Handler();

    /**
     * 双击退出程序
     */
    private void exitByDoubleClick() {
        // The first press sets isExit and schedules a reset 2000 ms later; a second press while it
        // is still set exits through AppManager. Example: presses 1.5 s apart exit the app, while
        // presses 2.5 s apart just show the toast again.
        if (!isExit) {
            isExit = true;
            ToastUitl.show("再按一次退出", Toast.LENGTH_SHORT);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            handler.removeCallbacks(task);
            handler.postDelayed(task, 2000);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMore(String mag) {
        if ("toMore".equals(mag)) {
            clearChecked();
            tabItemMore.performClick();
            tabItemMore.setChecked(true);
            showFragment(1005);
        }
    }


    /**
     * Sends the platform name and the local version code to compareAppVersion. The update dialog
     * is shown only when the server's version number is higher: with local 12, a server "13" shows
     * it and "12" does nothing. Errors are ignored, so a failed request simply skips the check.
     */
    private void appUpdateVersion(String appType, String appVersion) {

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long time = System.currentTimeMillis();
        // The sign field is the MD5 of "User_Androidid=" plus the current milliseconds plus
        // TagStatic.ECRET_KEY. The same milliseconds are sent as id.
        String PASSWORD_key = "User_Androidid=" + time + TagStatic.ECRET_KEY;
        final JSONObject mJsonObject = new JSONObject();
        JSONObject mJsonObject2 = new JSONObject();
        //公用参数
        try {

            mJsonObject.put("caller", "User_Android");
            mJsonObject.put("sign", MD5.getStringMD5(PASSWORD_key));
            mJsonObject.put("id", time);


            mJsonObject2.put("appType", appType);
            mJsonObject2.put("appVersion", appVersion);

            mJsonObject.put("data", mJsonObject2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, mJsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().
                compareAppVersion(body).compose(RxSchedulers.<BaseRespose<VersionBean>>io_main()).subscribe(new RxSubscriber<BaseRespose<VersionBean>>(this) {
            @Override
            protected void _onNext(BaseRespose<VersionBean> version) {

                if (!Check.isNull(version)) {
                    if (version.success()) {

                        if (!Check.isNull(version.getData())) {
                            int versionCode = AppUtil.getVersionCode(MainActivity.this);
                            // The server version must be a numeric string to parse. It is compared
                            // with the installed versionCode.
                            int versionnet = Integer.valueOf(version.getData().getAppVersion().getVersion());
                            if (versionCode < versionnet) {
                                showUpdateVersionDialog(version.getData().getAppVersion());
                            }
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Builds a full-screen popup from popup_update_version with scale animations in and out.
     * Cancel only dismisses it; download dismisses it and starts dowload with the version's
     * upgradeUrl. Nothing is shown for a null version.
     */
    private void showUpdateVersionDialog(final VersionBean.Version version) {

        if (!Check.isNull(version)) {

            popupWindow = new BasePopupWindow(this) {
                @Override
                protected Animation initShowAnimation() {
                    return getDefaultScaleAnimation();
                }

                @Override
                public View getClickToDismissView() {
                    return getPopupWindowView();
                }

                @Override
                protected Animation initExitAnimation() {
                    return getDefaultScaleAnimation(false);
                }

                @Override
                public View onCreatePopupView() {
                    return createPopupById(R.layout.popup_update_version);
                }

                @Override
                public View initAnimaView() {
                    return findViewById(R.id.popup_anima);
                }
            };
            final TextView tv_description = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_description);
            final TextView tv_versonName = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_versonName);
            TextView tv_cancle = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_cancle);
            TextView tv_download = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_download);
            tv_description.setText(version.getDescription());
            tv_versonName.setText(version.getVersionName());

            tv_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });
            tv_download.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    dowload(version.getUpgradeUrl());
                }
            });

            popupWindow.setPopupWindowFullScreen(true);
            popupWindow.setBlurBackgroundEnable(false);
            popupWindow.showPopupWindow();
        }

    }

    /**
     * Receives download callbacks as messages on the main thread, where it was created along with
     * the activity. what 100 carries the percent in arg1 and moves the notification bar out of
     * 100; what 200 carries the file path in obj. Both cases assume notification() has already
     * created mBuilder and mNotificationManager.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:  //UPDATE PROGRESS

                    int progress = msg.arg1;
                    mBuilder.setProgress(100, progress, false);

                    synchronized (mNotificationManager) {
                        mNotificationManager.notify(1, mBuilder.build());
                    }
                    break;
                case 200: //UPDATE success
                    String filepath = (String) msg.obj;
                    // Installs the file only when it passes the package and signature check;
                    // otherwise the file is deleted and the notification shows failure. After the
                    // installer starts, the notification with id 1 is removed.
                    if (isSignedLikeThisApp(filepath)) {
                        updateMsg("下载完成");
                        PackageUtil.install(MainActivity.this, new File(filepath));
                        //cancel notifictaion manager
                        mNotificationManager.cancel(1);
                    } else {
                        new File(filepath).delete();
                        updateMsg("下载失败");
                    }
                    break;
            }
        }
    };

    /**
     * Reads the package info and signatures of both the downloaded archive and the installed app.
     * It returns true only when the archive parses, names this same package, has signatures, and
     * its signature array equals the installed one element by element and in order. Any lookup
     * failure returns false.
     */
    private boolean isSignedLikeThisApp(String filepath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filepath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * notification() must run first, because the progress and success messages use the builder and
     * manager it creates. The callbacks only post messages, so the notification is updated on the
     * main thread. A failed download is only logged, and the notification keeps its last state.
     */
    private void dowload(String upgradeUrl) {

        //创建Notification
        notification();

        DownloadUtil.getInstance().download(upgradeUrl, App.getApkPath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filepath) {
                Log.d("tag", "onDownloadSuccess-->" + filepath);
                Message message = new Message();
                message.what = 200;
                message.obj = filepath;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("tag", "onDownloading-->" + progress);
                Message message = new Message();
                message.what = 100;
                message.arg1 = progress;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                Log.d("tag", "onDownloadFailed-->");
            }
        });
    }


    /*更改通知栏*/
    private void updateMsg(String msg) {
        // Reuses the download builder, so the new text replaces the in-progress text in the same
        // notification, id 1.
        mBuilder.setContentText(msg);
        synchronized (mNotificationManager) {
            mNotificationManager.notify(1, mBuilder.build());
        }
    }

    /*创建通知栏*/
    private void notification() {

        // Creates the manager and builder shared with updateHandler and updateMsg. All of them
        // post under notification id 1, so each update replaces the previous one.
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(this);

        mBuilder.setContentTitle("真智慧正在更新")//设置通知栏标题
                .setContentText("下载中...") //设置通知栏显示内容
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL)) //设置通知栏点击意图
                .setTicker("真智慧客户端更新来啦") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//不作为正在进行的通知
                .setSmallIcon(R.mipmap.new_logo_icon);//设置通知小ICON
    }

    /**
     * 获取指定Intent
     */
    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty Intent with request code 1 and the given flags; it is used as the
        // notification's tap action.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
        return pendingIntent;
    }

    /*检验是否是同一登录*/
    private void checkClient() {
        // Skipped until a user is loaded. Sends the owner id, mobile number, platform and the
        // stored cellphoneId, signed the same way as appUpdateVersion. A response that is not a
        // success is treated as a sign-in elsewhere and triggers Logout; network errors are
        // ignored.
        if (Check.isNull(TagStatic.userInfo)) return;
        String mobile = TagStatic.userInfo.getMobile();
        final String cellphoneId = App.tag;
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long time = System.currentTimeMillis();
        String PASSWORD_key = "User_Androidid=" + time + TagStatic.ECRET_KEY;
        final JSONObject mJsonObject = new JSONObject();
        JSONObject mJsonObject2 = new JSONObject();
        //公用参数
        try {

            mJsonObject.put("caller", "User_Android");
            mJsonObject.put("sign", MD5.getStringMD5(PASSWORD_key));
            mJsonObject.put("id", time);

            mJsonObject2.put("ownerId", TagStatic.userInfo.getId());
            mJsonObject2.put("mobile", mobile);
            mJsonObject2.put("cellphoneType", "android");
            mJsonObject2.put("cellphoneId", cellphoneId);
            mJsonObject.put("data", mJsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, mJsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().
                checkClient(body)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<Object>>(instance) {
                    @Override
                    protected void _onNext(BaseRespose<Object> integerBaseRespose) {
                        // A null response changes nothing; only a non-success response leads to
                        // Logout.
                        if (!Check.isNull(integerBaseRespose)) {
                            if (integerBaseRespose.success()) {

                            } else {
                                Logout();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that initView parses the new intent's push extras. Then startup
        // routing, tab selection and the incoming-call check all run again.
        setIntent(intent);
        Log.e(TAG, "onNewIntent--------------->");
        controltJumpe();
        initView();
        checkHaveCall();
    }

}

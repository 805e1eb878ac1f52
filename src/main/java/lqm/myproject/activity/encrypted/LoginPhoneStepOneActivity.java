/*
 * Runs the first login screen: the user types a mobile number and goes on to the code-entry
 * screen, or enters as a tourist, or opens account login, registration or the user agreement.
 * initView styles the widgets, requests phone-state and location permissions and starts Baidu
 * location. onResume wires the text-change and throttled next-button streams into mRxManager, may
 * jump straight to MainActivity when a saved login flag is set, and restores the number saved by
 * onPause. Agreement acceptance lives in hasAgreementChoose, toggled by clicks and by EventBus
 * events, and together with the checkbox it gates the next step. Presenter callbacks through
 * LoginContrat.View deliver hints, first-login data, tourist results and error codes.
 */
package lqm.myproject.activity.encrypted;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.FormatUtil;
import com.garlario.android.library.commonutils.SPUtils;
import com.garlario.android.library.commonutils.ToastUitl;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.AgreementActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.EventBean;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.LoginContrat;
import lqm.myproject.model.LoginMedol;
import lqm.myproject.presenter.LoginPreserter;
import lqm.myproject.utils.AppUtil;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.InputMethodUtil;
import lqm.myproject.utils.MyLocationListener;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.InputMethodRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * Implementing OnSizeChangedListenner lets the root layout report keyboard show and hide to
 * onSizeChange once initView registers this activity.
 */
public class LoginPhoneStepOneActivity extends BaseActivity<LoginPreserter, LoginMedol> implements LoginContrat.View, InputMethodRelativeLayout.OnSizeChangedListenner {
    @Override
    public int getLayoutId() {
        // The @Bind ids below must exist in this layout, because every lookup in the view binder
        // is required.
        return R.layout.activity_login_phone_step_one;
    }

    /**
     * These fields are filled by the view binder's bind and set to null by its unbind, so they are
     * only usable between the two.
     */
    @Bind(R.id.ac_login_phone_loginpage)
    InputMethodRelativeLayout inputMethodRelativeLayout;

    @Bind(R.id.ac_login_phone_hint_text)
    TextView hint_text;
    @Bind(R.id.ac_login_phone_account_title)
    TextView account_title;
    @Bind(R.id.ac_login_phone_account)
    EditText mTextAccount;
    @Bind(R.id.ac_login_phone_line)
    View vLine1;
    @Bind(R.id.ac_login_phone_next_step)
    TextView mBtnNextStep;
    @Bind(R.id.ac_login_phone_tv_tourist_text)
    TextView tvTouristTxt;
    @Bind(R.id.ac_login_phone_tv_tourist_icon)
    TextView tvTouristIcon;
    @Bind(R.id.ac_login_phone_tv_choose)
    TextView tvChoose;
    @Bind(R.id.ac_login_phone_ll_agreement)
    LinearLayout llAgreement;
    @Bind(R.id.ac_login_phone_tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.ac_login_phone_tv_version)
    TextView tvVersion;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Filled in onPause and written back by reSetData in onResume; it is null until the first
     * pause, which reSetData handles.
     */
    private String tempPhone;
    private boolean isCode;
    private InputMethodManager manager;
    /**
     * isFirstLanding and defaultProperty are set by theCountdownCode and read by startActivity();
     * they stay null until a non-null bean arrives.
     */
    private String isFirstLanding;
    private String defaultProperty;
    //    ||百度定位
    public LocationClient mLocationClient = null;
    /**
     * The listener is created with the activity, registered in startLocate and unregistered in
     * onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListener();


    /*

    ||6.0权限管理
     */
    private boolean hasAgreementChoose = true;
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Starts this screen with no extras, so the number field begins empty.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginPhoneStepOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Logs the permission state, then asks for all three permissions in one request; the answer
     * comes back through onRequestPermissionsResult.
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to MPermission, which calls the annotated method whose code matches
        // requestCode.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Denial and never-ask-again share this handler, which only logs; initView starts location
     * whatever the outcome.
     */
    @OnMPermissionDenied(value = 100)
    @OnMPermissionNeverAskAgain(value = 100)
    public void onBasicPermissionFailed() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    protected void initView() {

        InputMethodUtil.hintEditKeyBord(this, mTextAccount);
//        设置字体
        tvTouristIcon.setTypeface(App.getIconTypeFace());
        tvChoose.setTypeface(App.getIconTypeFace());
        account_title.setTypeface(App.getIconTypeFace());

        tvChoose.setText(getResources().getString(R.string.choose));
        tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        // The underline spans index 0 to the full text length, so the whole current tourist label
        // is underlined.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvTouristTxt.getText().toString());
        UnderlineSpan span = new UnderlineSpan();
        builder.setSpan(span, 0, tvTouristTxt.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTouristTxt.setText(builder);
        // The permission request and startLocate run one after the other; location is started
        // without waiting for the permission answer.
        requestBasicPermission();
        startLocate();
        // The global city is reset to this fixed value on every initView.
        TagStatic.CITY = "广州";
//        是否点击过获取验证码
        isCode = false;
        // Registered here so onSizeChange can shift the layout when the soft keyboard opens.
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        // onTouchEvent uses this manager, so it has to be set before the first touch reaches the
        // activity.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
//        || 版本号显示
        tvVersion.setText("当前版本：" + AppUtil.getVersionName(this));
    }

    /**
     * 登录页面按钮显示状态,根据输入的手机号码,判断是否可以登录
     */
    private void loginBtnStatus(boolean hasFinal) {
        // The background is chosen by state, and enabled mirrors hasFinal, so an invalid number
        // can never be submitted.
        if (hasFinal) {
            mBtnNextStep.setBackgroundResource(R.drawable.btn_off_login_bg_v1);
        } else {
            mBtnNextStep.setBackgroundResource(R.drawable.btn_off_login_bg_v2);
        }
        mBtnNextStep.setEnabled(hasFinal);
    }

    /**
     * 保存验证码接口返回的首次登录标记和默认房产
     */
    @Override
    public void theCountdownCode(ValidateCodeBean bean) {
        // A null bean leaves any earlier values unchanged.
        if (!Check.isNull(bean)) {
            isFirstLanding = bean.getIsFirstLanding();
            defaultProperty = bean.getDefaultProperty();
        }
    }


    @Override
    public void setHint(String msg) {
        // Shows a message pushed by the presenter in the hint line.
        hint_text.setText(msg);
    }


    /**
     * GPS定位
     */
    private void startLocate() {
        // A new client is built on each call; only initView calls this, once per activity
        // creation.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        // Requests results in the bd09ll coordinate type.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true); // 打开gps
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);//可选，是否需要周边POI信息
        option.setIgnoreKillProcess(false);//可选，设置是否在stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 生命周期结束
     */
    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then EventBus unregistration, stopping location and removal
        // from the application's activity manager.
        super.onDestroy();
//        取消注册eventBus
        EventBus.getDefault().unregister(this);
        // The guard covers the case where startLocate never ran.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        BaseApplication.appManager.removeActivity(this);

    }

/**
 * When the saved loginStatate flag is true, rebuilds TagStatic.userInfo from saved preferences,
 * prefixing the avatar path with HostType.INAGES, then opens MainActivity and finishes. It runs on
 * every resume, so this screen is skipped for as long as the flag stays set.
 */
private void canAutoLogin(){
        //自动登录，给全局变量帮初值
    boolean type = SPUtils.getSharedBooleanData(context,"loginStatate");
        if(type){
            TagStatic.userInfo=new UserLoginInfo.UserInfo();
            TagStatic.userInfo.setAvatarUrl(HostType.INAGES+SPUtils.getSharedStringData(context,"avatarurl"));
            TagStatic.userInfo.setId(SPUtils.getSharedStringData(context,"userid"));
            TagStatic.userInfo.setMobile(SPUtils.getSharedStringData(context,"mobile"));
            TagStatic.userInfo.setNickName(SPUtils.getSharedStringData(context,"nickName"));
            TagStatic.userInfo.setOwnerName(SPUtils.getSharedStringData(context,"ownerName"));
            TagStatic.userInfo.setCardNo(SPUtils.getSharedStringData(context,"cardNo"));
            TagStatic.userInfo.setGender(SPUtils.getSharedStringData(context,"gender"));
            startActivity(MainActivity.class);
            finish();
        }
}
    @Override
    protected void onResume() {
        // The listeners and subscriptions below are set up on each resume, and the subscriptions
        // are added to mRxManager.
        super.onResume();
//        设置光标
        mTextAccount.requestFocus();
//        设置输入框焦点
        mTextAccount.setFocusable(true);
//        根据焦点和输入内容切换下划线颜色
        mTextAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if ("".equals(mTextAccount.getText().toString())) {
                        vLine1.setBackgroundResource(R.color.line);
                    } else {
                        vLine1.setBackgroundResource(R.color.colorC11920);
                    }
                } else {
                    vLine1.setBackgroundResource(R.color.line);
                }
            }
        });
        // The button starts disabled; textChanges emits the current text on subscribe, so the
        // state is worked out again at once.
        mBtnNextStep.setEnabled(false);
        mRxManager.add(RxTextView.textChanges(mTextAccount).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CharSequence>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(final CharSequence charSequence) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty or null text turns the line grey and disables the button;
                        // otherwise the line turns red, and the button is enabled only if
                        // FormatUtil.isMobileNO accepts the text.
                        if (charSequence == null || "".equals(charSequence.toString())) {
                            vLine1.setBackgroundColor(getResources().getColor(R.color.line));
                            loginBtnStatus(false);
                        } else {
                            vLine1.setBackgroundColor(getResources().getColor(R.color.colorC11920));
                            if (FormatUtil.isMobileNO(charSequence.toString())) {
                                loginBtnStatus(true);

                            } else {
                                loginBtnStatus(false);
                            }

                        }
                    }
                });
            }
        }));
        // throttleFirst passes the first click in each two-second window; taps at 0 s, 1 s and 2.5
        // s are handled at 0 s and 2.5 s only.
        mRxManager.add(RxView.clicks(mBtnNextStep).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                final String phone = mTextAccount.getText().toString().trim();
                // Checks run in order: checkbox ticked, number not empty, then hasAgreementChoose;
                // all three must pass before navigating.
                if (!checkbox.isChecked()) {
                    ToastUitl.showShort("请先仔细阅读并同意用户协议！");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginPhoneStepOneActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!hasAgreementChoose) {
                    ToastUitl.showShort("请先仔细阅读并同意用户协议！");
                    return;
                }


                // Clearing the field means onPause saves an empty tempPhone, so the number is not
                // shown again when the user returns.
                mTextAccount.setText("");
                Intent intent = new Intent(LoginPhoneStepOneActivity.this, LoginPhoneStepCodeActivity.class);
                // The code screen receives the trimmed number under the extra key "phone".
                intent.putExtra("phone", phone);

                startActivity(intent);
            }
        }));

        // canAutoLogin runs first; even when it finishes the activity, reSetData still runs on it.
        canAutoLogin();
        reSetData();
    }

    private void reSetData() {
        mTextAccount.setText(tempPhone);
        // Puts the cursor at the end of the restored number; a null tempPhone gives position 0.
        mTextAccount.setSelection(tempPhone == null ? 0 : tempPhone.length());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the trimmed number so reSetData can restore it after the pause.
        tempPhone = getPhoneNumber();
    }

    @Override
    public String getValiCode() {
        // Always returns an empty string, because this screen has no code field.
        return "";
    }

    @Override
    public String getPhoneNumber() {
        return mTextAccount.getText().toString().trim();
    }

    @Override
    public void startActivity() {
        // Finishes this screen first. Only the string "1" opens FirstGuideActivity with
        // defaultProperty in the bundle; any other value, including null, opens MainActivity.
        finish();
        if ("1".equals(isFirstLanding)) { //首次登陆
            Bundle bundle = new Bundle();
            bundle.putString("defaultProperty", defaultProperty);
            startActivity(FirstGuideActivity.class, bundle);
        } else {
            startActivity(MainActivity.class);
        }
    }

    @Override
    public void onSizeChange(boolean isShow, int w, int h) {
        // A shown keyboard sets a top padding of -250 pixels, pulling the content up; hiding it
        // sets the padding back to zero.
        if (isShow) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * 实现点击其他地方隐藏键盘
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that no child consumed hides the keyboard, but only when a focused view
        // with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // With a visitor session this screen just finishes; otherwise the whole app exits. In
            // both cases the key still goes on to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK: // 拦截返回建
                if (TagStatic.visitorBean != null) {
                    finish();
                } else {
                    AppManager.getAppManager().AppExit(context, false);
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ac_login_phone_tv_account, R.id.ac_login_phone_ll_agreement, R.id.ac_login_phone_ll_choose, R.id.ac_login_register_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_login_phone_tv_account:
                startActivity(LoginAccountActivity.class);
                break;
            case R.id.ac_login_phone_ll_agreement:
                // The agreement page needs a connection; when offline the user sees a toast and
                // stays here.
                if (!Network.isConnected(this)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                startActivity(AgreementActivity.class);
                break;
            case R.id.ac_login_phone_ll_choose:
//            用户选择用户协议
                if (hasAgreementChoose) {
                    tvChoose.setText(getResources().getString(R.string.kuang));
                    tvChoose.setTextColor(getResources().getColor(R.color.black));
                    hasAgreementChoose = false;
                } else {
                    tvChoose.setText(getResources().getString(R.string.choose));
                    tvChoose.setTextColor(getResources().getColor(R.color.app_red));
                    hasAgreementChoose = true;
                }
                break;
            case R.id.ac_login_register_account:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * 保存选择状态
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hasAgreementChoose(EventBean bean) {
        // Runs on the main thread, sets acceptance from bean.isChoose and redraws the same glyph
        // and colour as the click toggle.
        hasAgreementChoose = bean.isChoose;
        if (hasAgreementChoose) {
            tvChoose.setText(getResources().getString(R.string.choose));
            tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        } else {
            tvChoose.setText(getResources().getString(R.string.kuang));
            tvChoose.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @OnClick(R.id.ac_login_phone_ll_tourist)
    public void touristLogin() {
        // Offline, the tourist login stops here; otherwise the presenter logs in with the platform
        // string and the device IMEI, and success arrives at visitorLogin.
        if (!Network.isConnected(LoginPhoneStepOneActivity.this)) {
            showNetErrorTip();
            return;
        }
        mPresenter.visitorLogin("android", AppUtil.getImei(this));
    }

    @Override
    public void visitorLogin() {
        // Opens MainActivity without finishing this screen.
        startActivity(MainActivity.class);
    }

    @Override
    public void onErrorToast(String msg) {
        // msg must not be null, because equals is called on it; the three known ExceptionCode
        // values get specific messages and any other code gets the generic one.
        String message = null;
        if (msg.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            message = "暂无网络";
        } else if (msg.equals(ExceptionCode.ERR_SERVICE)) {
            message = "服务器出错";
        } else if (msg.equals(ExceptionCode.ERR_TIME_OUT)) {
            message = "网络超时";
        } else {
            message = "其它错误";
        }
        showToastWithImg(message, R.mipmap.network_err);
        return;
    }
}

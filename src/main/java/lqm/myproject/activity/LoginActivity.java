/*
 * Runs the phone-number login screen: it binds the form views, collects the phone number and
 * verification code, and hands the actual requests to the presenter through the LoginContrat.View
 * callbacks. initView sets up fonts, permissions, location and the keyboard-size listener once.
 * onResume then (re)attaches the Rx subscriptions that drive the login button state, the
 * 120-second code countdown and the throttled clicks, restores the saved phone number and may skip
 * the screen via stored auto-login data. Agreement consent is tracked in hasAgreementChoose, which
 * is flipped both by the local toggle and by EventBus events, and it is checked together with the
 * checkbox before a login is sent.
 */
package lqm.myproject.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.FormatUtil;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * Acts as the presenter's view: the presenter reads the phone number and code through
 * getPhoneNumber and getValiCode and calls back into theCountdownCode, setHint, startActivity,
 * visitorLogin and onErrorToast.
 */
public class LoginActivity extends BaseActivity<LoginPreserter, LoginMedol> implements LoginContrat.View, InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.account)
    EditText mTextAccount;
    @Bind(R.id.token)
    EditText mTextToken;
    @Bind(R.id.login)
    TextView mBtnLogin;
    @Bind(R.id.code_id)
    TextView code_id;
    @Bind(R.id.account_ton)
    RelativeLayout account_ton;
    @Bind(R.id.hint_text)
    TextView hint_text;
    @Bind(R.id.icon_id)
    LinearLayout imageView;
    @Bind(R.id.account_title)
    TextView account_title;
    @Bind(R.id.token_icon)
    TextView token_icon;

    /**
     * Root layout that reports soft-keyboard visibility changes to onSizeChange once the listener
     * is set in initView.
     */
    @Bind(R.id.loginpage)
    InputMethodRelativeLayout layout;


    @Bind(R.id.tv_choose)
    TextView tvChoose;//选中复选框
    @Bind(R.id.ll_agreement)
    LinearLayout llAgreement;//协议布局
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;//用户协议
    @Bind(R.id.tv_tourist_text)
    TextView tvTouristTxt;//游客登录
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_tourist_icon)
    TextView tvTouristIcon;
    @Bind(R.id.v_line1)
    View vLine1;
    @Bind(R.id.v_line2)
    View vLine2;
    @Bind(R.id.checkbox)
    CheckBox checkBox;

    /**
     * Phone number saved in onPause and written back into the account field by reSetData on the
     * next onResume.
     */
    private String tempPhone;
    /**
     * Set from the validate-code response; the string "1" sends startActivity to the first-time
     * guide instead of the main screen.
     */
    private String isFirstLanding;
    /**
     * Carried from the validate-code response to the guide screen as a bundle extra.
     */
    private String defaultProperty;

    /**
     * Created in startLocate and stopped, with its listener removed, in onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        InputMethodUtil.hintEditKeyBord(this, mTextAccount);
        // Registration here is paired with unregister in onDestroy so hasAgreementChoose can
        // receive agreement events.
        EventBus.getDefault().register(this);
        tvTouristIcon.setTypeface(App.getIconTypeFace());
        tvClose.setTypeface(App.getIconTypeFace());
        tvChoose.setTypeface(App.getIconTypeFace());
        account_title.setTypeface(App.getIconTypeFace());
        token_icon.setTypeface(App.getIconTypeFace());
        tvChoose.setText(getResources().getString(R.string.choose));
        tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        // The span covers the text from 0 to its full length, so the whole tourist-login label is
        // underlined.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvTouristTxt.getText().toString());
        //设置下划线
        builder.setSpan(new UnderlineSpan(), 0, tvTouristTxt.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTouristTxt.setText(builder);
        tvVersion.setText("当前版本：" + AppUtil.getVersionName(this));
        // Permission request and location start are both issued here; the location client is
        // started without waiting for the permission result.
        requestBasicPermission();
        startLocate();
        // Sets a fixed city name in shared static state on every creation of this screen.
        TagStatic.CITY = "广州";
        // No countdown is running yet; startTime sets this to true when a code request begins.
        isCode = false;
        layout.setOnSizeChangedListenner(this);
        // Kept for onTouchEvent, which uses it to hide the keyboard.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Enables the login button only when flag is true and switches its background to match, so the
     * drawable always reflects whether it can be pressed.
     */
    private void loginBtnStatus(boolean flag) {
        if (flag) {

            mBtnLogin.setBackgroundResource(R.drawable.btn_off_login_bg_v1);

        } else {
            mBtnLogin.setBackgroundResource(R.drawable.btn_off_login_bg_v2);
        }
        mBtnLogin.setEnabled(flag);
    }


    @Override
    public void theCountdownCode(ValidateCodeBean data) {
        // A null response leaves the previous first-landing flag and default property unchanged.
        if (!Check.isNull(data)) {
            isFirstLanding = data.getIsFirstLanding();
            defaultProperty = data.getDefaultProperty();
        }
    }

    private void startTime() {
        isCode = true;
        // The interval emits 0,1,2,... once per second; take(121) keeps 0 to 120 and the map turns
        // them into 120 down to 0, so the label shows 120s, 119s, ... 0s over about two minutes.
        // For example tick 5 becomes 115 and is shown as "115s".
        mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(121)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 120 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription time, before the first tick, so the code button is
                        // disabled and any earlier hint is cleared right away.
                        hint_text.setText("");
                        //设置你的控件状态-图片啊等等
                        code_id.setEnabled(false);
                        code_id.setTextColor(getResources().getColor(R.color.color8));

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        //设置你的控件状态-显示发送按钮啊等等
                        code_id.setEnabled(true);
                        // Completion follows the 0 tick, and only then is the code button enabled
                        // again and relabelled for a new request.
                        code_id.setText("重新获取");
                        code_id.setTextColor(getResources().getColor(R.color.color57));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive off the main thread from the interval timer, so observeOn
                        // above moves them to the main thread before the label is touched.
                        code_id.setText(aLong + "s");
                        code_id.setTextColor(getResources().getColor(R.color.colorC11920));
                    }
                }));
    }

    @Override
    public void setHint(String hint) {
        hint_text.setText(hint);
    }

    /**
     * 适配电量定位
     */
    private void startLocate() {
        // The application context is used so the location client does not hold on to this
        // activity.
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode with coordinates requested in the bd09ll system; address, location
        // description and POI list are also requested.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型 是国测局经纬度坐标系：gcj02 百度墨卡托坐标系：bd09
        // bd09ll 百度经纬度坐标系：bd09ll 百度墨卡托坐标系：bd09
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);// 可选，默认false 设置是否使用gps
        option.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，
        // 可以在BDLocation
        // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation
        option.setIgnoreKillProcess(false);// 可选，默认false，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
        // Location results are delivered to myListener, registered above before start is called.
        mLocationClient.start();
    }

    private Observer<? super TextViewTextChangeEvent> getObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                Log.d("FF", textViewTextChangeEvent.text().toString());
                if (!textViewTextChangeEvent.text().toString().trim().equals("")) {
                    if (!FormatUtil.isMobileNO(textViewTextChangeEvent.text().toString())) {
                        Toast.makeText(context, context.getResources().getString(R.string.phonempty), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        System.out.println("=== xxx获取验证码xx===");
                        mPresenter.getValidateCode();
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client may still be null if the activity is destroyed before initView ran.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // Removes this activity from the shared activity stack kept by the base library's
        // AppManager.
        BaseApplication.appManager.removeActivity(this);
    }

    private void canAutoLogin() {
        // Only when the stored "loginStatate" flag is true does this rebuild the user from
        // SharedPreferences and skip straight to the main screen.
        if (SPUtils.getSharedBooleanData(context, "loginStatate")) {
            TagStatic.userInfo = new UserLoginInfo.UserInfo();
            // The stored avatar value is a path that gets the HostType.INAGES prefix prepended
            // here.
            TagStatic.userInfo.setAvatarUrl(HostType.INAGES + SPUtils.getSharedStringData(context, "avatarurl"));
            TagStatic.userInfo.setId(SPUtils.getSharedStringData(context, "userid"));
            TagStatic.userInfo.setMobile(SPUtils.getSharedStringData(context, "mobile"));
            TagStatic.userInfo.setNickName(SPUtils.getSharedStringData(context, "nickName"));
            TagStatic.userInfo.setOwnerName(SPUtils.getSharedStringData(context, "ownerName"));
            TagStatic.userInfo.setCardNo(SPUtils.getSharedStringData(context, "cardNo"));
            TagStatic.userInfo.setGender(SPUtils.getSharedStringData(context, "gender"));
            // finish removes the login screen so back from the main screen does not return to it.
            startActivity(MainActivity.class);
            finish();
        }
    }

    private InputMethodManager manager;
    /**
     * Used as an annotation argument below, so it has to stay a final int with a constant
     * initializer.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Starts true, matching the checked mark that initView shows; onViewClicked and the EventBus
     * handler change it.
     */
    private boolean hasAgreementChoose = true;
    //判断code是否倒计时开始
    private boolean isCode;

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on the account field on each resume so the phone number can be typed
        // at once.
        mTextAccount.requestFocus();
        mTextAccount.setFocusable(true);
        mTextAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused, the underline turns red only when the field holds text; losing
                // focus always resets it to the neutral line colour.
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
        mTextToken.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if ("".equals(mTextToken.getText().toString())) {
                        vLine2.setBackgroundResource(R.color.line);
                    } else {
                        vLine2.setBackgroundResource(R.color.colorC11920);
                    }
                } else {
                    vLine2.setBackgroundResource(R.color.line);
                }
            }
        });
        // Starts disabled; the text-change subscriptions below enable it once both fields hold
        // text.
        mBtnLogin.setEnabled(false);

        mRxManager.add(RxTextView.textChanges(mTextAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final CharSequence charSequence) {
                        // Reads the token field as well, so the button is enabled only when both
                        // account and code are non-empty, e.g. account "13800000000" with an empty
                        // code keeps it disabled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("".equals(charSequence.toString())) {
                                    vLine1.setBackgroundColor(getResources().getColor(R.color.line));
                                    loginBtnStatus(false);
                                } else {
                                    vLine1.setBackgroundColor(getResources().getColor(R.color.colorC11920));
                                    if (mTextToken.getText().toString().equals("")) {
                                        loginBtnStatus(false);
                                    } else {
                                        loginBtnStatus(true);
                                    }
                                }
                            }
                        });
                    }

                }));

        mRxManager.add(RxTextView.textChanges(mTextToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {

                        // Mirrors the account-field logic: an empty code disables the button,
                        // otherwise the button follows whether the account field is filled.
                        if ("".equals(charSequence.toString())) {
                            vLine2.setBackgroundColor(getResources().getColor(R.color.line));
                            loginBtnStatus(false);
                        } else {
                            vLine2.setBackgroundColor(getResources().getColor(R.color.colorC11920));
                            if (mTextAccount.getText().toString().equals("")) {
                                loginBtnStatus(false);
                            } else {
                                loginBtnStatus(true);
                            }
                        }
                    }
                }
                ));

        // throttleFirst passes only the first click in each 2-second window, so rapid taps cannot
        // start several countdowns or requests.
        mRxManager.add(RxView.clicks(code_id)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // An invalid number only sets the inline hint; no countdown starts and
                        // nothing is sent.
                        if (!FormatUtil.isMobileNO(mTextAccount.getText().toString())) {
                            hint_text.setText("填写手机号码不正确!");
                            return;
                        }


                        // The countdown starts before the request is sent, so the button is locked
                        // even if the request fails; focus and the keyboard then move to the code
                        // field.
                        if (Network.isConnected(LoginActivity.this)) {
                            startTime();
                            mPresenter.getValidateCode();
                            mTextToken.requestFocus();
                            mTextToken.setFocusable(true);
                            InputMethodUtil.showSoftInput(mTextToken);
                        } else {
                            showShortToast(getResources().getString(R.string.network_err));
                        }
                    }
                }));

        // Also throttled to one click per 2 seconds so a double tap does not send two login
        // requests.
        mRxManager.add(RxView.clicks(mBtnLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // The checks run in order: checkbox, non-empty phone, non-empty
                                // code, agreement toggle, then network; the first failing check
                                // shows its message and stops the login.
                                if (!checkBox.isChecked()) {
                                    Toast.makeText(LoginActivity.this, "请阅读并同意社区管理平台用户协议", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (mTextAccount.getText().toString().trim().equals("")) {

                                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (mTextToken.getText().toString().trim().equals("")) {
                                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (!hasAgreementChoose) {
                                    Toast.makeText(LoginActivity.this, "请阅读并同意社区管理平台用户协议", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Without a connection the request is not sent and an image toast
                                // is shown instead.
                                if (Network.isConnected(LoginActivity.this)) {
                                    mPresenter.UserLogin();
                                } else {
                                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);

                                }

                            }
                        }));


        mRxManager.add(RxTextView.textChangeEvents(mTextToken)
                .debounce(900, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (!textViewTextChangeEvent.text().toString().trim().equals("")) {
                            if (!isCode) {
                                return;
                            }
                        }
                    }
                }));


        // Auto-login runs before reSetData; when it succeeds the activity finishes, but the fields
        // are still reset in this same call.
        canAutoLogin();
        reSetData();
    }

    private void reSetData() {
        mTextAccount.setText(tempPhone);
        // Places the cursor after the restored number, or at 0 when no number was saved yet.
        mTextAccount.setSelection(tempPhone == null ? 0 : tempPhone.length());
        // The code field is always cleared on resume, so a code has to be entered again after
        // leaving the screen.
        mTextToken.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the trimmed number so reSetData can restore it on the next resume.
        tempPhone = getPhoneNumber();
    }

    @Override
    public String getPhoneNumber() {
        return mTextAccount.getText().toString().trim();
    }

    @Override
    public void startActivity() {
        // Compares with "1" as the literal first, so a null isFirstLanding falls through to the
        // main screen.
        if ("1".equals(isFirstLanding)) {
            Bundle bundle = new Bundle();
            bundle.putString("defaultProperty", defaultProperty);
            startActivity(FirstGuideActivity.class, bundle);
        } else {
            startActivity(MainActivity.class);
        }
    }

    @Override
    public String getValiCode() {
        return mTextToken.getText().toString().trim();
    }

    /**
     * 隐藏图标和键盘监听事件
     */
    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        // When the keyboard shows, the logo is hidden and a top padding of -250 pixels moves the
        // form up; hiding the keyboard restores both.
        if (shown) {
            imageView.setVisibility(View.GONE);
            layout.setPadding(0, -250, 0, 0);
        } else {
            layout.setPadding(0, 0, 0, 0);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 触摸事件获取焦点隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event of a touch is used; it hides the keyboard when a focused view with a
        // window token exists, then lets the normal handling continue.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.ll_choose, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:

                // Flips the agreement flag and the tick mark shown in tvChoose between the checked
                // (red) and the empty (black) state.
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
            case R.id.ll_agreement:
                // Opening the agreement page needs a connection; otherwise an image toast is shown
                // and nothing opens.
                if (!Network.isConnected(this)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);

                    return;
                }
                startActivity(AgreementActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hasAgreementChoose(EventBean eventBean) {
        // Takes the consent value from the event and redraws the tick mark to match, so the
        // agreement page can set consent on this screen.
        hasAgreementChoose = eventBean.isChoose;
        if (hasAgreementChoose) {
            tvChoose.setText(getResources().getString(R.string.choose));
            tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        } else {
            tvChoose.setText(getResources().getString(R.string.kuang));
            tvChoose.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @OnClick(R.id.ll_tourist)
    public void touristLogin() {
        if (!Network.isConnected(this)) {
            showNetErrorTip();
            return;
        }
        // Sends the fixed platform name "android" together with the device IMEI; on success the
        // presenter calls visitorLogin.
        mPresenter.visitorLogin("android", AppUtil.getImei(this));
    }

    @Override
    public void visitorLogin() {
        startActivity(MainActivity.class);
    }

    @Override
    public void onErrorToast(String type) {
        // Maps the ExceptionCode value to a message for no connection, server error or timeout;
        // any other value gets a generic error message.
        showToastWithImg(type.equals(ExceptionCode.ERR_NO_CONNECTION) ? "暂无网络" : type.equals(ExceptionCode.ERR_SERVICE) ? "服务器出错" : type.equals(ExceptionCode.ERR_TIME_OUT) ? "网络超时" : "其它错误", R.mipmap.network_err);
    }

    /**
     * 跳转网站
     */
    @OnClick(R.id.tv_website)
    public void toWebSite() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.website.example/");
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 返回键：游客返回上一页，否则退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes only this screen when a visitor session exists in TagStatic.visitorBean;
        // otherwise it exits the whole app through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TagStatic.visitorBean != null) {
                finish();
            } else {
                AppManager.getAppManager().AppExit(context, false);
            }
        }
        // The base handling runs after the choice above in every case, for the back key as well as
        // others.
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.tv_close)
    public void onClose() {
    }

    /**
     * 请求权限(电话，位置信息)
     */

    private void requestBasicPermission() {
        // Prints the current permission state, then requests the phone-state and location
        // permissions under request code 100.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(LoginActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to MPermission, which calls the method annotated for the
        // matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A successful grant only prints the resulting permission state.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Denial and "never ask again" share this handler, which also only prints the state.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * As an instance field initializer this array is set during construction, before initView uses
     * it.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
}

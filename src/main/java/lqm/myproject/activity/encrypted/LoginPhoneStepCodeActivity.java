/*
 * Drives the second phone-login step. On creation it requests a verification code for the phone
 * number passed in the intent. When the theCountdownCode callback reports the code was sent, it
 * stores the first-login flags and runs a 90-second resend countdown. The code input view enables
 * the login button only while its content is complete, and login and resend clicks are throttled
 * and checked for connectivity before the presenter is called. The startActivity callback closes
 * this screen and opens the guide or the main screen depending on the stored flag.
 */
package lqm.myproject.activity.encrypted;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.contract.LoginContrat;
import lqm.myproject.model.LoginMedol;
import lqm.myproject.presenter.LoginPreserter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.InputMethodRelativeLayout;
import lqm.myproject.widget.verifyCodeView.VerifyCodeView;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import com.garlario.android.library.baserx.ExceptionCode;

public class LoginPhoneStepCodeActivity extends BaseActivity<LoginPreserter,LoginMedol> implements LoginContrat.View,InputMethodRelativeLayout.OnSizeChangedListenner {
    @Bind(R.id.ac_login_phone_code_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_login_phone_code_return)
    TextView tvReturn;
    @Bind(R.id.ac_login_phone_code_tv_show)
    TextView tvCodeShow;
    @Bind(R.id.ac_login_phone_code_vcv)
    VerifyCodeView verifyCodeView;
    @Bind(R.id.ac_login_phone_code_send)
    TextView tvSendCode;
    @Bind(R.id.ac_login_phone_code_login)
    TextView tvLogin;
    /**
     * Set in initView and used by onTouchEvent to hide the soft keyboard.
     */
    private InputMethodManager manager;

    /**
     * Read from the "phone" intent extra in onCreate and returned by getPhoneNumber; it is null
     * when the extra is missing.
     */
    private String phone;
    /**
     * Both stay null until theCountdownCode receives a non-null bean. startActivity treats a null
     * isFirstLanding like any value other than "1".
     */
    private String isFirstLanding, defaultProperty;



    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    //获取系统服务
//        验证码输入框设置回调，输入完成时启用登录按钮，否则禁用。
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Login becomes clickable once the code input reports complete content;
                // invalidContent below disables it again.
                loginBtnStatus(true);
            }

            @Override
            public void invalidContent() {
                loginBtnStatus(false);
            }
        });
        //        电话验证码获取按钮，防快速连点两次，增加交互设计
        mRxManager.add(RxView.clicks(tvSendCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst passes the first click and ignores further clicks for the
                        // next two seconds, so one burst of taps sends at most one code request.
                        getCode();
                    }
                }));
        //        电话登录按钮，防快速连点两次，增加交互设计
        mRxManager.add(RxView.clicks(tvLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Void aVoid) {
                        // When offline, UserLogin is never called and only a toast appears.
                        if (Network.isConnected(LoginPhoneStepCodeActivity.this)) {
                            mPresenter.UserLogin();
                        }else {
                            showShortToast(getResources().getString(R.string.network_err));
                        }
                    }
                }));
    }
    //    登录按钮的状态
    private void loginBtnStatus(boolean isOff){
        // When isOff is true the button is enabled with the v1 background; when false it is
        // disabled with the v2 background, so its look and its enabled state always change
        // together.
        if (isOff) {
//            登录按钮可以点击
            tvLogin.setBackgroundResource(R.drawable.btn_off_login_bg_v1);
        }else {
            tvLogin.setBackgroundResource(R.drawable.btn_off_login_bg_v2);
        }
        tvLogin.setEnabled(isOff);
    }
    @Override
    public void theCountdownCode(ValidateCodeBean bean) {
        // A null bean still starts the countdown and shows the hint, but it leaves any flags from
        // an earlier call unchanged.
        if (!Check.isNull(bean)) {
            isFirstLanding = bean.getIsFirstLanding();
            defaultProperty = bean.getDefaultProperty();
        }
        startCountDown();
        tvCodeShow.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's activity manager after the base class
        // teardown.
        BaseApplication.appManager.removeActivity(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        // A code is requested on every creation, including re-creation after a configuration
        // change.
        getCode();    //进入当前界面，马上发送验证码
    }

    //     恢复app，输入验证码的回调监听
    @Override
    protected void onResume() {
        super.onResume();
        // Registers the same enable/disable callback as initView again each time the screen
        // resumes.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                loginBtnStatus(true);
            }
            @Override
            public void invalidContent() {
                loginBtnStatus(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void getCode() {
        // When offline, the request is skipped and a toast with the network image is shown
        // instead.
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        mPresenter.getValidateCode();
    }

    //    开始倒计时
    private void startCountDown() {
        // interval(0, 1s) emits 0, 1, 2… starting immediately, and take(91) stops after tick 90.
        // doOnSubscribe disables the button and sets the 90s label before the first tick arrives.
        mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(91)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Counts down: tick 0 gives 90 and tick 90 gives 0, so the label runs from
                        // 90s to 0s over about 90 seconds.
                        return 90 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvSendCode.setText("90s后重新获取");
                        tvSendCode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        tvSendCode.setEnabled(true);
                        tvSendCode.setText("重新获取");
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive off the main thread; the observeOn call above moves them to
                        // the main thread so this text update can touch the view.
                        tvSendCode.setText(aLong + "s后重新获取");
                    }
                }));
    }


    @Override
    public void onErrorToast(String msg){
        String msgResult = null;
        // msg must not be null, because switching on a null String throws NullPointerException.
        // Any code other than the three listed gets the generic message.
        switch (msg){
            case ExceptionCode.ERR_NO_CONNECTION:
                msgResult = "暂无网络";
                break;
            case ExceptionCode.ERR_SERVICE:
                msgResult = "服务器出错";
                break;
            case ExceptionCode.ERR_TIME_OUT:
                msgResult = "网络超时";
                break;
            default:
                msgResult = "其它错误";
                break;
        }
        showToastWithImg(msgResult,R.mipmap.network_err);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone_step_code;
    }
    @Override
    public String getPhoneNumber() {
        return phone;
    }
    @Override
    public void setHint(String entry) {

    }
    @Override
    public void startActivity() {
        // finish runs first so this screen leaves the back stack. An isFirstLanding of "1" opens
        // the guide with defaultProperty in the bundle; anything else, including null, opens the
        // main screen.
        finish();
        if ("1".equals(isFirstLanding)) {
            Bundle bundle = new Bundle();
            bundle.putString("defaultProperty", defaultProperty);
            startActivity(FirstGuideActivity.class, bundle);
        }else {
            startActivity(MainActivity.class);
        }
    }
    @Override
    public String getValiCode() {
        return verifyCodeView.getEditContent();
    }
    /**
     * 键盘隐藏显示时的监听
     * @param isShowKeyboard true:显示 false:隐藏
     * @param oldSize        原界面大小
     * @param newSize        新界面大小
     */
    @Override
    public void onSizeChange(boolean isShowKeyboard, int oldSize, int newSize){
        if(isShowKeyboard){
            // A top padding of -250 pixels shifts the content up while the keyboard is shown;
            // hiding the keyboard restores zero padding.
            inputMethodRelativeLayout.setPadding(0,-250,0,0);
        }else {
            inputMethodRelativeLayout.setPadding(0,0,0,0);
        }
    }
    //触摸界面，键盘自动收回。
    @Override
    public boolean onTouchEvent(MotionEvent event) {
//            获得用户的接触状态
        if (event.getAction() ==MotionEvent.ACTION_DOWN && getCurrentFocus()!=null){
            // Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty
            // space hides the keyboard while a view holds focus. HIDE_NOT_ALWAYS leaves a keyboard
            // that was forced open.
            if (getCurrentFocus().getWindowToken()!=null){
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void visitorLogin() {

    }

    @OnClick({R.id.ac_login_phone_code_return })
    public void onViewClicked(View view) {
        // Called through the binder's debounced listener for the return button; finish closes this
        // step.
        if (view.getId() == R.id.ac_login_phone_code_return){
            finish();
        }
    }
    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }
}

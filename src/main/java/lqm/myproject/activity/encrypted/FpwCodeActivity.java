/*
 * Second step of the forgot-password flow. It takes the phone number and new password from intent
 * extras, requests a verification code as soon as the view is set up, and lets the user type the
 * code into a VerifyCodeView. When the getValidateCode() view callback runs, the code notice
 * appears and a 90-second countdown locks the resend button. A complete code entry enables the
 * next button, whose click submits the reset; the resetPassword() callback then restarts at the
 * phone login screen in a fresh task.
 */
package lqm.myproject.activity.encrypted;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.contract.ResetPasswordContract;
import lqm.myproject.model.ResetPasswordModel;
import lqm.myproject.presenter.ResetPasswordPresenter;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.InputMethodRelativeLayout;
import lqm.myproject.widget.verifyCodeView.VerifyCodeView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 忘记密码验证码页面
 */
public class FpwCodeActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordModel> implements ResetPasswordContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.ac_fpw_code_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_fpw_code_return)
    TextView tvReturn;
    @Bind(R.id.ac_login_phone_code_tv_show)
    TextView tvCodeShow;
    @Bind(R.id.ac_fpw_code_vcv)
    VerifyCodeView verifyCodeView;
    @Bind(R.id.ac_fpw_code_send)
    TextView tvSendCode;
    @Bind(R.id.ac_fpw_code_next)
    TextView tvNext;

    /**
     * Read from the "phone" and "newPassword" intent extras in initView, and null when the
     * starting intent lacks them.
     */
    private String phone;
    private String newPassword;

    private InputMethodManager manager;


    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpw_code;
    }

    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Phone must be read before getCode() below, which passes it straight to the presenter.
        phone = getIntent().getStringExtra("phone");
        newPassword = getIntent().getStringExtra("newPassword");
        getCode();
    }

    /**
     * Keeps the next button's look and enabled state together. True gives the v1 background and
     * accepts clicks; false gives the v2 background and ignores them.
     */
    private void nextBtnStatus(boolean enable) {
        if (enable) {
            tvNext.setBackgroundResource(R.drawable.btn_off_login_bg_v1);
        } else {
            tvNext.setBackgroundResource(R.drawable.btn_off_login_bg_v2);
        }
        tvNext.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.appManager.removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // throttleFirst passes the first click and drops any further clicks for the next 2
        // seconds, so a double tap sends one code request. Without a network connection only a
        // toast is shown.
        mRxManager.add(RxView.clicks(tvSendCode).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                if (Network.isConnected(FpwCodeActivity.this)) {
                    mPresenter.getValidateCode(phone);
                } else {
                    showShortToast(getResources().getString(R.string.network_err));
                }
            }
        }));
        // The code is read from the VerifyCodeView at click time. It goes to resetPassword with
        // the literal "2", the new password and the phone, and every remaining argument is null.
        mRxManager.add(RxView.clicks(tvNext).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                if (Network.isConnected(FpwCodeActivity.this)) {
                    String code = verifyCodeView.getEditContent();
                    mPresenter.resetPassword("2", newPassword, null, phone, code,
                            null, null, null, null,
                            null, null, null);
                } else {
                    showShortToast(getResources().getString(R.string.network_err));
                }
            }
        }));
        // The next button follows the state of the code entry: a complete entry enables it and
        // invalid content disables it.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                //todo 可在此判断验证码是否正确，并提示
                nextBtnStatus(true);
            }

            @Override
            public void invalidContent() {
                nextBtnStatus(false);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Without a connection it shows the image toast and returns without requesting a code, so
        // no countdown can follow.
        if (!Network.isConnected(FpwCodeActivity.this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        mPresenter.getValidateCode(phone);

    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // interval emits 0, 1, 2 … one second apart, starting at once. take(91) keeps 91 values
        // and map turns n into 90 - n, so the label reads 90s, 89s … 0s over 90 seconds.
        // onCompleted then re-enables the button with the retry text.
        Subscription subscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(91).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return (90 - aLong);
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // doOnSubscribe runs when the subscription is made, before the first tick. This
                // disables the button at once instead of waiting for the first emission to reach
                // the main thread.
                tvSendCode.setText("90s后重新获取");
                tvSendCode.setEnabled(false);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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
                // interval ticks on a background scheduler; the observeOn above moves them to the
                // main thread so the TextView may be updated.
                tvSendCode.setText(aLong + "s后重新获取");
            }
        });
        mRxManager.add(subscription);
    }


    @Override
    public void getValidateCode() {
        tvCodeShow.setVisibility(View.VISIBLE);
        startCountDown();
    }

    @Override
    public void resetPassword() {
        ToastUitl.showShort("密码重置成功！");
        // Finishes every activity the app manager tracks. The CLEAR_TASK and NEW_TASK flags then
        // make the login screen the root of a new task, so back cannot return to this flow.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginPhoneStepOneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onSizeChange(boolean show, int w, int h) {
        // While the keyboard is shown, a top padding of -250 pixels pulls the whole layout up.
        // Hiding the keyboard restores zero padding.
        if (show) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so tapping blank space
     * hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取当前的触点动作，然后判断是按下动作的时候，
        //隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view's window token is required by hideSoftInputFromWindow.
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly, and the event still
            // reaches the superclass.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}

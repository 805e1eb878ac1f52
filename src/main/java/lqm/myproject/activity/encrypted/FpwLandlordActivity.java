/*
 * Landlord branch of the forgot-password flow. The user enters a mobile number, which is
 * format-checked and sent to the presenter's resetPassword together with the phone and new
 * password from the intent extras. The resetPassword() view callback finishes the tracked
 * activities and opens the phone login screen in a new task, and the return view simply finishes
 * this screen. As on the code page, the layout shifts up while the keyboard shows, and a touch on
 * empty space hides the keyboard.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.FormatUtil;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.contract.ResetPasswordContract;
import lqm.myproject.model.ResetPasswordModel;
import lqm.myproject.presenter.ResetPasswordPresenter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 忘记密码页面（房东）
 */
public class FpwLandlordActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordModel> implements ResetPasswordContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.ac_fpw_landlord_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_fpw_landlord_return)
    TextView tvReturn;
    @Bind(R.id.ac_fpw_landlord_et_mobile)
    EditText etMobile;
    @Bind(R.id.ac_fpw_landlord_tv_next)
    TextView tvNext;

    /**
     * Both come from the "phone" and "newPassword" extras in initView and are null if those extras
     * are absent. phone fills two argument slots of resetPassword.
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
        return R.layout.activity_fpw_landlord;
    }

    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        phone = getIntent().getStringExtra("phone");
        newPassword = getIntent().getStringExtra("newPassword");
        // Throttled to one click per 2 seconds so a double tap sends one request. It is subscribed
        // once here in initView, not on each resume.
        mRxManager.add(RxView.clicks(tvNext).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                // Surrounding spaces are trimmed before the format check. An invalid number only
                // shows a toast and returns, so no request is made.
                String mobile = etMobile.getText().toString().trim();
                if (!FormatUtil.isMobileNO(mobile)) {
                    ToastUitl.showShort("请输入正确的手机号码！");
                    return;
                }
                // The first argument here is "3", where the code page passes "2". The typed mobile
                // goes in the sixth slot, and every slot after it is null.
                mPresenter.resetPassword("3", newPassword, phone, phone, null, mobile, null, null, null, null, null, null);
            }
        }));
    }

    /**
     * Required by ResetPasswordContract.View. Nothing on this screen requests a code, so the
     * callback does nothing.
     */
    @Override
    public void getValidateCode() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.appManager.removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void resetPassword() {
        ToastUitl.showShort("密码重置成功！");
        // Same exit as the code page: every tracked activity is finished, and the login screen
        // becomes the root of a fresh task.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginPhoneStepOneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onSizeChange(boolean show, int w, int h) {
        if (show) {
            // A -250 pixel top padding lifts the form while the keyboard is shown; zero padding
            // restores it.
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取当前的触点动作，然后判断是按下动作的时候，
        //隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden only on ACTION_DOWN when a focused view with a window token
            // exists; the event still reaches the superclass.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


    @OnClick(R.id.ac_fpw_landlord_return)
    public void onViewClicked(View view) {
        // Only the return view is handled here. It reaches this method through the binder's click
        // listener.
        switch (view.getId()) {
            case R.id.ac_fpw_landlord_return:
                finish();
                break;
        }
    }
}

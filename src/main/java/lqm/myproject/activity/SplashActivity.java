/*
 * Shows a splash screen for one second, then sends the user on: on first launch to the guide
 * screen, otherwise to the main screen if a saved login flag is set, or to the phone login screen
 * if not. A main-thread Handler carries the delayed choice. onStop drops any pending message and
 * onRestart posts it again, so the redirect fires only while this screen is in use.
 */
package lqm.myproject.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.garlario.android.library.commonutils.SPUtils;

import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.constant.TagStatic;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {

    // 延迟1秒
    private static final long SPLASH_DELAY_MILLIS = 1000;
    /**
     * Preference file and key for the first-launch flag. A missing key reads as true, so a fresh
     * install counts as first use.
     */
    private static final String SHAREDPREFERENCES_NAME = "is_first_pref";
    private final String FIRST_PREF_NAME = "isFirstIn";

    /**
     * Message codes that the handler switches on to pick the next screen.
     */
    private static final int GO_HOME = 10000;
    private static final int GO_GUIDE = 10001;

    //判断是否为第一次使用
    boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reposts the message that onStop removed, using the isFirstIn value read in init, so
        // returning here still moves on after another second.
        mHandler.sendEmptyMessageDelayed(isFirstIn ? GO_GUIDE : GO_HOME, SPLASH_DELAY_MILLIS);
    }

    @Override
    protected void onStop() {
        // A null token removes every pending message, so no screen is launched while this activity
        // is stopped.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any code other than these two falls through without navigating.
            switch (msg.what) {
                case GO_HOME:
                    goHome();      //跳转到首页
                    break;
                case GO_GUIDE:
                    goGuide();      //跳转到引导页
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 跳转到首页，并且将此界面关闭
     */
    private void goHome() {
        canAutoLogin();
    }

    /**
     * 跳转到引导页，并且将此界面关闭
     */
    private void goGuide() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        finish();
    }

    /**
     * 初始化是否需要引导页
     */
    private void init() {
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        isFirstIn = preferences.getBoolean(FIRST_PREF_NAME, true);
        if (!isFirstIn) {
            // 延迟1秒后跳转到首页
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
            // The flag is saved as false at once, so only this first launch shows the guide.
            // commit writes it synchronously before the delayed message fires.
            preferences.edit().putBoolean(FIRST_PREF_NAME, false).commit();
        }
    }

    /**
     * 登陆状态和是否用户是自动登陆
     */
    private void canAutoLogin() {
        // 判断用户的登陆状态，如果已登陆，恢复用户信息并跳转到主界面，否则跳转到登陆界面

        if (SPUtils.getSharedBooleanData(getBaseContext(), "loginStatate")) {
            // Rebuilds the shared TagStatic.userInfo from saved preference strings before
            // MainActivity opens. The stored avatar value is prefixed with HostType.INAGES.
            TagStatic.userInfo = new UserLoginInfo.UserInfo();
            TagStatic.userInfo.setAvatarUrl(HostType.INAGES + SPUtils.getSharedStringData(SplashActivity.this, "avatarurl"));
            TagStatic.userInfo.setId(SPUtils.getSharedStringData(SplashActivity.this, "userid"));
            TagStatic.userInfo.setMobile(SPUtils.getSharedStringData(SplashActivity.this, "mobile"));
            TagStatic.userInfo.setNickName(SPUtils.getSharedStringData(SplashActivity.this, "nickName"));
            TagStatic.userInfo.setOwnerName(SPUtils.getSharedStringData(SplashActivity.this, "ownerName"));
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LoginPhoneStepOneActivity.class));
        }
        // Both branches finish the splash, so pressing back from the next screen does not return
        // here.
        finish();
    }

}

/*
 * Lets the signed-in user change their password. initView subscribes throttled click streams on
 * the return and change buttons. Return finishes the activity, and change checks the three
 * password fields in order before passing the old and new passwords to the presenter's updatePq.
 * The updatePq callback reports success and opens MainActivity, while getQuestions is accepted but
 * ignored. Keyboard handling matches BindingPhoneActivity: the layout shifts up on a true size
 * report, and a tap on empty space hides the keyboard.
 */
package lqm.myproject.activity.encrypted;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.UpdatePqContract;
import lqm.myproject.model.UpdatePqModel;
import lqm.myproject.presenter.UpdatePqPresenter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePasswordActivity extends BaseActivity<UpdatePqPresenter, UpdatePqModel> implements UpdatePqContract.View,InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.ac_change_password_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_change_password_tv_return)
    TextView tvReturn;
    @Bind(R.id.ac_change_password_old_password)
    EditText etOldPassword;
    @Bind(R.id.ac_change_password_new_password)
    EditText etNewPassword;
    @Bind(R.id.ac_change_password_new_password_sure)
    EditText etNewPasswordSure;
    @Bind(R.id.ac_change_password_change)
    TextView tvNext;
    private InputMethodManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.appManager.removeActivity(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Both click streams are subscribed once here rather than on every resume, and they are held
     * by mRxManager. throttleFirst drops any click within two seconds of the last one that passed.
     */
    @Override
    protected void initView() {
        //初始化图标字体
        tvReturn.setTypeface(App.getIconTypeFace());
//初始化软键盘进行监听
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        //隐藏软键盘
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //返回页面
        mRxManager.add(RxView.clicks(tvReturn)
                //两秒内不能二次提交
                .throttleFirst(2, TimeUnit.SECONDS)
                //Android运行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Observer<Void>() {
                    //完成
                    @Override
                    public void onCompleted() {

                    }

                    //错误
                    @Override
                    public void onError(Throwable e) {

                    }

                    //返回
                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                    }
                }));
        //提交
        mRxManager.add(RxView.clicks(tvNext)
                //两秒内不能二次提交
                .throttleFirst(2, TimeUnit.SECONDS)
                //Android运行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Observer<Void>() {
                    //完成
                    @Override
                    public void onCompleted() {

                    }

                    //错误
                    @Override
                    public void onError(Throwable e) {

                    }

                    //提交
                    @Override
                    public void onNext(Void aVoid) {
                        // Checks stop at the first failure: old password non-empty, new password
                        // non-empty, new length 6 to 20 after trimming, and confirmation equal. A
                        // 5-character new password is rejected, 20 characters are accepted and 21
                        // rejected, and the old password gets no length check.
                        String oldPassword=etOldPassword.getText().toString().trim();
                        if(TextUtils.isEmpty(oldPassword)){
                            ToastUitl.showShort("请输入密码！");
                            return;
                        }
                        String newPassword=etNewPassword.getText().toString().trim();
                        if(TextUtils.isEmpty(newPassword)){
                            ToastUitl.showShort("请输入新密码");
                            return;
                        }
                        if(newPassword.length()<6||newPassword.length()>20){
                            ToastUitl.showShort("请输入6至20位新密码！");
                            return;
                        }
                        String newPasswordSure=etNewPasswordSure.getText().toString().trim();
                        if(!newPassword.equals(newPasswordSure)){
                            ToastUitl.showShort("两次密码输入不一致！");
                            return;
                        }
                        //检验通过修改密码
                        mPresenter.updatePq("1",TagStatic.userInfo.getId(),oldPassword,newPassword,null,null,null,null,null,null);


                    }
                }));

    }

    /*
    软键盘监听
     */
    @Override
    public void onSizeChange(boolean paramBoolean, int paramInt1, int paramInt2) {
        // Same pixel padding shift as the binding screen: −250 at the top on a true report, zero
        // otherwise, with the size arguments unused.
        if (paramBoolean) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
            return;
        }
        inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // Hides the keyboard for taps that no view consumed. manager is assigned in
                // initView, which must run before this.
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void updatePq() {
        // Success callback that shows a toast and opens MainActivity without calling finish().
        ToastUitl.showShort("密码修改完成！");
        startActivity(MainActivity.class);
    }

    @Override
    public void getQuestions(List<MbQuestionBean.Quest> questList) {

    }
}

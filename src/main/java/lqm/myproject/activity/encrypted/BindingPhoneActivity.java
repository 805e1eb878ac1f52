/*
 * Lets the user bind a phone number to the signed-in account. initView shows the currently bound
 * number from the "oldPhone" intent extra, if there is one. Tapping get-code checks the network
 * and the number format and asks the presenter for a code, and the view callback getValidateCode()
 * then starts a 90-second countdown that keeps the button disabled. The submit stream set up in
 * onResume repeats those checks, also requires a non-empty code, and calls the presenter's
 * bindPhone, whose success callback opens MainActivity. The layout shifts up when the size-change
 * listener reports true, and a tap on empty space hides the keyboard.
 */
package lqm.myproject.activity.encrypted;

import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.FormatUtil;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BindPhoneContract;
import lqm.myproject.model.BindPhoneModel;
import lqm.myproject.presenter.BindPhonePresenter;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.InputMethodRelativeLayout;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BindingPhoneActivity extends BaseActivity<BindPhonePresenter, BindPhoneModel> implements BindPhoneContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.ac_binding_phone_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_binding_phone_tv_return)
    TextView tvReturn;
    @Bind(R.id.ac_binding_phone_tv_title)
    TextView tvTitle;
    @Bind(R.id.ac_binding_phone_rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.ac_binding_phone_tv_phone)
    TextView tvPhone;
    @Bind(R.id.ac_binding_phone_tv_account)
    TextView tvAccount;
    @Bind(R.id.ac_binding_phone_account)
    EditText etAccount;
    @Bind(R.id.ac_binding_phone_tv_code)
    TextView tvCode;
    @Bind(R.id.ac_binding_phone_et_code)
    EditText etCode;
    @Bind(R.id.ac_binding_phone_tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ac_binding_phone_tv_submit)
    TextView tvSubmit;
    /**
     * Set in initView and dereferenced in onTouchEvent without a null check, so it must be
     * assigned before the first touch reaches the activity.
     */
    private InputMethodManager manager;
    private String oldPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    protected void initView() {
        //初始化图标字体
        tvReturn.setTypeface(App.getIconTypeFace());

        //字体
        tvAccount.setTypeface(App.getIconTypeFace());
        tvCode.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so either case hides the current-number row.
        oldPhone = getIntent().getStringExtra("oldPhone");
        if (!TextUtils.isEmpty(oldPhone)) {
            rlPhone.setVisibility(View.VISIBLE);
            tvPhone.setText("当前绑定手机号" + oldPhone);
        } else {
            rlPhone.setVisibility(View.GONE);
        }
        tvTitle.setText("绑定手机号码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.appManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        // Each resume adds a fresh click subscription to mRxManager, and nothing is removed in
        // onPause. throttleFirst lets the first click through and drops any others for two seconds
        // after it: clicks at 0 s, 1 s and 2.5 s yield submits at 0 s and 2.5 s.
        super.onResume();
        //提交
        mRxManager.add(RxView.clicks(tvSubmit)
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
                        //判断网络是否连接
                        if (!Network.isConnected(context)) {
                            // Each failed check shows a message and returns early. The checks run
                            // in the order network, phone format, code, and only the first failure
                            // is reported.
                            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);

                            return;
                        }
                        //获取手机号码
                        String phone = etAccount.getText().toString().trim();
                        if (!FormatUtil.isMobileNO(phone)) {
                            ToastUitl.showShort("请输入正确的手机号码");
                            return;
                        }
                        String validateCode = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(validateCode)) {
                            
                            Toast.makeText(BindingPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // TagStatic.userInfo must already hold the signed-in user, or this line
                        // throws. The outcome arrives later through the bindPhone() callback.
                        mPresenter.bindPhone(TagStatic.userInfo.getId(),phone,validateCode);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /*
    软键盘监听
     */
    @Override
    public void onSizeChange(boolean paramBoolean, int paramInt1, int paramInt2) {
        // setPadding takes pixels, so a true report pulls the content 250 px upward through a
        // negative top padding, keeping the inputs in view. A false report restores zero padding,
        // and the two size arguments are not used.
        if (paramBoolean) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
            return;
        }
        inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so a tap on empty space
        // hides the keyboard. HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with
        // SHOW_FORCED. The null checks skip the case where no view has focus or the focused view
        // is not attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /*
    点击事件
     */
    @OnClick({R.id.ac_binding_phone_tv_get_code, R.id.ac_binding_phone_tv_submit, R.id.ac_binding_phone_tv_return})
    public void onViewClicked(View view) {
        // Only get-code and return are handled. A submit ID reaching here matches no case and does
        // nothing, because submission runs through the Rx stream in onResume.
        switch (view.getId()) {
            case R.id.ac_binding_phone_tv_get_code:
                //判断网络是否连接
                if (!Network.isConnected(this)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                //获取手机号码
                String phone = etAccount.getText().toString().trim();
                if (!FormatUtil.isMobileNO(phone)) {
                    ToastUitl.showShort("请输入正确的手机号码");
                    return;
                }
                // The countdown does not start here; it starts only when the getValidateCode()
                // view callback runs.
                mPresenter.getValidateCode(phone);
                break;
            //返回
            case R.id.ac_binding_phone_tv_return:
                finish();
                break;
        }
    }

    /*
    开始计时
     */
    private void startTime() {
        // interval(0, 1 s) emits 0, 1, 2, ... starting at once, take(91) keeps 0 through 90, and
        // the map turns n into 90 − n. The button therefore reads 90s, 89s, ... 0s over about 90
        // seconds, and then onCompleted re-enables it.
        mRxManager.add(Observable
                //从0开始
                .interval(0, 1, TimeUnit.SECONDS)
                //总时间
                .take(91)
                //剩余时间
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 90L - aLong;
                    }
                })

                //订阅时禁用按钮
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //禁用获取验证码
                        tvGetCode.setEnabled(false);
                        //设置资源颜色
                        tvGetCode.setTextColor(getResources().getColor(R.color.color8));

                    }
                })
                //Android运行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    //完成
                    @Override
                    public void onCompleted() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("重新获取");
                    }

                    //错误
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    //显示剩余秒数
                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText(aLong + "s");

                    }
                }));


    }


    /**
     * Contract callback whose only job is to start the countdown.
     */
    @Override
    public void getValidateCode() {
        //开启计时器
        startTime();

    }

    @Override
    public void bindPhone() {
            ToastUitl.showShort("绑定手机号成功！");
           startActivity(MainActivity.class);
    }
}

/*
 * Account-and-password login screen. A tap on the login view goes through a throttled Rx stream
 * set up in onResume. It checks, in order, the agreement checkbox, the network, a non-empty
 * account and password and the hasAgreementChoose flag, then hands the credentials to the
 * presenter. The presenter's success callback, startActivity, closes this screen and opens either
 * the first-time guide or the main screen. hasAgreementChoose is changed both by tapping the
 * agreement row and by EventBus events, and each change redraws the tvChoose mark. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package lqm.myproject.activity.encrypted;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;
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
import lqm.myproject.bean.EventBean;
import lqm.myproject.contract.LoginAccountContract;
import lqm.myproject.model.LoginAccountModel;
import lqm.myproject.presenter.LoginAccountPresenter;
import lqm.myproject.utils.MyLocationListener;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.InputMethodRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 直接通过账号登录
 */

public class LoginAccountActivity extends BaseActivity<LoginAccountPresenter, LoginAccountModel> implements LoginAccountContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {

    @Bind(R.id.ac_login_account_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_login_account_return)
    TextView tvReturn;
    @Bind(R.id.ac_login_account_tv_account_title)
    TextView tvAccount;
    @Bind(R.id.ac_login_account_et_account)
    EditText etAccount;
    @Bind(R.id.ac_login_account_tv_password_title)
    TextView tvPassword;
    @Bind(R.id.ac_login_account_et_password)
    EditText etPassword;
    @Bind(R.id.ac_login_account_login)
    TextView tvLogin;

    /**
     * Location client and listener for a location service; the listener is built with the
     * activity, and the client starts null.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    @Bind(R.id.ac_login_account_tv_choose)
    TextView tvChoose;
    @Bind(R.id.ac_login_account_ll_choose)
    LinearLayout llAgreement;
    @Bind(R.id.ac_login_account_tv_agreement)
    TextView tvAgreement;
    private boolean isCode;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    private InputMethodManager manager;
    private String phone;
    /**
     * Starts as agreed, matching the red "choose" mark set in initView; false blocks login even
     * when the checkbox is ticked.
     */
    private boolean hasAgreementChoose = true;

    @Override
    public void loginAccount() {
    }

    // 运行时权限申请
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * Phone-state and location permissions asked for together under request code 100.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * Forwards the system result to MPermission, which uses the annotations below to call the
     * method tagged with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Denial and "never ask again" both go here; like the granted case, it only logs the
     * permission states.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }


    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    /**
     * Runs once the bound views exist. It gives the icon typeface to the text views that show
     * glyphs, draws the agreed mark and stores the input method manager that onTouchEvent needs.
     */
    @Override
    protected void initView() {
        tvReturn.setTypeface(App.getIconTypeFace());
        tvAccount.setTypeface(App.getIconTypeFace());
        tvPassword.setTypeface(App.getIconTypeFace());
        tvChoose.setTypeface(App.getIconTypeFace());
        tvChoose.setText(getResources().getString(R.string.choose));
        tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        isCode = false;

        // Lets onSizeChange shift the layout when the soft keyboard opens or closes.
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);

        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BaseApplication.appManager.removeActivity(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the @Subscribe method below receive EventBean posts; onDestroy
        // unregisters it so a finished activity is not called back.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // throttleFirst passes the first tap and ignores the rest for 2 seconds. Taps at 0 s, 1 s
        // and 2.5 s yield handling at 0 s and 2.5 s only, which stops duplicate login requests.
        mRxManager.add(RxView.clicks(tvLogin).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The checkbox is checked before the network, so a user who has not agreed
                        // is told so even when offline.
                        if (!checkBox.isChecked()) {
                            Toast toast = Toast.makeText(LoginAccountActivity.this, "请先仔细阅读并同意用户协议", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        if (Network.isConnected(LoginAccountActivity.this)) {
                            // Input is trimmed before the emptiness check, so an account of only
                            // spaces counts as empty.
                            String account = etAccount.getText().toString().trim();
                            if (TextUtils.isEmpty(account)) {
                                ToastUitl.showShort("请输入真智慧账号！");
                                return;
                            }
                            String password = etPassword.getText().toString().trim();
                            if (TextUtils.isEmpty(password)) {
                                ToastUitl.showShort("请输入密码！");
                                return;
                            }
                            // Second agreement gate, set by the agreement row or by an EventBean;
                            // both it and the checkbox must allow login.
                            if (!hasAgreementChoose) {
                                ToastUitl.showShort("请先仔细阅读并同意用户协议！");
                                return;
                            }
                            mPresenter.loginAccount(account, password);
                        } else {
                            showShortToast(getResources().getString(R.string.network_err));
                        }
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private String isFirstLanding;
    private String defaultProperty;

    /**
     * Finishes this screen before launching the next, so back does not return to the login form.
     */
    @Override
    public void startActivity() {
        finish();
        // Comparing with the constant first makes a null isFirstLanding fall through to the main
        // screen; only the exact value "1" opens the guide, which gets defaultProperty in its
        // bundle.
        if ("1".equals(isFirstLanding)) {
            Bundle bundle = new Bundle();
            bundle.putString("defaultProperty", defaultProperty);
            startActivity(FirstGuideActivity.class, bundle);
        } else {
            startActivity(MainActivity.class);
        }
    }

    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        if (shown) {
            // setPadding takes pixels, so a top padding of -250 pulls the content up 250 px while
            // the keyboard is shown, keeping the fields above it; the hidden case restores zero
            // padding.
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a press that reaches the activity (a touch no child consumed), the keyboard is
        // hidden. The null checks skip this when no view has focus or the focused view is not
        // attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.ac_login_account_tv_phone, R.id.ac_login_account_fpw, R.id.ac_login_account_ll_choose
            , R.id.ac_login_account_tv_agreement, R.id.ac_login_account_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_login_account_return:
                finish();
                break;
            // Closes every tracked activity and opens phone login as the root of a new task;
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            case R.id.ac_login_account_tv_phone:
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(this, LoginPhoneStepOneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ac_login_account_fpw:
                startActivity(FpwSelectActivity.class);
                break;
            // Flips the agreement flag and its mark: the red "choose" string means agreed, the
            // black "kuang" string means not agreed.
            case R.id.ac_login_account_ll_choose:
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
            case R.id.ac_login_account_tv_agreement:
                // The agreement page is opened only when online; otherwise a toast with the
                // network-error image is shown.
                if (!Network.isConnected(this)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                } else {
                    startActivity(AgreementActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so tvChoose can be updated directly. It sets the flag from the
     * event and draws the same two mark states as the row toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hasAgreementChoose(EventBean eventBean) {
        hasAgreementChoose = eventBean.isChoose;
        if (hasAgreementChoose) {
            tvChoose.setText(getResources().getString(R.string.choose));
            tvChoose.setTextColor(getResources().getColor(R.color.app_red));
        } else {
            tvChoose.setText(getResources().getString(R.string.kuang));
            tvChoose.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the generated view binder looks up.
        return R.layout.activity_login_account;
    }
}

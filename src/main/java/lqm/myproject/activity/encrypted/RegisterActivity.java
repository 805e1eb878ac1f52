/*
 * Collects a nickname, a password entered twice and a sex choice, checks them locally, then hands
 * them in a Bundle to FpwQuestionActivity instead of registering on this screen. initView styles
 * the icon views, hooks up the keyboard-size listener and the input manager, and calls focusViews.
 * The listeners set in focusViews highlight each field's underline while it has focus and keep
 * isMan in step with the radio group. Clicks wired by the view binder reach onViewClicked, where
 * the return button finishes the activity and the next button runs register(). The layout also
 * shifts up while the keyboard is open, and taps outside any view hide the keyboard.
 */
package lqm.myproject.activity.encrypted;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.contract.RegisterContract;
import lqm.myproject.model.RegisterModel;
import lqm.myproject.presenter.RegisterPreserter;
import lqm.myproject.utils.InputMethodUtil;
import lqm.myproject.widget.InputMethodRelativeLayout;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterPreserter, RegisterModel> implements RegisterContract.View, InputMethodRelativeLayout.OnSizeChangedListenner {
    @Bind(R.id.ac_register_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_register_return)
    TextView tvReturn;
    @Bind(R.id.ac_register_account_title)
    TextView tvAccount;
    @Bind(R.id.ac_register_password_title)
    TextView tvPassword;
    @Bind(R.id.ac_register_password_sure_title)
    TextView tvPasswordSure;
    @Bind(R.id.ac_register_account)
    EditText etAccount;
    @Bind(R.id.ac_register_password)
    EditText etPassword;
    @Bind(R.id.ac_register_password_sure)
    EditText etPasswordSure;
    @Bind(R.id.ac_register_rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.ac_register_sex_nan)
    RadioButton rbNan;
    @Bind(R.id.ac_register_sex_nv)
    RadioButton rbNv;
    @Bind(R.id.ac_register_line_1)
    View line1;
    @Bind(R.id.ac_register_line_2)
    View line2;
    @Bind(R.id.ac_register_line_3)
    View line3;
    @Bind(R.id.ac_register_line_4)
    View line4;
    /**
     * Filled by register() with the last values that got that far; nothing else in this class
     * reads them.
     */
    private String account;
    private String password;
    private String passwordSure;
    private InputMethodManager manager;
    /**
     * Tracks the sex radio group; it starts true and is changed only by the listener in
     * focusViews.
     */
    private boolean isMan = true;

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Sets the keyboard listener and the manager that onTouchEvent relies on, then installs the
     * focus and sex listeners on the bound views.
     */
    @Override
    protected void initView() {
        InputMethodUtil.hintEditKeyBord(this, etAccount);
        tvReturn.setTypeface(App.getIconTypeFace());
        tvAccount.setTypeface(App.getIconTypeFace());
        tvPassword.setTypeface(App.getIconTypeFace());
        tvPasswordSure.setTypeface(App.getIconTypeFace());
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        focusViews();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


    /**
     * A top padding of -250 px raises the form while the keyboard is shown, and zero puts it back;
     * the size arguments are not used.
     */
    @Override
    public void onSizeChange(boolean isOpen, int w, int h) {
        if (isOpen) {
            inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
        } else {
            inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
        }

    }


    /**
     * Only touches that no view consumed reach here, so pressing blank space hides the focused
     * field's keyboard before the superclass handles the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * These three contract callbacks do nothing here; register() hands the data on to
     * FpwQuestionActivity instead of calling the presenter.
     */
    @Override
    public void getQuestions(List<MbQuestionBean.Quest> list) {

    }

    @Override
    public void UserRegister(String token) {

    }


    @Override
    public void resetPassword() {

    }


    /**
     * Both ids route here; any other id falls through the switch and is ignored.
     */
    @OnClick({R.id.ac_register_tv_next, R.id.ac_register_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_register_return:
                finish();
                break;
            case R.id.ac_register_tv_next:
                register();
                break;
        }
    }

    /**
     * 校验注册信息后跳转到密保问题页面
     */
    private void register() {
        // Unlike the passwords, the nickname is not trimmed, so surrounding spaces are kept in
        // what is sent on.
        account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUitl.showShort("请输入昵称");
            return;
        }
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUitl.showShort("请输入密码");
            return;
        }
        // Length is counted after trimming: abc12 has 5 characters and is rejected, abc123 has 6
        // and passes, and anything over 20 is rejected.
        if (password.length() < 6 || password.length() > 20) {
            ToastUitl.showShort("请输入6至20位密码");
            return;
        }
        // Checking for an empty confirmation first gives it its own message before the mismatch
        // check.
        passwordSure = etPasswordSure.getText().toString().trim();
        if (TextUtils.isEmpty(passwordSure)) {
            ToastUitl.showShort("请输入确认密码");
            return;
        }
        // Both sides are trimmed, so " abc123" and "abc123" count as equal.
        if (!password.equals(passwordSure)) {
            ToastUitl.showShort("两次密码输入不一致");
            return;
        }
        // All checks passed; the values go to FpwQuestionActivity in a Bundle with type set to 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("account", account);
        // isMan stays true unless the other button is chosen (the sex listener set in focusViews).
        bundle.putBoolean("isMan", isMan);
        bundle.putString("password", password);
        startActivity(FpwQuestionActivity.class, bundle);

    }

    /**
     * 输入框选中时样式高亮
     */
    private void focusViews() {
        // Each field highlights its own underline while focused: line1 for the nickname, line3 for
        // the password and line4 for the confirmation. line2 is never changed here.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    line1.setBackgroundResource(R.color.lineSelect);
                } else {
                    line1.setBackgroundResource(R.color.line);
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    line3.setBackgroundResource(R.color.lineSelect);
                } else {
                    line3.setBackgroundResource(R.color.line);
                }
            }
        });
        etPasswordSure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    line4.setBackgroundResource(R.color.lineSelect);
                } else {
                    line4.setBackgroundResource(R.color.line);
                }
            }
        });
        // Any checked id other than the first button sets isMan to false, including -1, which
        // RadioGroup passes when its check is cleared.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.ac_register_sex_nan == i) {
                    isMan = true;
                } else {
                    isMan = false;
                }
            }
        });
    }

}

/*
 * Screen for choosing a new password after the user enters an account whose form depends on the
 * "setType" intent extra. Tapping next validates only the account and asks the CheckUserPresenter
 * to check it. The contract's checkUser() callback then runs skip(), which validates everything
 * again and opens one of three follow-up screens, passing the new password and account in a
 * Bundle. The screen also moves its content when the soft keyboard shows and hides the keyboard on
 * a touch outside a view that handles it.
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
import com.garlario.android.library.commonutils.FormatUtil;
import com.garlario.android.library.commonutils.ToastUitl;

import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.contract.CheckUserContract;
import lqm.myproject.model.CheckUserModel;
import lqm.myproject.presenter.CheckUserPresenter;
import lqm.myproject.widget.InputMethodRelativeLayout;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class SetNewPasswordActivity extends BaseActivity<CheckUserPresenter,CheckUserModel> implements
        CheckUserContract.View,InputMethodRelativeLayout.OnSizeChangedListenner{
	@Bind(R.id.ac_set_new_password_page)
	InputMethodRelativeLayout inputMethodRelativeLayout;
	@Bind(R.id.ac_set_new_password_return)
	TextView tvReturn;
	@Bind(R.id.ac_set_new_password_tv_account)
	TextView tvAccount;
	@Bind(R.id.ac_set_new_password_et_account)
	EditText etAccount;
	@Bind(R.id.ac_set_new_password_tv_password)
	TextView tvPassword;
	@Bind(R.id.ac_set_new_password_et_password)
	EditText etPassword;
	@Bind(R.id.ac_set_new_password_tv_password_sure)
	TextView tvPasswordSure;
	@Bind(R.id.ac_set_new_password_et_password_sure)
	EditText etPasswordSure;
	@Bind(R.id.ac_set_new_password_tv_next)
	TextView tvNext;

	//忘记的原因,1为忘记真智慧ID密码，2为忘记绑定手机密码，其他走房东通道
	private String setType;

	/**
	 * Obtained in initView() and used only in onTouchEvent to dismiss the keyboard, so it is null
	 * until initView() has run.
	 */
	private InputMethodManager manager;

	@Override
	public Looper getMainLooper() {
		return super.getMainLooper();
	}

	/**
	 * Unregisters the screen from the application's activity list so the manager does not keep a
	 * finished activity.
	 */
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

	@Override
	protected void initView() {
		// The value is read once here and later compared with "1" and "2". A missing extra is
		// null, and both comparisons are then false, so it takes the same path as any other value.
		setType = getIntent().getStringExtra("setType");
		tvReturn.setTypeface(App.getIconTypeFace());
		tvAccount.setTypeface(App.getIconTypeFace());
		tvPassword.setTypeface(App.getIconTypeFace());
		tvPasswordSure.setTypeface(App.getIconTypeFace());
		// Registers this activity so onSizeChange is called when the layout changes size with the
		// keyboard.
		inputMethodRelativeLayout.setOnSizeChangedListenner(this);
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Only type "2" asks for a phone number. Type "1" and every other value show the same ID
		// hint.
		if ("1".equals(setType)) {
			etAccount.setHint("真智慧ID");
		} else if ("2".equals(setType)) {
			etAccount.setHint("手机号码");
		} else {
			etAccount.setHint("真智慧ID");
		}

		// throttleFirst passes the first click and drops any further clicks for the next 2
		// seconds, so a double tap cannot finish or submit twice.
		mRxManager.add(RxView.clicks(tvReturn)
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
						finish();
					}
				}));

		// Adding the subscription to mRxManager lets the base class manage it together with the
		// screen's other subscriptions.
		mRxManager.add(RxView.clicks(tvNext)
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
						next();
					}
				}));
	}


	/**
	 * Checks only the account before the server round trip. The password fields are checked later,
	 * in skip().
	 */
	private void next() {

		String account = etAccount.getText().toString().trim();
		// Type "2" requires a string that FormatUtil.isMobileNO accepts. Every other type only
		// requires a non-empty account after trimming.
		if ("2".equals(setType)) {
			if (!FormatUtil.isMobileNO(account)) {
				ToastUitl.showShort("请输入正确的手机号码！");
				return;
			}
		}else{
			if (TextUtils.isEmpty(account)) {
				ToastUitl.showShort("请输入真智慧ID！");
				return;
			}
		}
		// The screen does not move on from here. It continues only when the contract's checkUser()
		// callback runs.
		mPresenter.checkUser(account);
	}
	/**
	 * Runs after the account check succeeds. It re-reads the fields, because the user may have
	 * edited them while the request was pending.
	 */
	private void skip() {

		String account = etAccount.getText().toString().trim();
		if ("2".equals(setType)) {
			if (!FormatUtil.isMobileNO(account)) {
				ToastUitl.showShort("请输入正确的手机号码！");
				return;
			}
		}else{
			if (TextUtils.isEmpty(account)) {
				ToastUitl.showShort("请输入真智慧ID！");
				return;
			}
		}
		String password = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUitl.showShort("请输入密码！");
			return;
		}
		// Length is measured after trimming. For example, "  abcde  " counts as 5 characters and
		// is rejected, while exactly 6 or exactly 20 characters pass.
		if (!(password.length()>=6 && password.length()<=20)) {
			ToastUitl.showShort("请输入6至20位密码！");
			return;
		}
		String passwordSure = etPasswordSure.getText().toString().trim();
		if (!password.equals(passwordSure)) {
			ToastUitl.showShort("两次密码输入不一致！");
			return;
		}
		// The account is always stored under "phone", even when it is an ID, so each follow-up
		// screen finds it under the same key.
		Bundle bundle = new Bundle();
		bundle.putString("newPassword",password);
		bundle.putString("phone",account);
		// Type "1" adds type 1 and a copy of the account under "zzhId". Type "2" and all other
		// values pass only the two shared keys.
		if ("1".equals(setType)) {	//忘记真智慧ID密码
            bundle.putInt("type", 1);
		    //真智慧ID
			bundle.putString("zzhId",account);
			startActivity(FpwQuestionActivity.class, bundle);
		} else if ("2".equals(setType)) {	//忘记绑定手机密码
			startActivity(FpwCodeActivity.class, bundle);
		} else {	//房东通道
			startActivity(FpwLandlordActivity.class, bundle);
		}
	}

	/**
	 * A top padding of -250 px shifts the whole page up while the keyboard is shown. When the
	 * keyboard hides, the padding goes back to 0.
	 */
	@Override
	public void onSizeChange(boolean shown, int w, int h) {
		if(shown){
			inputMethodRelativeLayout.setPadding(0, -250, 0, 0);
		}else{
			inputMethodRelativeLayout.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Receives only touches that no child view consumed. On ACTION_DOWN it hides the keyboard for
	 * the focused view's window, and the event still goes on to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both null checks are needed: there may be no focused view, or the view may not be
		// attached to a window yet.
		if(event.getAction()== MotionEvent.ACTION_DOWN){
			if(SetNewPasswordActivity.this.getCurrentFocus()!=null){
				if(SetNewPasswordActivity.this.getCurrentFocus().getWindowToken()!=null){
					manager.hideSoftInputFromWindow(SetNewPasswordActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The CheckUserContract view callback. It moves on by running the full validation and routing
	 * in skip().
	 */
	@Override
	public void checkUser() {
		skip();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_set_new_password;
	}
}

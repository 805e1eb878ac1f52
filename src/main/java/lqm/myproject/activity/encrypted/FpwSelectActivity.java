/*
 * Screen that offers three choices, each of which opens SetNewPasswordActivity with a different
 * "setType" extra, plus a return view that finishes the activity. initView sets the icon typeface
 * on four text views, registers this activity as the size listener of the root layout, and caches
 * the InputMethodManager that onTouchEvent uses. When the layout reports the keyboard shown, the
 * page's top padding becomes -250 so the content moves up, and the padding goes back to zero when
 * the keyboard hides. A tap that no child view consumes closes the keyboard.
 */
package lqm.myproject.activity.encrypted;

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

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.BaseApplication;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.utils.InputMethodUtil;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class FpwSelectActivity extends BaseActivity implements InputMethodRelativeLayout.OnSizeChangedListenner {


    @Bind(R.id.ac_fpw_select_page)
    InputMethodRelativeLayout inputMethodRelativeLayout;
    @Bind(R.id.ac_fpw_select_return)
    TextView tvReturn;
    @Bind(R.id.ac_fpw_select_tv_mb)
    TextView tvMb;
    @Bind(R.id.ac_fpw_select_tv_mobile)
    TextView tvMobile;
    @Bind(R.id.ac_fpw_select_tv_landlord)
    TextView tvLandlord;
    @Bind(R.id.ac_fpw_select_et)
    EditText etInput;

    /**
     * Assigned in initView and used in onTouchEvent, so initView has to run before touches are
     * delivered.
     */
    private InputMethodManager manager;

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpw_select;
    }

    @Override
    protected void initView() {
        InputMethodUtil.hintEditKeyBord(this,etInput);
        tvReturn.setTypeface(App.getIconTypeFace());
        tvMb.setTypeface(App.getIconTypeFace());
        tvMobile.setTypeface(App.getIconTypeFace());
        tvLandlord.setTypeface(App.getIconTypeFace());
        // Without this registration onSizeChange is never called and the page does not move when
        // the keyboard opens.
        inputMethodRelativeLayout.setOnSizeChangedListenner(this);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from BaseApplication.appManager after the normal teardown.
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


    // Shift the page up while the soft keyboard is shown
    @Override
    public void onSizeChange(boolean shown, int w, int h) {
        // A top padding of -250 pixels draws the children 250 pixels above the layout's top edge.
        // The w and h arguments are not used.
        if (shown) {
            inputMethodRelativeLayout.setPadding(0,-250,0,0);
        }else{
            inputMethodRelativeLayout.setPadding(0,0,0,0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per tap instead of on every move
        // event. The activity only sees touches that no child view consumed, which means taps on
        // empty areas.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both null checks cover the cases where no view has focus or the focused view is not
            // attached to a window.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event still goes to the default handler after the keyboard is dealt with.
        return super.onTouchEvent(event);
    }


    @OnClick({R.id.ac_fpw_select_return, R.id.ac_fpw_select_rl_mb, R.id.ac_fpw_select_rl_mobile, R.id.ac_fpw_select_rl_landlord})
    public void onViewClicked(View view) {
        // For example, a tap on the row with id ac_fpw_select_rl_mobile calls skip("2"). A view id
        // that is not listed falls through and nothing happens.
        switch (view.getId()) {
            case R.id.ac_fpw_select_return:
                finish();
                break;
            case R.id.ac_fpw_select_rl_mb:
                skip("1");
                break;
            case R.id.ac_fpw_select_rl_mobile:
                skip("2");
                break;
            case R.id.ac_fpw_select_rl_landlord:
                skip("3");
                break;
        }
    }


    /**
     * setType is placed under the key "setType" in a new Bundle, and that Bundle is passed along
     * with SetNewPasswordActivity to BaseActivity's startActivity.
     */
    public void skip(String setType) {
        Bundle bundle = new Bundle();
        bundle.putString("setType", setType);
        startActivity(SetNewPasswordActivity.class, bundle);
    }
}

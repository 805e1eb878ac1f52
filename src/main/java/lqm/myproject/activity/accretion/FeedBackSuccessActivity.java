/*
 * Closes itself together with FeedBackActivity. initView sets the icon font on the header, and
 * both the finish button and the back key ask AppManager to finish FeedBackActivity and then
 * finish this screen.
 */
package lqm.myproject.activity.accretion;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import lqm.myproject.App;
import lqm.myproject.R;

public class FeedBackSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_finish_btn)
    TextView tvFinishBtn;
    @Bind(R.id.tv_header_icon)
    TextView tvHeaderIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_success;
    }

    @Override
    protected void initView() {
        tvHeaderIcon.setTypeface(App.getIconTypeFace());
    }

    @OnClick(R.id.tv_finish_btn)
    public void back() {
        AppManager.getAppManager().finishActivity(FeedBackActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity(FeedBackActivity.class);
            finish();
        }
        // Other keys, and the back key after both finish calls, still go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}

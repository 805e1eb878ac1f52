/*
 * Hosts MeFragment, where the profile is edited, under a header with a back icon, a title and a
 * visible save button. initView sets up the header and attaches the fragment if the container
 * holds none. The save button forwards to the fragment's preservation method, and the back button
 * closes through AppManager.
 */
package lqm.myproject.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.fragment.MeFragment;

public class MeActivity extends BaseActivity {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_complete_text)
    TextView btnCompleteText;
    private FragmentManager mFragmentManager;
    private MeFragment mMeFragment;

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("个人资料");
        btnCompleteText.setText("保存");
        // The save button saves the nickname typed in MeFragment (saveMsg()).
        btnCompleteText.setVisibility(View.VISIBLE);

        mFragmentManager = getSupportFragmentManager();
        // Looks for a fragment already in the container, as there is after the activity is
        // recreated.
        mMeFragment = (MeFragment) mFragmentManager.findFragmentById(R.id.fragment_content);
        if (mMeFragment == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            mMeFragment = new MeFragment();
            // Adds the fragment only when none was restored, so a recreated activity reuses the
            // existing copy.
            fragmentTransaction.add(R.id.fragment_content, mMeFragment, null);
            // Commits without the saved-state check, so the add is not refused after state was
            // saved, though it may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.return_left)
    public void backout() {
        AppManager.getAppManager().finishActivity();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_tow;
    }

    @OnClick(R.id.btn_complete_text)
    public void saveMsg(){
        // mMeFragment is set in initView, either found or newly added, before this click can
        // arrive.
        mMeFragment.preservation();
    }
}

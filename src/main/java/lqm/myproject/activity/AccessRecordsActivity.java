/*
 * Shows two record lists in a ViewPager whose page is kept in step with a two-segment tab bar, and
 * closes itself from the back view. initView builds both fragments and hands them to the pager
 * adapter. It then wires one listener in each direction, so tab taps move the pager and swipes
 * move the tab highlight.
 */
package lqm.myproject.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import java.util.ArrayList;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MyPagerAdapter;
import lqm.myproject.fragment.SimpleAccessFragment;

public class AccessRecordsActivity extends BaseActivity {
    @Bind(R.id.msg_return_left)
    TextView msgReturnLeft;
    @Bind(R.id.msg_tl)
    SegmentTabLayout msgTl;
    @Bind(R.id.msg_vp_2)
    ViewPager msgVp2;
    /**
     * Tab order must match fragment order below: tab position 0 shows the first fragment, position
     * 1 the second.
     */
    private String[] mTitles = {"业主", "访客"};
    private String propertyId;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void initView() {
        msgReturnLeft.setTypeface(App.getIconTypeFace());
        msgTl.setTabData(mTitles);
        // Each fragment gets its position as a string, "0" for the first tab and "1" for the
        // second.
        mFragments.add(SimpleAccessFragment.getInstance("0"));
        mFragments.add(SimpleAccessFragment.getInstance("1"));
        msgVp2.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mFragments));
        msgVp2.setCurrentItem(0);
        msgTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                msgVp2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        msgVp2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                msgTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.msg_return_left)
    public void onViewClicked() {
            AppManager.getAppManager().finishActivity();
    }
    @Override
    public int getLayoutId() {
        // This layout must contain msg_return_left, msg_tl and msg_vp_2, since the binder requires
        // all three.
        return R.layout.activity_my_vehicle;
    }
}

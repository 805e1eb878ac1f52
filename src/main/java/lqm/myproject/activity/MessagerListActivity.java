/*
 * Shows the message centre as two swipeable SimpleMsgFragment pages labelled from mTitles, with
 * both a SegmentTabLayout and a SlidingTabLayout over one ViewPager. initView creates the two
 * fragments for the current property and attaches them. It also installs listeners that keep the
 * shared static TagStatic.type in step with the selected page: 1 for position 0 and 2 for any
 * other. Tapping a sliding tab moves the pager, and a page change moves the segment tab, so the
 * widgets stay on the same index.
 */
package lqm.myproject.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import java.util.ArrayList;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MyPagerAdapter;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.fragment.SimpleMsgFragment;
import lqm.myproject.utils.Check;

/**
 * 消息列表(通知信息、消息提醒)
 */
public class MessagerListActivity extends BaseActivity {
    @Bind(R.id.msg_return_left)
    TextView msgReturnLeft;
    @Bind(R.id.msg_tl)
    SegmentTabLayout msgTl;
    @Bind(R.id.msg_st)
    SlidingTabLayout msgSt;
    @Bind(R.id.msg_vp_2)
    ViewPager msgVp2;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * Both tab layouts read this array. Its order must match mFragments, so index 0 labels the
     * first fragment added.
     */
    private String[] mTitles = {"通知", "消息"};
    private SimpleMsgFragment simpleMsgFragmentSys;
    private SimpleMsgFragment simpleMsgFragmentHOUSE;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private String propertyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messager_lsit;
    }

    @Override
    protected void initView() {
        msgReturnLeft.setTypeface(App.getIconTypeFace());
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("消息中心");

        msgTl.setTabData(mTitles);
        // With no current property, the fragments get an empty id rather than null.
        if (Check.isNull(TagStatic.mProperty)) {
            propertyId = "";
        } else {
            propertyId = TagStatic.mProperty.getId();//当前项目id
        }

        // The first page's fragment is created with 2 and the second with 1. The order of the add
        // calls fixes their page positions.
        simpleMsgFragmentSys = SimpleMsgFragment.getInstance(2, propertyId);
        mFragments.add(simpleMsgFragmentSys);
        simpleMsgFragmentHOUSE = SimpleMsgFragment.getInstance(1, propertyId);
        mFragments.add(simpleMsgFragmentHOUSE);
        msgSt.setViewPager(msgVp2, mTitles, this, mFragments);
        msgSt.setTabSpaceEqual(true);



        msgVp2.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments));

        msgVp2.setCurrentItem(0);
        // Set directly because setCurrentItem(0) runs before the page listener is added, so no
        // callback reports the initial page.
        TagStatic.type = 1;

        msgSt.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    TagStatic.type = 1;
                } else {
                    TagStatic.type = 2;
                }
                msgVp2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe sets TagStatic.type by the same rule and moves msgTl to the new index.
        msgVp2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    TagStatic.type = 1;
                } else {
                    TagStatic.type = 2;
                }
                msgTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }
}

/*
 * Shows a full-screen, three-page swipe guide with a row of indicator dots, then sends the user
 * on. onCreate sets up the pager, and initVPViews builds the pages, one dot per page, and a page
 * listener that moves the selected state between dots through the shared tvPointer field. The
 * button on the last page calls canAutoLogin, which uses stored preferences to choose between the
 * main screen and the login flow, then closes the guide.
 */
package lqm.myproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.android.library.commonutils.DisplayUtil;
import com.garlario.android.library.commonutils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.adapter.GuideAdapter;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.constant.TagStatic;

/**
 * @describe 引导界面
 */
public class GuideActivity extends AppCompatActivity{

    private ViewPager vpGuide;
    private GuideAdapter ad_adapter;
    private List<View> views;
    private LinearLayout llPointer;
    private TextView tvPointer;//当前选中的圆点
    private TextView tvExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        initVPViews();
    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the guide open, so the button on the third page is the only
        // way out.
        if (keyCode ==KeyEvent.KEYCODE_BACK)return true;
        return super.onKeyDown(keyCode, event);
    }

    private void initVPViews() {
        views = new ArrayList<>();
        llPointer = (LinearLayout) findViewById(R.id.ll_pointer);
        View v1 = getLayoutInflater().inflate(R.layout.adapter_guidea_viewpager_view1, null);
        View v2 = getLayoutInflater().inflate(R.layout.adapter_guidea_viewpager_view2, null);
        View v3 = getLayoutInflater().inflate(R.layout.adapter_guidea_viewpager_view3, null);
        views.add(v1);
        views.add(v2);
        views.add(v3);
        ad_adapter = new GuideAdapter(views);
        vpGuide.setAdapter(ad_adapter);
        //初始化圆点
        for (int i = 0; i < views.size(); i++) {
            // Dots are added in page order, so child i of llPointer is the dot for page i, and
            // onPageSelected depends on that match.
            TextView tvIndicator = new TextView(this);
            tvIndicator.setBackgroundResource(R.drawable.selector_pointer);
            // Each dot is a 10dp square with a 10dp gap on its left, and the selector background
            // draws it according to its selected state.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(10), DisplayUtil.dip2px(10));
            params.leftMargin = DisplayUtil.dip2px(10);
            llPointer.addView(tvIndicator, params);
        }
        //默认加载第一个圆点
        TextView tvFirst = (TextView) llPointer.getChildAt(0);
        // The first dot is selected here because the listener is only told about later page
        // changes.
        tvFirst.setSelected(true);
        tvPointer = tvFirst;
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动完成 设置选中的那个
            @Override
            public void onPageSelected(int position) {
                if (tvPointer!=null){
                    tvPointer.setSelected(false);
                }
                // For example, swiping from page 0 to page 1 clears dot 0 and selects child 1. The
                // local is then written back to the field, so the next swipe clears dot 1.
                TextView tvPointer = (TextView) llPointer.getChildAt(position);
                tvPointer.setSelected(true);
                GuideActivity.this.tvPointer = tvPointer;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The start button is inside the third page's layout, so it is looked up on v3 rather than
        // on the activity.
        tvExperience = (TextView) v3.findViewById(R.id.tv_experience);
        tvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canAutoLogin();
            }
        });
    }

    /**
     * 判断是否可以免登录
     */
    private void canAutoLogin() {
        // The stored login flag picks the route. When it is true, the shared TagStatic.userInfo is
        // rebuilt from the saved avatar, id, mobile, nick name and owner name strings before
        // MainActivity opens, so later screens can read the user id.
        boolean loginStatate = (boolean) SPUtils.getSharedBooleanData(getBaseContext(), "loginStatate");
        if (loginStatate){
            TagStatic.userInfo=new UserLoginInfo.UserInfo();
            TagStatic.userInfo.setAvatarUrl(SPUtils.getSharedStringData(this,"avatarurl"));
            TagStatic.userInfo.setId(SPUtils.getSharedStringData(this,"userid"));
            TagStatic.userInfo.setMobile(SPUtils.getSharedStringData(this, "mobile"));
            TagStatic.userInfo.setNickName(SPUtils.getSharedStringData(this,"nickName"));
            TagStatic.userInfo.setOwnerName(SPUtils.getSharedStringData(this,"ownerName"));
            startActivity(new Intent(this, MainActivity.class));
        }else {
            startActivity(new Intent(this,LoginPhoneStepOneActivity.class));
        }
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}

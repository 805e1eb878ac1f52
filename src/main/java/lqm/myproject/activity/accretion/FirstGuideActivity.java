/*
 * Runs a three-step guide. initView reads defaultProperty from the launching intent's extras,
 * registers with EventBus, draws the starting step indicator and puts FirstStepFragment into
 * fl_content. A String event "twoFragment" or "threeFragment" posted on the default EventBus then
 * swaps in the matching fragment and calls firstUpdateUI to restyle the circles and lines for the
 * finished step. The three fragments are created once and reused for every swap, and the
 * registration is removed in onDestroy.
 */
package lqm.myproject.activity.accretion;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.fragment.FirstStepFragment;
import lqm.myproject.fragment.ThreeStepFragment;
import lqm.myproject.fragment.TwoStepFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstGuideActivity extends BaseActivity {

    @Bind(R.id.tv_first)
    TextView tvFirst;
    @Bind(R.id.tv_first_one_line)
    TextView tvFirstOneLine;
    @Bind(R.id.tv_first_two_line)
    TextView tvFirstTwoLine;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_two_one_line)
    TextView tvTwoOneLine;
    @Bind(R.id.tv_two_two_line)
    TextView tvTwoTwoLine;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    private FirstStepFragment firstStepFragment;
    private TwoStepFragment twoStepFragment;
    private ThreeStepFragment threeStepFragment;
    /**
     * Public and assigned in initView from the extras; it is null when the key is absent.
     */
    public String defaultProperty;
    /**
     * Assigned in initView; changeTwoFragment uses it, so events can only be handled after
     * initView has run.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void initView() {
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        defaultProperty = bundle.getString("defaultProperty");
        EventBus.getDefault().register(this);
        initStep();
        firstStepFragment = new FirstStepFragment();
        twoStepFragment = new TwoStepFragment();
        threeStepFragment = new ThreeStepFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, firstStepFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_guide;
    }

    /**
     * 初始状态
     */
    private void initStep() {
        // Starting layout: lines one and two are shown at a width of ScreenUtil.dip2px(25), line
        // three is hidden and line four is shown at dip2px(55). The circles keep the styles set in
        // the layout.
        tvFirstOneLine.setVisibility(View.VISIBLE);//第一个竖线
        tvFirstOneLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line_2));
        LinearLayout.LayoutParams firstOneLineparams = (LinearLayout.LayoutParams) tvFirstOneLine.getLayoutParams();
        firstOneLineparams.width = ScreenUtil.dip2px(25);
        tvFirstOneLine.setLayoutParams(firstOneLineparams);

        tvFirstTwoLine.setVisibility(View.VISIBLE);//第二个竖线
        tvFirstTwoLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line));
        LinearLayout.LayoutParams firstTwoLineparams = (LinearLayout.LayoutParams) tvFirstTwoLine.getLayoutParams();
        firstTwoLineparams.width = ScreenUtil.dip2px(25);
        tvFirstTwoLine.setLayoutParams(firstTwoLineparams);

        tvTwoOneLine.setVisibility(View.GONE);//第三个竖线
        tvTwoTwoLine.setVisibility(View.VISIBLE);//第四个竖线
        tvTwoTwoLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line));
        LinearLayout.LayoutParams two2Lineparams = (LinearLayout.LayoutParams) tvTwoTwoLine.getLayoutParams();
        two2Lineparams.width = ScreenUtil.dip2px(55);
        tvTwoTwoLine.setLayoutParams(two2Lineparams);
    }

    /**
     * 切换步骤fragment
     *
     * @param fragmentName
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTwoFragment(String fragmentName) {
        // Runs on the main thread whichever thread posted, as the fragment transactions and view
        // changes need. The name is matched ignoring case: "twoFragment" shows TwoStepFragment and
        // marks step one done, "threeFragment" shows ThreeStepFragment and marks step two done,
        // and any other String is ignored.
        if ("twoFragment".equalsIgnoreCase(fragmentName)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_content, twoStepFragment);
            transaction.commit();
            firstUpdateUI("oneStep");
        } else if ("threeFragment".equalsIgnoreCase(fragmentName)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_content, threeStepFragment);
            transaction.commit();
            firstUpdateUI("twoStep");
        }
    }

    /**
     * Takes the finished step rather than a fragment; "oneStep" and "twoStep" are the only values
     * acted on.
     */
    private void firstUpdateUI(String fragmentName) {
        if ("oneStep".equalsIgnoreCase(fragmentName)) {
            // Step one done: circle one gets the solid background and the check glyph in the icon
            // typeface. Line one grows from 25 to 55, line two is hidden, line three is shown,
            // line four shrinks from 55 to 25, and circle two gets btn_round_red.
            tvFirst.setBackground(getResources().getDrawable(R.drawable.btn_round_red_solid));
            tvFirst.setText(getResources().getString(R.string.couple_check_icon));
            tvFirst.setTextColor(getResources().getColor(R.color.color56));
            tvFirst.setTypeface(App.getIconTypeFace());

            tvFirstOneLine.setVisibility(View.VISIBLE);
            tvFirstOneLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line_2));
            LinearLayout.LayoutParams firstOneLineparams = (LinearLayout.LayoutParams) tvFirstOneLine.getLayoutParams();
            firstOneLineparams.width = ScreenUtil.dip2px(55);
            tvFirstOneLine.setLayoutParams(firstOneLineparams);

            tvFirstTwoLine.setVisibility(View.GONE);
            tvFirstTwoLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line_2));

            tvTwoOneLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams two2Lineparams = (LinearLayout.LayoutParams) tvTwoTwoLine.getLayoutParams();
            two2Lineparams.width = ScreenUtil.dip2px(25);
            tvTwoTwoLine.setLayoutParams(two2Lineparams);

            tvTwo.setBackground(getResources().getDrawable(R.drawable.btn_round_red));
        } else if ("twoStep".equalsIgnoreCase(fragmentName)) {
            // Step two done: the same restyle one step on. Circle two becomes solid and checked,
            // line three goes to 55, line four is hidden and circle three gets btn_round_red.
            tvTwo.setBackground(getResources().getDrawable(R.drawable.btn_round_red_solid));
            tvTwo.setText(getResources().getString(R.string.couple_check_icon));
            tvTwo.setTextColor(getResources().getColor(R.color.color56));
            tvTwo.setTypeface(App.getIconTypeFace());

            tvTwoOneLine.setVisibility(View.VISIBLE);
            tvTwoOneLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line_2));
            LinearLayout.LayoutParams twoOneLineparams = (LinearLayout.LayoutParams) tvTwoOneLine.getLayoutParams();
            twoOneLineparams.width = ScreenUtil.dip2px(55);
            tvTwoOneLine.setLayoutParams(twoOneLineparams);

            tvTwoTwoLine.setVisibility(View.GONE);
            tvTwoTwoLine.setBackground(getResources().getDrawable(R.drawable.imaginary_line_2));

            tvThree.setBackground(getResources().getDrawable(R.drawable.btn_round_red));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed activity and lets the
        // bus drop its reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips Activity's default back handling, so the
            // back key does not close the guide; other keys go to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

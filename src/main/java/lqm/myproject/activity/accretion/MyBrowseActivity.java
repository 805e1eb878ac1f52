/*
 * Shows a tabbed list of browsed items with an edit mode for deleting them. initView asks the
 * presenter for course types, and couseType then builds one MyBrowseFragment per type behind a
 * SlidingTabLayout and ViewPager. Selection state is kept in the public fields delBrowses,
 * numbers, isEdit and isAllSelect, which this class resets and reads. Changes are announced to
 * listeners as sticky EventBus string events. Every tab switch, page swipe or edit toggle clears
 * the selection through initStatus.
 */
package lqm.myproject.activity.accretion;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.commonutils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.BrowseSection;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MyBrowseContract;
import lqm.myproject.fragment.MyBrowseFragment;
import lqm.myproject.model.accretion.MyBrowseModel;
import lqm.myproject.presenter.accretion.MyBrowsePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.MyViewPager;

import ma.popupwindow.util.SimpleAnimationUtils;

import org.greenrobot.eventbus.EventBus;

public class MyBrowseActivity extends BaseActivity<MyBrowsePresenter, MyBrowseModel> implements MyBrowseContract.View {


    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_text)
    TextView editerView;
    @Bind(R.id.ll_del_layout)
    LinearLayout linearLayout;
    @Bind(R.id.msg_st)
    SlidingTabLayout msgSt;
    @Bind(R.id.vp_layout)
    MyViewPager mViewPager;
    @Bind(R.id.tv_select_btn)
    TextView tvSelectBtn;
    @Bind(R.id.tv_del_btn)
    TextView tvDelBtn;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;


    /**
     * Set to true by onPageSelected; the tab listener reads it to decide whether a tapped position
     * is recorded.
     */
    private boolean isClick = false;
    /**
     * Last selected position; initView starts it at -1 before any tab exists.
     */
    private int oldIndex;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CouseTypeBean.CouseType> couseTypes;

    /**
     * Read by del, which turns each entry into an id to delete.
     */
    public List<BrowseSection> delBrowses = new ArrayList<>();
    public int numbers = 0;
    public boolean isEdit = false;
    public boolean isAllSelect = false;

    /**
     * Clears the selection and resets the delete label to a count of 0 and the select button to
     * its select-all text, so picks made on one page never carry over to another.
     */
    public void initStatus() {
        delBrowses.clear();
        numbers = 0;
        isAllSelect = false;
        tvDelBtn.setText("删除(" + numbers + ")");
        tvSelectBtn.setText("全选");
    }

    @Override
    public void read(BrowseBean bean) {

    }

    @Override
    public void cancelRead() {
        // Posted sticky so that a subscriber registering after the post still receives it.
        EventBus.getDefault().postSticky("delBrowse");
    }

    @Override
    public void couseType(CouseTypeBean bean) {
        // A null or empty response leaves the screen with no tabs and no fragments.
        if (Check.isNull(bean) || Check.isEmpty(bean.getRespDatas())) {
            return;
        }
        couseTypes = bean.getRespDatas();
        setData();
    }

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("我的浏览");
        setEditerView("编辑");
        saveOldStatu(-1);
        initStatus();
        // Shows the error view with a retry handler that routes to onErrorClick.
        mPresenter.initNetWorkErrorView(rlNetworkErr, "暂无网络", true, new ExBasePresenter.OnErrorClick() {
            @Override
            public void onErrorClick(View view) {
                MyBrowseActivity.this.onErrorClick();
            }
        });
        // Tabs appear only once the response reaches couseType.
        mPresenter.getCouseType();
    }

    private void setEditerView(String text) {
        editerView.setText(text);
        editerView.setPadding(10, 8, 5, 8);
        editerView.setTextSize(15);
        editerView.setTextColor(getResources().getColor(R.color.text2));
        editerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void cancelLoading() {

    }


    private void saveOldStatu(int index) {
        oldIndex = index;
    }

    private void setData() {
        String[] mTitles = new String[couseTypes.size()];
        int[] types = new int[couseTypes.size()];
        for (int i = 0; i < couseTypes.size(); i++) {
            // Position 0 is always labelled "全部" with type 0, whatever the first server entry
            // holds. For example, three entries give titles [全部, name1, name2] and types [0, id1,
            // id2].
            if (i == 0) {
                mTitles[i] = "全部";
                types[i] = 0;
            } else {
                mTitles[i] = couseTypes.get(i).getCourseType();
                // Integer.valueOf throws NumberFormatException if an id is not numeric.
                types[i] = Integer.valueOf(couseTypes.get(i).getId());
            }
            mFragments.add(MyBrowseFragment.getInstance(types[i]));
        }
        // mFragments is filled in title order, so tab i shows fragment i.
        msgSt.setViewPager(mViewPager, mTitles, this, mFragments);
        mViewPager.setCurrentItem(0);
        {
            msgSt.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (!isClick) {//未经页面滑动切换时，以点击的position记录旧状态
                        saveOldStatu(position);
                        isClick = false;
                    }
                    // Resets the selection before switching page, so the new page starts with
                    // nothing selected.
                    initStatus();
                    mViewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    isClick = true;//先以当前position作为旧状态，再重置状态
                    saveOldStatu(position);
                    // Keeps the tab strip in step when the page is changed by swiping.
                    msgSt.setCurrentTab(position);
                    initStatus();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onErrorClick() {
        // While offline the retry does nothing and the error view stays shown.
        if (!NetWorkUtils.isNetConnected(this)) {
            return;
        }
        // Hides the error view before the course types are requested again.
        mPresenter.initNetWorkErrorView(rlNetworkErr, "", false, null);
        mPresenter.getCouseType();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_mybrowse;
    }

    @Override
    public View getErrorView() {
        return rlNetworkErr;
    }

    @OnClick(R.id.btn_text)
    public void editer() {
        // Edit mode disables tab taps and pager swiping, so a selection stays tied to one page
        // until edit mode is left.
        if (isEdit) {
            isEdit = false;
            showDelView(false);
            setEditerView("编辑");
            msgSt.setClick(true);
            mViewPager.setScrollble(true);
        } else {
            isEdit = true;
            showDelView(true);
            setEditerView("取消");
            msgSt.setClick(false);
            mViewPager.setScrollble(false);
        }
        initStatus();
        // Sticky event tells listeners to refresh for the new isEdit value.
        EventBus.getDefault().postSticky("updateBrowseEditData");

    }

    private void showDelView(boolean isShow) {
        if (isShow) {
            linearLayout.setVisibility(View.VISIBLE);
            // The show animation slides the bar up from one full height (1.0) to 0 over 500 ms;
            // the exit animation runs the same slide in reverse.
            linearLayout.setAnimation(initShowAnimation());
        } else {
            linearLayout.setVisibility(View.GONE);
            linearLayout.setAnimation(initExitAnimation());
        }
    }

    protected Animation initShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1.0f, 0f, 500);
    }

    protected Animation initExitAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1.0f, 500);
    }

    /**
     * Rebuilds the delete label from numbers, so numbers must be updated before this is called.
     */
    public void upDateDelNumbers() {
        tvDelBtn.setText("删除(" + numbers + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.return_left)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.tv_select_btn)
    public void allSelect() {
        // Only numbers is reset here; the delete label changes only when upDateDelNumbers runs.
        numbers = 0;
        if (isAllSelect) {
            tvSelectBtn.setText("全选");
            isAllSelect = false;
            EventBus.getDefault().postSticky("notAllSelect");
        } else {
            tvSelectBtn.setText("取消全选");
            isAllSelect = true;
            // Listeners receive "allSelect" or "notAllSelect" and apply the matching selection.
            EventBus.getDefault().postSticky("allSelect");
        }
    }

    @OnClick(R.id.tv_del_btn)
    public void del() {
        // Posting to the current thread's looper runs the check after messages already queued,
        // such as pending selection updates.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Check.isEmpty(delBrowses)) {
                    Toast.makeText(MyBrowseActivity.this, "没有可删除数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] ids = new String[delBrowses.size()];
                for (int i = 0; i < delBrowses.size(); i++) {
                    // Each selected section's t supplies the id, and ids keep the order of
                    // delBrowses.
                    ids[i] = delBrowses.get(i).t.getId();
                }
                // The empty check comes first, so an empty selection shows its toast even when
                // offline.
                if (!Network.isConnected(context)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                // On completion the presenter's flow reaches cancelRead on this view, which posts
                // "delBrowse".
                mPresenter.cancelRead(ids);
            }
        });
    }
}

/*
 * Shows a tabbed pager of course categories fetched through the presenter, with one child fragment
 * per category, and an error panel when there is no connection or the request fails. initView
 * starts the first fetch; couseType receives the list, and setData builds the pages, ties the tab
 * strip to the pager and sets isBinding. After that, loadData only hides the panel instead of
 * fetching again. oldIndex holds the highlighted tab, so setFont can restore the previous title;
 * both tab and page listeners update it after styling.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlario.android.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MoreContract;
import lqm.myproject.model.accretion.MoreModel;
import lqm.myproject.presenter.accretion.MorePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

public class MoreFragment extends BaseFragment<MorePresenter, MoreModel> implements MoreContract.View {
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.msg_st)
    SlidingTabLayout msgSt;
    @Bind(R.id.vp_layout)
    ViewPager mViewPager;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * Set by onPageSelected. While it is true, onTabSelect leaves font styling to the page
     * listener.
     */
    private boolean isClick = false;
    /**
     * A value of -1 means no title is highlighted yet, so setFont has nothing to restore.
     */
    private int oldIndex;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Becomes true at the end of setData and is never reset here.
     */
    private boolean isBinding=false;
    List<CouseTypeBean.CouseType> couseTypes;


    @OnClick({
            R.id.rl_network_err
    })
    public void loadData() {
        // With no connection the panel stays visible and no request is sent.
        if (!Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        if (isBinding) return;
        // Clears the remembered tab so the first setFont after reloading does not restyle a stale
        // index.
        saveOldStatu(-1);
        if (!Check.isNull(couseTypes)) {
            couseTypes.clear();
        }
        mPresenter.getCouseType();
    }

    @Override
    public void onError(String errorCode) {
        // Codes other than the three checked get the same text as a timeout.
        String tip;
        if (errorCode.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            tip = "暂无网络";
        } else if (errorCode.equals(ExceptionCode.ERR_SERVICE)) {
            tip = "服务器出错";
        } else if (errorCode.equals(ExceptionCode.ERR_TIME_OUT)) {
            tip = "网络超时";
        } else {
            tip = "网络超时";
        }
        tvNetworkMsg.setText(tip);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initView() {
        saveOldStatu(-1);
        titleText.setText("更多服务");
        mPresenter.getCouseType();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume only syncs the panel with the current connectivity; it does not refetch.
        if (!Network.isConnected(getContext())) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }else {
            rlNetworkErr.setVisibility(View.GONE);
        }

    }

    @Override
    public void couseType(CouseTypeBean bean) {
        // A null bean or an empty list leaves couseTypes and any existing tabs unchanged.
        if (!Check.isNull(bean) && !Check.isEmpty(bean.getRespDatas())) {
            couseTypes = bean.getRespDatas();
            setData();
        }
    }

    private void saveOldStatu(int position) {
        oldIndex = position;
    }

    private void setFont(int position) {
        // The selected title goes to size 20 in text2, and the previous one goes back to 16 in the
        // line color. For example, moving from tab 0 to tab 2 enlarges 2 and shrinks 0.
        msgSt.getTitleView(position).setTextSize(20);
        msgSt.getTitleView(position).setTextColor(getContext().getResources().getColor(R.color.text2));
        if (oldIndex == -1) return;
        msgSt.getTitleView(oldIndex).setTextSize(16);
        msgSt.getTitleView(oldIndex).setTextColor(getContext().getResources().getColor(R.color.more_service_line_color));
    }

    private void setData() {
        mFragments.clear();
        // Index i of titiles, ids and mFragments all come from couseTypes entry i, which keeps
        // each tab title matched with its page.
        String[] titiles = new String[couseTypes.size()];
        int[] ids = new int[couseTypes.size()];
        for (int i = 0; i < couseTypes.size(); i++) {
            titiles[i] = couseTypes.get(i).getCourseType();
            ids[i] = Integer.valueOf(couseTypes.get(i).getId());
            mFragments.add(MoreChidrenFragment.getInstance(ids[i]));
        }
        // The tab layout builds the pager's adapter from these fragments and titles.
        msgSt.setViewPager(mViewPager, titiles, getActivity(), mFragments);
        mViewPager.setCurrentItem(0);
        setFont(0);
        // Records tab 0 as highlighted, so the next selection shrinks it.
        saveOldStatu(0);
        msgSt.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Skipped once a swipe has set isClick; only the pager switch below still runs.
                if (!isClick) {
                    setFont(position);
                    saveOldStatu(position);
                    isClick = false;
                }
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
                // Set before setCurrentTab so that tab handling defers styling to this listener.
                isClick = true;
                setFont(position);
                saveOldStatu(position);
                msgSt.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // From here on, loadData no longer calls the presenter.
        isBinding = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment becomes visible; without a connection it returns before the
        // user refresh.
        if (!hidden) {
            if (!Network.isConnected(getContext())) {
                rlNetworkErr.setVisibility(View.VISIBLE);
                return;
            }else {
                rlNetworkErr.setVisibility(View.GONE);
            }
            // Runs only when a user is stored in TagStatic, passing that user's id to the App
            // call.
            if(!Check.isNull(TagStatic.userInfo)){
                App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
            }
        }
    }
}

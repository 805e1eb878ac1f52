/*
 * Shows a paged list of articles for one type, with pull to refresh, load more, a no-data
 * placeholder and a network error view. Becoming visible, or returning from DetailActivity,
 * triggers autoRefresh. onRefresh resets paging and calls getLoadData, which asks the presenter
 * for a page, and the presenter answers through subject. subject merges the page into allArticles,
 * hands the adapter a fresh copy and adds a sentence header once. initStatus must run before a
 * fresh load, or the old pages stay in the list.
 */
package lqm.myproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.activity.accretion.DetailActivity;
import lqm.myproject.adapter.accretion.MoreChidrenAdapter;
import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.Article;
import lqm.myproject.bean.accretion.MoreServiceBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MoreChidrenContract;
import lqm.myproject.model.accretion.MoreChidrenModel;
import lqm.myproject.presenter.accretion.MoreChidrenPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

public class MoreChidrenFragment extends ExBaseFragment<MoreChidrenPresenter, MoreChidrenModel> implements MoreChidrenContract.View {

    @Bind(R.id.xrv_recycler)
    RecyclerView xRecycler;//内容列表
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.tv_icon)
    ImageView tvIcon;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.rl_nodata)
    AutoRelativeLayout rlNodata;//无内容布局
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;//无网络布局

    private MoreChidrenAdapter adapter;
    /**
     * Holds the size of the latest page after a load more, or of the whole list after a refresh.
     */
    private int currentSize;
    private long startTime;
    private long endTime;
    private int type;
    /**
     * allArticles grows by one page per successful response and is emptied only by initStatus,
     * while articles holds just the latest page.
     */
    private List<Article> allArticles = new ArrayList<>();//所有列表数据（包括加载更多）
    private List<Article> articles = new ArrayList<>();
    private boolean isLoadMore = false;
    private View headerView;
    private TextView sentence;
    private String sentences;
    private final int PAGE_SIZE = 10;
    /**
     * pageIndex is the offset sent to the server, pageSize times pageNo. For example, after two
     * load-mores pageNo is 2 and pageIndex is 20.
     */
    private int pageIndex = 0;//当前加载数据
    private int pageSize = 10;
    private int pageNo = 0;//页数
    private String operators;
    private boolean loadMore = false;

    private PagerAdapter mAdapter;


    /**
     * The type is stored on the instance and in its arguments, and is sent as the first request parameter.
     */
    public static MoreChidrenFragment getInstance(int type) {
        MoreChidrenFragment moreChidrenFragment = new MoreChidrenFragment();
        moreChidrenFragment.type = type;
        Bundle args = new Bundle();
        // Keeping type in the arguments lets onCreateView recover it when the system recreates the
        // fragment with its empty constructor, which leaves the field at 0.
        args.putInt("type", type);
        moreChidrenFragment.setArguments(args);
        return moreChidrenFragment;
    }


    /**
     * 数据未加载成功时显示的界面
     */
    private void initLoadingView() {
        // The no-data layout doubles as a loading placeholder: it shows a loading icon and message
        // and hides the button until the first response arrives.
        tvIcon.setImageResource(R.mipmap.loading);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setText("精彩内容正在加载，请稍等~~");
        tvContent.setVisibility(View.VISIBLE);
        tvBtn.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more_chidren;
    }

    @Override
    protected void initView() {
        initLoadingView();
        // The layout is visible from the start, so the loading text is what the user sees until
        // subject swaps in the list.
        rlNodata.setVisibility(View.VISIBLE);
        xRecycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(2), true));
        xRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pullRefresh.setRefreshHeader(new MaterialHeader(getContext()));//下拉刷新
        pullRefresh.setRefreshFooter(new ClassicsFooter(getContext()));//上拉加载更多

        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // With no network the presenter shows the error view, and its retry click calls
                // onErrorClick, which starts a new autoRefresh. The refresh is finished at once so
                // the header stops spinning.
                if (!Network.isConnected(getContext())) {
                    mPresenter.initNetWorkErrorView(rlNetworkErr, "暂无网络", true,
                            new ExBasePresenter.OnErrorClick() {
                                @Override
                                public void onErrorClick(View v) {
                                    MoreChidrenFragment.this.onErrorClick();
                                }
                            });
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh(true);
                    }
                    return;
                }
                // Paging is reset before the request, so the response replaces the list instead of
                // being appended to it.
                rlNetworkErr.setVisibility(View.GONE);
                initStatus();
                getLoadData(false);
            }
        });

        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Without a network the page number is left unchanged, so a later retry asks for
                // the same page.
                if (!Network.isConnected(getContext())) {
                    mPresenter.showNetWorkErrorToast("");
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishLoadMore(1000);
                    }
                    return;
                }
                // Each load more moves on one page. For example, from pageNo 0 the request goes
                // out with pageIndex 10 and pageSize 10.
                isLoadMore = true;
                pageNo = pageNo + 1;
                pageIndex = pageSize * pageNo;
                getLoadData(true);
            }
        });

    }

    /**
     * 头布局：用于显示励志语
     */
    private void addSentence() {
        // Only the first call builds the header; later calls change neither the header nor its
        // text.
        if(Check.isNull(headerView)){
            // Inflating against the recycler's parent with attachToRoot false gives the header
            // matching layout params without adding it to that parent; the adapter adds it.
            headerView = getActivity().getLayoutInflater().inflate(R.layout.header_sentence, (ViewGroup) xRecycler.getParent(), false);
            AutoUtils.autoSize(headerView);
            sentence = (TextView) headerView.findViewById(R.id.tv_sentence);
            sentence.setText(sentences);
            adapter.addHeaderView(headerView);
        }
    }

    private void getLoadData(boolean moreData) {
        // startTime here and endTime in subject bracket the request so the round trip can be
        // logged in milliseconds.
        startTime = System.currentTimeMillis();
        Log.e("tag", "" + startTime);
        if (!Network.isConnected(getContext())) {
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        } else {
            rlNetworkErr.setVisibility(View.GONE);
        }
        // This local type is the user kind, "1" for a logged-in user and "2" for a visitor or
        // nobody. It shadows the field, so this.type below is the article type from getInstance.
        String id = "";
        String type = "";
        if (!Check.isNull(TagStatic.userInfo)) {
            id = TagStatic.userInfo.getId();
            type = "1";//固定值表示登陆用户类型
        } else if (!Check.isNull(TagStatic.visitorBean)) {
            id = TagStatic.visitorBean.getId();
            type = "2";//固定值表示访客类型
        } else {//无登陆也无访客
            type = "2";//固定值表示访客类型
        }
        // operators is "isLoadMore" only for load-more requests and empty for a refresh.
        if (moreData)
            operators = "isLoadMore";
        else
            operators = "";
        mPresenter.getSubject(String.valueOf(this.type), type, id, operators, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    private void initStatus() {
        allArticles.clear();
        articles.clear();
        sentences="";
        isLoadMore = false;
        pageNo = 0;
        pageIndex = 0;
    }

    /**
     * 专题文章回调
     */
    @Override
    public void subject(MoreServiceBean bean) {
        endTime = System.currentTimeMillis();
        Log.e("tag", "" + endTime);
        Log.e("tag", "" + (endTime - startTime));
        if (!Check.isNull(bean)) {//有返回数据
            // Both branches append the page through makeData. They differ only in which size is
            // kept and which spinner is stopped.
            if (isLoadMore) {
                makeData(bean);
                currentSize = articles.size();
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            } else {
                makeData(bean);
                currentSize = allArticles.size();
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishRefresh(true);
                }
            }
            setRecyclerData();
            showNodataView(false);
        } else {
            // A null response hides the list and turns off load more.
            showNodataView(true);
        }
    }

    @Override
    public void onErrorClick() {//错误界面的点击刷新
        // Goes back through the refresh layout, which calls onRefresh and so repeats the network
        // check and the reset.
        pullRefresh.autoRefresh();
    }

    @Override
    public View getErrorView() {
        return rlNetworkErr;
    }

    @Override
    public void cancelLoading() {
        // pullRefresh is null once the view has been unbound, so both calls are skipped then.
        if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh(true);
            pullRefresh.finishLoadMore(1000);
        }
    }

    /**
     * true swaps the list for the placeholder and turns off load more; false brings the list back
     * and turns load more on again.
     */
    private void showNodataView(boolean show) {
        rlNodata.setVisibility(show ? View.VISIBLE : View.GONE);
        xRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!(show));
    }


    private void setRecyclerData() {
        // The adapter gets its own copy, so later changes to allArticles reach it only on the next
        // call.
        List<Article> sectionList = new ArrayList<>();
        for (int i = 0; i < allArticles.size(); i++) {
            sectionList.add(allArticles.get(i));
        }
        // The first response creates the adapter and registers the item click listener.
        // Registering only in this branch keeps a single listener on the recycler.
        if (Check.isNull(adapter)) {
            adapter = new MoreChidrenAdapter(xRecycler, sectionList);
            xRecycler.setAdapter(adapter);
            xRecycler.addOnItemTouchListener(simpleClickListener);
        } else {
            adapter.setNewData(sectionList);
        }
        addSentence();
    }

    private void makeData(MoreServiceBean bean) {
        // The page is built from getvRespDatas, getaRespDatas and getrRespDatas in that order,
        // skipping any that are null, and is then appended to allArticles.
        articles.clear();
        if (!Check.isNull(bean.getvRespDatas())) {
            articles.addAll(bean.getvRespDatas());
        }
        if (!Check.isNull(bean.getaRespDatas())) {
            articles.addAll(bean.getaRespDatas());
        }
        if (!Check.isNull(bean.getrRespDatas())) {
            articles.addAll(bean.getrRespDatas());
        }
        // sentences is overwritten on every response, but the header text is set only when
        // addSentence first builds the header.
        sentences= bean.getsRespData();
        allArticles.addAll(this.articles);
    }



    private SimpleClickListener<MoreChidrenAdapter> simpleClickListener = new SimpleClickListener<MoreChidrenAdapter>() {
        @Override
        public void onItemClick(MoreChidrenAdapter adapter, View view, int position) {
            // The three values identify the article for DetailActivity. Request code 1000 makes
            // onActivityResult refresh the list when that screen returns.
            Bundle bundle = new Bundle();
            bundle.putString("subjectType", adapter.getData().get(position).getCourseTypeId());
            bundle.putString("subjectId", adapter.getData().get(position).getId());
            bundle.putString("articleType", adapter.getData().get(position).getType());
            startActivityForResult(DetailActivity.class, bundle, 1000);
        }

        @Override
        public void onItemLongClick(MoreChidrenAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(MoreChidrenAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(MoreChidrenAdapter adapter, View view, int position) {

        }
    };

    /**
     * 当前可见变化
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Becoming visible always reloads from the first page through onRefresh, and hiding clears
        // mRxManager.
        if (isVisible) {
            pullRefresh.autoRefresh();
        } else {
            mRxManager.clear();
        }
    }

    //子页的触发事件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 1000 refreshes the list, whatever the result code.
        if (requestCode == 1000) {
            pullRefresh.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The stored argument takes precedence, with the field's current value as the fallback
            // when there is no "type" key.
            type = getArguments().getInt("type", type);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound to the view returned by the base class, and onDestroyView unbinds
        // them so they do not outlive that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

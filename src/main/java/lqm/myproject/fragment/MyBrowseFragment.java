/*
 * Paged list of one column's browse records, grouped under date headers, with pull-to-refresh,
 * load-more, empty and network-error views. Becoming visible triggers autoRefresh, whose refresh
 * listener resets paging and asks the presenter for the first page. The presenter answers through
 * read, which appends records with headers to browseSections and creates or refreshes the adapter.
 * Edit mode is driven by MyBrowseActivity through EventBus string events and its shared isEdit,
 * delBrowses and numbers fields, which item clicks and select-all also update.
 */
package lqm.myproject.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.activity.accretion.DetailActivity;
import lqm.myproject.activity.accretion.MyBrowseActivity;
import lqm.myproject.adapter.accretion.MyBrowseAdapter;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.BrowseSection;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MyBrowseContract;
import lqm.myproject.model.accretion.MyBrowseModel;
import lqm.myproject.presenter.accretion.MyBrowsePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的浏览：一个栏目的浏览记录，按浏览日期分组
 */
public class MyBrowseFragment extends ExBaseFragment<MyBrowsePresenter, MyBrowseModel> implements MyBrowseContract.View {
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_icon)
    ImageView tvIcon;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.rl_nodata)
    AutoRelativeLayout rlNodata;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * Stays null until the first page with records; setListData creates it.
     */
    private MyBrowseAdapter adapter;
    /**
     * 栏目id，0为全部
     */
    private int type;

    private final int PAGE_SIZE = 10;
    /**
     * 起始条数(pageSize * pageNo)
     */
    private int pageIndex = 0;
    /**
     * Fixed at 10, so each request asks for 10 records.
     */
    private int pageSize = PAGE_SIZE;
    /**
     * Counts load-more steps since the last initialize; the first page is 0.
     */
    private int pageNo = 0;
    /**
     * True while a load-more is in progress. It picks which spinner read and cancelLoading finish,
     * and only initialize sets it back to false.
     */
    private boolean loadMore = false;
    /**
     * 列表数据：日期头和浏览记录
     */
    private List<BrowseSection> browseSections = new ArrayList<>();
    /**
     * 最后一个日期头，翻页时同一天的记录不再重复加日期头
     */
    private String lastHeader;

    public static MyBrowseFragment getInstance(int type) {
        MyBrowseFragment fragment = new MyBrowseFragment();
        // Kept both in the field and in the arguments. initView prefers the argument, falling back
        // to the field, so the column survives recreation.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_browse;
    }

    @Override
    protected void initView() {
        if (!Check.isNull(getArguments())) {
            // When no arguments exist, type keeps its field value, which defaults to 0 (all
            // columns).
            type = getArguments().getInt("type", type);
        }
        initEmptyView();
        // The view may be rebuilt by the pager, so the list starts over with a new adapter.
        adapter = null;
        initialize();
        // Guarded because EventBus rejects a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pullRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        pullRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offline: the error panel shows and the spinner stops, but the current list is
                // kept rather than cleared.
                if (!Network.isConnected(getContext())) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    pullRefresh.finishRefresh();
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                initialize();
                getReadData();
            }
        });
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!Network.isConnected(getContext())) {
                    // The delay passed to finishLoadMore is in milliseconds.
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    pullRefresh.finishLoadMore(1000);
                    return;
                }
                // The offset is counted in records. For example, the first load-more makes pageNo
                // 1 and pageIndex 10, and the next makes 2 and 20.
                loadMore = true;
                pageNo++;
                pageIndex = pageSize * pageNo;
                getReadData();
            }
        });
    }

    private void initEmptyView() {
        // Configures the shared empty view as an icon plus message only, hidden until
        // showNodataView turns it on.
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("暂无浏览记录~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
    }

    private void initialize() {
        // Resets the list and paging so the next request starts at offset 0. Clearing lastHeader
        // makes the first record get a date header again.
        browseSections.clear();
        if (!Check.isNull(adapter)) {
            adapter.notifyDataSetChanged();
        }
        lastHeader = null;
        pageIndex = 0;
        pageNo = 0;
        loadMore = false;
    }

    private void getReadData() {
        // crowdType "1" is a logged-in user, "2" a visitor.
        String crowdType;
        // Stays "" when neither a user nor a visitor is set.
        String crowdId = "";
        if (!Check.isNull(TagStatic.userInfo)) {
            crowdType = "1";
            crowdId = TagStatic.userInfo.getId();
        } else {
            crowdType = "2";
            if (!Check.isNull(TagStatic.visitorBean)) {
                crowdId = TagStatic.visitorBean.getId();
            }
        }
        // All paging values go to the presenter as strings.
        mPresenter.getRead(crowdType, crowdId, String.valueOf(type), String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The visibility callback can arrive before the views are bound or after unbind.
        if (Check.isNull(pullRefresh)) return;
        if (isVisible) {
            // Each time the page becomes visible it reloads from the first page through the
            // refresh listener.
            pullRefresh.autoRefresh();
        } else {
            pullRefresh.finishRefresh();
        }
    }

    @Override
    public void read(BrowseBean bean) {
        // The answer may come after the pager dropped this page's views.
        if (Check.isNull(pullRefresh)) return;
        // Only a first-page answer decides the empty view. An empty load-more answer just stops
        // the footer and keeps the list.
        if (!Check.isNull(bean)) {
            if (loadMore) {
                pullRefresh.finishLoadMore(1000);
            } else {
                pullRefresh.finishRefresh();
                showNodataView(Check.isEmpty(bean.getRespDatas()));
            }
            if (!Check.isEmpty(bean.getRespDatas())) {
                addSections(bean.getRespDatas());
                setListData();
            }
        } else {
            // A null answer on the first page shows the empty view; on load-more it only stops the
            // footer.
            if (loadMore) {
                pullRefresh.finishLoadMore(1000);
            } else {
                pullRefresh.finishRefresh();
                showNodataView(true);
            }
        }
    }

    /**
     * 按浏览日期(yyyy-MM-dd)加日期头
     */
    private void addSections(List<BrowseBean.Browse> browses) {
        for (BrowseBean.Browse browse : browses) {
            // The date part comes from splitting the view time on its space, and a missing time
            // groups the record under an empty header. Only adjacent records share a header, so a
            // date that reappears after another date gets a second header.
            String date = Check.isEmpty(browse.getLastViewTime()) ? "" : browse.getLastViewTime().split(" ")[0];
            if (!date.equals(lastHeader)) {
                browseSections.add(new BrowseSection(true, date));
                lastHeader = date;
            }
            browseSections.add(new BrowseSection(browse));
        }
    }

    private void setListData() {
        if (Check.isNull(adapter)) {
            // Created on the first page with records. The activity's current edit mode is copied
            // so a page built while editing starts in edit mode.
            adapter = new MyBrowseAdapter(rvRecycler, R.layout.item_browse, R.layout.item_header_comment, browseSections);
            MyBrowseActivity activity = (MyBrowseActivity) getActivity();
            adapter.setEdit(!Check.isNull(activity) && activity.isEdit);
            rvRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvRecycler.setAdapter(adapter);
            rvRecycler.addOnItemTouchListener(simpleClickListener);
        } else {
            // Later pages hand the same grown list back to the adapter.
            adapter.setNewData(browseSections);
        }
    }

    private void showNodataView(boolean flag) {
        // Load-more is disabled while the empty view shows.
        rlNodata.setVisibility(flag ? View.VISIBLE : View.GONE);
        rvRecycler.setVisibility(flag ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!flag);
    }

    private SimpleClickListener<MyBrowseAdapter> simpleClickListener = new SimpleClickListener<MyBrowseAdapter>() {
        @Override
        public void onItemClick(MyBrowseAdapter adapter, View view, int position) {
            BrowseSection section = adapter.getItem(position);
            // Date headers ignore clicks.
            if (Check.isNull(section) || section.isHeader) return;
            if (adapter.isEdit()) {
                // 编辑状态：选中或取消选中，删除数量随之更新
                MyBrowseActivity activity = (MyBrowseActivity) getActivity();
                // Toggling keeps delBrowses and numbers in step: each selected record appears in
                // delBrowses once and is counted once in numbers.
                section.setSelect(!section.isSelect());
                if (section.isSelect()) {
                    activity.delBrowses.add(section);
                    activity.numbers++;
                } else {
                    activity.delBrowses.remove(section);
                    activity.numbers--;
                }
                activity.upDateDelNumbers();
                adapter.notifyItemChanged(position);
            } else {
                // Outside edit mode, the detail screen opens. subjectType carries the course type
                // id, while articleType carries the record's subject type.
                Bundle bundle = new Bundle();
                bundle.putString("subjectType", section.t.getCourseTypeId());// 主题类型
                bundle.putString("subjectId", section.t.getSubjectId());// 主题id
                bundle.putString("articleType", section.t.getSubjectType());// 文章类型
                startActivity(DetailActivity.class, bundle);
            }
        }

        @Override
        public void onItemLongClick(MyBrowseAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(MyBrowseAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(MyBrowseAdapter adapter, View view, int position) {

        }
    };

    /**
     * 处理 MyBrowseActivity 发出的编辑、全选、删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrowseEvent(String event) {
        MyBrowseActivity activity = (MyBrowseActivity) getActivity();
        if (Check.isNull(activity) || Check.isNull(rvRecycler)) return;
        // Events are plain strings, and unknown ones are ignored. Every registered page receives
        // each event, which is why some branches check visibility.
        if ("updateBrowseEditData".equals(event)) {
            // Edit mode is switched on every page; the activity has already cleared its selection.
            setAllSelect(false);
            if (!Check.isNull(adapter)) {
                adapter.setEdit(activity.isEdit);
                adapter.notifyDataSetChanged();
            }
        } else if ("allSelect".equals(event) || "notAllSelect".equals(event)) {
            // Only the page on screen takes part in the selection.
            if (!getUserVisibleHint()) return;
            boolean select = "allSelect".equals(event);
            setAllSelect(select);
            // The selection is rebuilt from scratch, so numbers matches the count of records in
            // delBrowses. "notAllSelect" leaves both empty.
            activity.delBrowses.clear();
            activity.numbers = 0;
            if (select) {
                for (BrowseSection section : browseSections) {
                    if (!section.isHeader) {
                        activity.delBrowses.add(section);
                        activity.numbers++;
                    }
                }
            }
            activity.upDateDelNumbers();
            if (!Check.isNull(adapter)) {
                adapter.notifyDataSetChanged();
            }
        } else if ("delBrowse".equals(event)) {
            // The deleted records may be on any page, so every loaded page reloads.
            if (getUserVisibleHint()) {
                // Only the page on screen calls initStatus on the activity.
                activity.initStatus();
            }
            // Offline pages keep their old list, so it may still show deleted records.
            if (Network.isConnected(getContext())) {
                initialize();
                getReadData();
            }
        }
    }

    /**
     * Headers are marked too, but click handling and select-all skip them.
     */
    private void setAllSelect(boolean select) {
        for (BrowseSection section : browseSections) {
            section.setSelect(select);
        }
    }

    @Override
    public void cancelRead() {
        // Deleting is done by MyBrowseActivity, which tells the pages through "delBrowse".
    }

    @Override
    public void couseType(CouseTypeBean bean) {
        // The columns are loaded by MyBrowseActivity.
    }

    @Override
    public View getErrorView() {
        return rlNetworkErr;
    }

    @OnClick(R.id.rl_network_err)
    @Override
    public void onErrorClick() {
        // Retry needs bound views and a connection. autoRefresh then runs the refresh listener,
        // which reloads the first page.
        if (Check.isNull(pullRefresh) || !Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    @Override
    public void cancelLoading() {
        // Stops whichever spinner belongs to the kind of request that was running.
        if (Check.isNull(pullRefresh)) return;
        if (loadMore) {
            pullRefresh.finishLoadMore(1000);
        } else {
            pullRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. Because initView registers again when the view
        // is rebuilt, a recreated view receives events again.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}

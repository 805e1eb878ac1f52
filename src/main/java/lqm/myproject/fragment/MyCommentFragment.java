/*
 * Shows the user's comments under one column as a pull-to-refresh list grouped under date headers,
 * and lets the hosting MyCommentActivity pick comments for deletion. A refresh comes from a pull,
 * from the page becoming visible, or from a tap on the error panel. It resets paging and the list
 * through initialize() and asks the presenter for the first page, while load-more moves the offset
 * on and asks for the next page. Answers arrive through comment() or onError(). comment() turns
 * each page into header and comment rows. Selection lives on each CommentSection and is mirrored
 * into the activity's delComments and numbers, kept in step by row taps and EventBus string
 * events.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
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
import lqm.myproject.activity.accretion.MyCommentActivity;
import lqm.myproject.adapter.accretion.MyCommentAdapter;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CommentSection;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MyCommentContract;
import lqm.myproject.model.accretion.MyCommentModel;
import lqm.myproject.presenter.accretion.MyCommentPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评论：一个栏目下的评论，按评论日期分组
 */
public class MyCommentFragment extends ExBaseFragment<MyCommentPresenter, MyCommentModel> implements MyCommentContract.View {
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
    /**
     * Error panel; it is also the click target of loadData(), so tapping it retries.
     */
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    private MyCommentAdapter adapter;
    /**
     * 栏目id，0为全部
     */
    private int type;

    private final int PAGE_SIZE = 10;
    /**
     * 起始条数(pageSize * pageNo)
     */
    private int pageIndex = 0;
    private int pageSize = PAGE_SIZE;
    private int pageNo = 0;
    /**
     * True once a load-more has started; it decides whether an answer ends the footer or the
     * header, and stays true until the next initialize().
     */
    private boolean loadMore = false;
    /**
     * 列表数据：日期头和评论
     */
    private List<CommentSection> commentSections = new ArrayList<>();
    /**
     * 最后一个日期头，翻页时同一天的评论不再重复加日期头
     */
    private String lastHeader;

    /**
     * Stores the column id both on the field and in the arguments; initView() reads it back from
     * the arguments, so a fragment the system recreates from its arguments still knows its column.
     */
    public static MyCommentFragment getInstance(int type) {
        MyCommentFragment fragment = new MyCommentFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_comment;
    }

    /**
     * When offline it returns and leaves the panel showing; otherwise it hides the panel, and
     * autoRefresh() fires the refresh listener below, which does the reset and the request.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        initEmptyView();
        // The view may be rebuilt by the pager, so the list starts over with a new adapter.
        adapter = null;
        initialize();
        // The guard stops a second registration while an earlier one is still active;
        // onDestroyView() unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pullRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        pullRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Offline, it shows the error panel and stops the header spin without touching the current
        // rows; online, it wipes the list and paging before asking for offset 0.
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!Network.isConnected(getContext())) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    pullRefresh.finishRefresh();
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                initialize();
                getCommentData();
            }
        });
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!Network.isConnected(getContext())) {
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    pullRefresh.finishLoadMore(1000);
                    return;
                }
                loadMore = true;
                // Example: after a refresh pageNo is 0; the first load-more makes it 1 and
                // pageIndex 10, the second makes it 2 and pageIndex 20.
                pageNo++;
                pageIndex = pageSize * pageNo;
                getCommentData();
            }
        });
    }

    /**
     * Sets the shared empty-state layout to an icon plus the no-comments text, kept hidden until
     * showNodataView(true) reveals it.
     */
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("暂无评论~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
    }

    /**
     * Resets everything a fresh first page depends on; clearing lastHeader makes the first comment
     * of the new list get a header again.
     */
    private void initialize() {
        commentSections.clear();
        lastHeader = null;
        pageIndex = 0;
        pageNo = 0;
        loadMore = false;
    }

    private void getCommentData() {
        // crowdType "1" is a logged-in user, "2" a visitor.
        String crowdType;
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
        // Column, offset and size all go as strings, e.g. column 0, offset 20, size 10 for the
        // third page.
        mPresenter.getComment(crowdType, crowdId, String.valueOf(type), String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    /**
     * Each time the page is shown it reloads from the first page through the refresh listener;
     * when hidden it only ends a running header animation.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (Check.isNull(pullRefresh)) return;
        if (isVisible) {
            pullRefresh.autoRefresh();
        } else {
            pullRefresh.finishRefresh();
        }
    }

    @Override
    public void comment(CommentBean bean) {
        // The answer may come after the pager dropped this page's views.
        if (Check.isNull(pullRefresh)) return;
        // A non-null answer ends the animation that matches the request. Only a first-page answer
        // chooses between the empty view and the list, so an empty load-more leaves the rows
        // already shown.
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
            // A null answer counts as no data for a first page; for a load-more it only ends the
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
     * 按评论日期(yyyy-MM-dd)加日期头
     */
    private void addSections(List<CommentBean.Comment> comments) {
        for (CommentBean.Comment comment : comments) {
            // The header is the text before the first space of the comment time; an empty time
            // gives the header "", shared by such comments that come in a row.
            String date = Check.isEmpty(comment.getCommentTime()) ? "" : comment.getCommentTime().split(" ")[0];
            // lastHeader carries over between pages, so a page that starts on the day the previous
            // page ended with adds no new header. After initialize() the first comment always gets
            // one, since a date never equals null.
            if (!date.equals(lastHeader)) {
                commentSections.add(new CommentSection(true, date));
                lastHeader = date;
            }
            commentSections.add(new CommentSection(comment));
        }
    }

    /**
     * The first call for this view builds the adapter with both row layouts and takes edit mode
     * from the activity at that moment. It attaches the layout manager and the click listener
     * once; later calls hand over the grown list with setNewData().
     */
    private void setListData() {
        if (Check.isNull(adapter)) {
            adapter = new MyCommentAdapter(rvRecycler, R.layout.item_comment, R.layout.item_header_comment, commentSections);
            MyCommentActivity activity = (MyCommentActivity) getActivity();
            adapter.setEdit(!Check.isNull(activity) && activity.isEdit);
            rvRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvRecycler.setAdapter(adapter);
            rvRecycler.addOnItemTouchListener(simpleClickListener);
        } else {
            adapter.setNewData(commentSections);
        }
    }

    /**
     * Turns load-more off while the list is empty, so there is no footer to pull.
     */
    private void showNodataView(boolean flag) {
        rlNodata.setVisibility(flag ? View.VISIBLE : View.GONE);
        rvRecycler.setVisibility(flag ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!flag);
    }

    /**
     * Only plain row taps are handled; the other three callbacks do nothing.
     */
    private SimpleClickListener<MyCommentAdapter> simpleClickListener = new SimpleClickListener<MyCommentAdapter>() {
        @Override
        public void onItemClick(MyCommentAdapter adapter, View view, int position) {
            CommentSection section = adapter.getItem(position);
            // Only in edit mode does a row react: it is picked for, or dropped from, deletion.
            if (Check.isNull(section) || section.isHeader || !adapter.isEdit()) return;
            MyCommentActivity activity = (MyCommentActivity) getActivity();
            // The row's flag, delComments and numbers change together, so the count from
            // upDateDelNumbers() matches the ticked rows.
            section.setSelect(!section.isSelect());
            if (section.isSelect()) {
                activity.delComments.add(section);
                activity.numbers++;
            } else {
                activity.delComments.remove(section);
                activity.numbers--;
            }
            activity.upDateDelNumbers();
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onItemLongClick(MyCommentAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(MyCommentAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(MyCommentAdapter adapter, View view, int position) {

        }
    };

    /**
     * 处理 MyCommentActivity 发出的编辑、全选、删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(String event) {
        MyCommentActivity activity = (MyCommentActivity) getActivity();
        if (Check.isNull(activity) || Check.isNull(rvRecycler)) return;
        if ("updateCommentEditData".equals(event)) {
            // Edit mode is switched on every page; the activity has already cleared its selection.
            setAllSelect(false);
            if (!Check.isNull(adapter)) {
                adapter.setEdit(activity.isEdit);
                adapter.notifyDataSetChanged();
            }
        } else if ("allSelect".equals(event) || "notAllSelect".equals(event)) {
            // Only the page on screen takes part in the selection.
            if (!getUserVisibleHint()) return;
            // The activity's selection is rebuilt from scratch. For all-select it gets every
            // comment row of this page, with numbers equal to their count and headers left out.
            // For not-all-select both end empty.
            boolean select = "allSelect".equals(event);
            setAllSelect(select);
            activity.delComments.clear();
            activity.numbers = 0;
            if (select) {
                for (CommentSection section : commentSections) {
                    if (!section.isHeader) {
                        activity.delComments.add(section);
                        activity.numbers++;
                    }
                }
            }
            activity.upDateDelNumbers();
            if (!Check.isNull(adapter)) {
                adapter.notifyDataSetChanged();
            }
        } else if ("delComment".equals(event)) {
            // The deleted comments may be on any page, so every loaded page reloads.
            if (getUserVisibleHint()) {
                activity.initStatus();
            }
            if (Network.isConnected(getContext())) {
                initialize();
                getCommentData();
            }
        }
    }

    /**
     * Sets the flag on every row, headers included; headers are never counted, because the loop
     * above and row taps skip them.
     */
    private void setAllSelect(boolean select) {
        for (CommentSection section : commentSections) {
            section.setSelect(select);
        }
    }

    @Override
    public void couseType(CouseTypeBean bean) {
        // The columns are loaded by MyCommentActivity.
    }

    @Override
    public void cancelComment() {
        // Deleting is done by MyCommentActivity, which tells the pages through "delComment".
    }

    /**
     * Ends the animation that matches the request, then shows the error panel with a message for
     * the known codes; tapping the panel calls loadData() to retry.
     */
    @Override
    public void onError(String code) {
        if (Check.isNull(pullRefresh)) return;
        if (loadMore) {
            pullRefresh.finishLoadMore(1000);
        } else {
            pullRefresh.finishRefresh();
        }
        String msg;
        if (ExceptionCode.ERR_NO_CONNECTION.equals(code)) {
            msg = "暂无网络";
        } else if (ExceptionCode.ERR_SERVICE.equals(code)) {
            msg = "服务器出错";
        } else if (ExceptionCode.ERR_TIME_OUT.equals(code)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorToast(String code) {
        showToastWithImg(ExceptionCode.ERR_NO_CONNECTION.equals(code) ? "暂无网络" :
                ExceptionCode.ERR_SERVICE.equals(code) ? "服务器出错" :
                        ExceptionCode.ERR_TIME_OUT.equals(code) ? "网络超时" : "其它错误", R.mipmap.network_err);
    }

    @Override
    public void onDestroyView() {
        // Unregisters to match the registration in initView(); each newly built view registers
        // again.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}

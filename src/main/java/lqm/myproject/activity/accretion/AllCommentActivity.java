/*
 * Shows a paged list of comments for one subject, whose type and id come from the launching
 * intent's extras. initView sets up the refresh layout. A pull-to-refresh resets the paging state
 * and requests the first page, and a load-more moves the offset forward and requests the next
 * page; both check the network first. Results reach comment, which appends rows to the shared
 * comments list, builds or refreshes the adapter, and stops whichever spinner is running. The
 * isLoadMore flag tells the two cases apart. The edit button opens EditCommentActivity, but only
 * for logged-in users.
 */
package lqm.myproject.activity.accretion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.accretion.DetailCommentAdapter;
import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.AllCommentContract;
import lqm.myproject.model.accretion.AllCommentModel;
import lqm.myproject.presenter.accretion.AllCommentPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

/**
 * 描述： 所有评论列表
 */

public class AllCommentActivity extends BaseActivity<AllCommentPresenter, AllCommentModel> implements AllCommentContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_middle_text)
    TextView centerTitleText;
    @Bind(R.id.btn_edit_comment)
    TextView editComment;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    /**
     * Load-more sets this to true and initStatus sets it back to false. comment reads it to decide
     * whether to update the empty view and which spinner to stop.
     */
    private boolean isLoadMore = false;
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
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * getIntentMsg fills this and subjectType. Both are sent with every request and passed on to
     * EditCommentActivity.
     */
    private String subjectId;
    private String subjectType;
    private DetailCommentAdapter commentListdapter;
    private final int PAGE_SIZE = 10;
    /**
     * The row offset sent to the server, always pageSize * pageNo. For example, after two
     * load-mores pageNo is 2 and this is 20.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private int pageNo = 0;
    /**
     * Holds the rows of every page loaded since the last refresh. The adapter is built on this
     * same list.
     */
    private List<CommentBean.Comment> comments = new ArrayList<>();
    private int currentSize;

    private void getIntentMsg() {
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with subjectType and subjectId in a bundle.
        Bundle extras = getIntent().getExtras();
        subjectType = extras.getString("subjectType");
        subjectId = extras.getString("subjectId");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_allcomment;
    }


    // 初始化空视图
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("请上座~~");
        tvBtn.setVisibility(View.GONE);
        // The no-data panel is prepared here but kept hidden until comment reports an empty first
        // page.
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_comment));
    }


    @Override
    protected void initView() {
        // This has to run before autoRefresh below, because each request reads subjectId and
        // subjectType.
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        editComment.setTypeface(App.getIconTypeFace());
        titleText.setVisibility(View.GONE);
        centerTitleText.setVisibility(View.VISIBLE);
        centerTitleText.setText("评论");
        editComment.setVisibility(View.VISIBLE);
        initEmptyView();
        // 设置刷新头部视图
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        // 设置刷新加载器
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        // 设置刷新监听
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 判断网络
                if (!Network.isConnected(context)) {
                    // Without a network, the presenter shows the error view, and tapping it calls
                    // onErrorClick, which starts the refresh again. The spinner is then stopped so
                    // it does not keep running.
                    mPresenter.initNetWorkErrorView(rlNetworkErr, "暂无网络", true, new ExBasePresenter.OnErrorClick() {
                        @Override
                        public void onErrorClick(View view) {
                            AllCommentActivity.this.onErrorClick();
                        }
                    });
                    // 取消加载
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh(true);
                    }
                } else {
                    rlNetworkErr.setVisibility(View.GONE);
                    // State is reset before the request so that the first page is loaded at offset
                    // 0 into an empty list, instead of being appended to the old rows.
                    initStatus();
                    getLoadData(false);
                }
            }
        });
        // 设置加载更多监听
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 判断网络
                if (!Network.isConnected(context)) {
                    mPresenter.showNetWorkErrorToast("");
                    // 取消加载
                    if (!Check.isNull(pullRefresh)) {
                        // The int argument to finishLoadMore is a delay in milliseconds, so the
                        // footer closes one second later.
                        pullRefresh.finishLoadMore(1000);
                    }
                } else {
                    // The page number and offset advance before the request is sent. For example,
                    // the first load-more moves pageNo from 0 to 1 and pageIndex from 0 to 10.
                    isLoadMore = true;
                    // 页数+1
                    pageNo = pageNo + 1;
                    // 偏移量
                    pageIndex = pageSize * pageNo;
                    getLoadData(true);
                }
            }
        });
        // Triggers the refresh listener above, so the first page loads along the same path as a
        // manual pull.
        pullRefresh.autoRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Returns paging to the first page and empties the accumulated rows.
     */
    private void initStatus() {
        comments.clear();
        isLoadMore = false;
        pageNo = 0;
        pageIndex = 0;
    }


    // 第一次进来是刷新，之后是加载
    private void getLoadData(boolean isLoadMore) {
        if (!Check.isNull(TagStatic.userInfo)) {
            // 登录的用户
            String optionId = TagStatic.userInfo.getId();
        } else {
            // 游客用户
            String optionId = TagStatic.visitorBean.getId();
        }
        // Sends the current offset and page size as strings, together with the subject taken from
        // the intent.
        mPresenter.getComment(subjectType, subjectId, String.valueOf(pageIndex), String.valueOf(pageSize));
    }


    /**
     * The first call creates the adapter on the comments list and sets a vertical layout manager.
     * Later calls hand the same list to setNewData so the adapter shows all rows gathered so far.
     */
    private void setRecyclerData() {
        if (Check.isNull(commentListdapter)) {
            commentListdapter = new DetailCommentAdapter(rvRecycler, comments);
            rvRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvRecycler.setAdapter(commentListdapter);
        } else {
            commentListdapter.setNewData(comments);
        }
    }


    @Override
    public void comment(CommentBean bean) {
        if (!Check.isNull(bean)) {
            comments.addAll(bean.getRespDatas());
            // 获取到数据，显示列表
            setRecyclerData();
            // 数据为空时
            if (!isLoadMore) {
                if (Check.isEmpty(bean.getRespDatas())) {
                    showNodataView(true);
                } else {
                    showNodataView(false);
                }
            }
            // 取消刷新或加载的操作。
            if (isLoadMore) {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            } else {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishRefresh();
                }
            }
        }

    }

    // 没有评论的时候的视图
    private void showNodataView(boolean show) {
        // Besides switching between the panel and the list, this also turns load-more off when the
        // first page is empty, so no further pages can be requested.
        rlNodata.setVisibility(show ? View.VISIBLE : View.GONE);
        rvRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(show ? false : true);
    }

    @Override
    public View getErrorView() {
        // Returns the network-error container as the view where errors are shown.
        return rlNetworkErr;
    }

    @Override
    public void cancelLoading() {
        // Both spinners are stopped here because this method does not know whether a refresh or a
        // load-more was running.
        if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh();
            pullRefresh.finishLoadMore(1000);
        }
    }

    @Override
    public void onErrorClick() {
        // Goes back through the refresh listener, which checks the network again before loading.
        pullRefresh.autoRefresh();
    }


    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_edit_comment)
    public void editComment() {
       // Guests only see a toast and do not navigate. A logged-in user is sent to the editor with
       // the same subject type and id.
       if (Check.isNull(TagStatic.userInfo)) {
            showShortToast("只有登录了，才能使用这个操作");
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("subjectType",subjectType);
        mBundle.putString("subjectId", subjectId);
        startActivity(EditCommentActivity.class, mBundle);
    }

}

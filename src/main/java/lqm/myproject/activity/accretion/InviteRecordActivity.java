/*
 * Lists invite records for an apartment in pages of ten, fetched through InviteRecordPresenter and
 * shown in a RecyclerView inside a pull-to-refresh layout. initView reads the apartmentId extra,
 * resets the paging state, installs refresh and load-more listeners, and calls autoRefresh to
 * start the first load. A pull-down resets everything and requests offset 0; a pull-up advances
 * pageNo and recomputes pageIndex as an offset. Results arrive in tenementLog, which appends rows
 * to the shared inviteRecords list, while onError shows the network-error panel. Both methods end
 * the refresh or the load-more animation depending on loadMore.
 */
package lqm.myproject.activity.accretion;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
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
import lqm.myproject.adapter.accretion.InviteRecordAdpater;
import lqm.myproject.bean.accretion.InviteRecordBean;
import lqm.myproject.contract.accretion.InviteRecordContract;
import lqm.myproject.model.accretion.InviteRecordModel;
import lqm.myproject.presenter.accretion.InviteRecordPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import com.garlario.android.library.baserx.ExceptionCode;

public class InviteRecordActivity extends BaseActivity<InviteRecordPresenter,InviteRecordModel>
        implements InviteRecordContract.View {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.xrv_recycler)
    RecyclerView xRecycler;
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
    private final int PAGE_SIZE=10;
    /**
     * pageIndex is the row offset sent to the server, not a page number; it always equals
     * pageSize*pageNo.
     */
    private int pageIndex=0;
    private int pageSize=PAGE_SIZE;
    /**
     * pageNo counts pull-ups since the last refresh, with 0 meaning the first page.
     */
    private int pageNo=0;
    private String apartmentId;
    /**
     * loadMore tells tenementLog and onError whether the pending request came from a pull-up or a
     * pull-down. That decides which animation to end and whether an empty answer shows the empty
     * state.
     */
    private boolean loadMore=false;
    private InviteRecordAdpater inviteRecordAdpater;
    /**
     * This one list is handed to the adapter: a refresh clears it and a load-more appends to it.
     */
    private List<InviteRecordBean.InviteRecord> inviteRecords=new ArrayList<>();
    private int currentSize;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    /**
     * Retry from the error panel. It does nothing while offline; otherwise it hides the panel and
     * calls autoRefresh, which runs onRefresh and so restarts from offset 0.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData(){
        if (!Network.isConnected(this))
            return;
        rlNetworkErr.setVisibility(android.view.View.GONE);
        pullRefresh.autoRefresh();
    }

    /**
     * Sets up the empty-state block once: only the image and content text show, and the extra text
     * and button are hidden. The container starts hidden, and tenementLog reveals it when the
     * first page is empty.
     */
    private void initEmptyView(){
        tvText.setVisibility(android.view.View.GONE);
        tvIcon.setVisibility(android.view.View.VISIBLE);
        tvContent.setVisibility(android.view.View.VISIBLE);
        tvContent.setText("怪自已太低调，暂无邀请记录可查找");
        tvBtn.setVisibility(android.view.View.GONE);
        rlNodata.setVisibility(android.view.View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.yaoqing));
    }

    /**
     * Maps the presenter's error code to a message for the error panel, with unknown codes getting
     * a generic text. errorCode is compared with equals, so it must not be null.
     */
    @Override
    public void onError(String errorCode) {
        String msg;
        if(errorCode.equals(ExceptionCode.ERR_NO_CONNECTION)){
            msg="暂无网络";
        }else if(errorCode.equals(ExceptionCode.ERR_SERVICE)){
            msg="服务器出错";
        }else if(errorCode.equals(ExceptionCode.ERR_TIME_OUT)){
            msg="网络超时";
        }else{
            msg="其它错误";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(android.view.View.VISIBLE);
        // Ends whichever gesture started the request: a failed refresh finishes with success
        // false, and a failed load-more finishes after a 1000 ms delay.
        if(!Check.isNull(pullRefresh)){
            if(loadMore)
                pullRefresh.finishLoadMore(1000);
            else
                pullRefresh.finishRefresh(false);
        }
    }

    /**
     * Resets to the first page. It empties the list, notifying the adapter if one exists so stale
     * rows vanish, then zeroes the offsets, clears loadMore, and shows the list instead of the
     * empty state. It runs before each refresh request, so the response replaces the rows rather
     * than adding to them.
     */
    public void initialize(){
        inviteRecords.clear();
        if(!Check.isNull(inviteRecordAdpater))
            inviteRecordAdpater.notifyDataSetChanged();
        pageIndex=0;
        currentSize=0;
        pageNo=0;
        loadMore=false;
        rlNodata.setVisibility(android.view.View.GONE);
        xRecycler.setVisibility(android.view.View.VISIBLE);
    }
    @Override
    protected void initView() {
        titleText.setText("邀请记录");
        returnLeft.setTypeface(App.getIconTypeFace());
        // getExtras() is used directly, so the starting intent must carry extras with an
        // apartmentId.
        apartmentId=getIntent().getExtras().getString("apartmentId");
        initialize();
        initEmptyView();
        // 设置头部视图以及属性
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        //设置底部加载视图以及属性
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        //下拉刷新
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // An offline pull-down shows the error panel and closes the header. No request is
                // made, and rows already shown stay.
                if(!Network.isConnected(context)){
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(android.view.View.VISIBLE);
                    if(!Check.isNull(pullRefresh))
                        pullRefresh.finishRefresh(true);
                    return ;
                }
                rlNetworkErr.setVisibility(android.view.View.GONE);
                initialize();
                getData();

            }
        });
        //上拉加载
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // An offline pull-up only shows a toast. The paging counters are left alone, so
                // the next pull-up asks for the same page.
                if(!Network.isConnected(context)){
                    showToastWithImg(getString(R.string.net_error),R.mipmap.network_err);
                    if(!Check.isNull(pullRefresh))
                        pullRefresh.finishLoadMore(1000);
                    return ;
                }
                loadMore=true;
                // Example: with pageSize 10, the first pull-up makes pageNo 1 and pageIndex 10,
                // and the second makes pageNo 2 and pageIndex 20.
                pageNo++;
                pageIndex=pageSize*pageNo;
                getData();

            }
        });
        // autoRefresh shows the header and fires onRefresh, which performs the first load.
        pullRefresh.autoRefresh();
    }

    /**
     * Sends the offset and page size as strings. Nothing is requested while no presenter is
     * attached.
     */
    private void getData(){
        if(!Check.isNull(mPresenter))
            mPresenter.getTenementLog(apartmentId,String.valueOf(pageIndex),String.valueOf(pageSize));
    }



    /**
     * Handles one page. For a load-more it only ends the footer. For a refresh it ends the header
     * and, when the page has no rows, swaps the list for the empty state and returns. Non-empty
     * rows are appended to inviteRecords, then setRecyclerData pushes the list to the adapter. A
     * null bean on refresh shows the empty state; on load-more the list stays as it is.
     */
    @Override
    public void tenementLog(InviteRecordBean inviteRecordBean) {
        if(!Check.isNull(inviteRecordBean)){
            if(loadMore){
                currentSize=inviteRecordBean.getRows().size();
                if(!Check.isNull(pullRefresh))
                    pullRefresh.finishLoadMore(1000);
            }else{
                if(!Check.isNull(pullRefresh))
                    pullRefresh.finishRefresh(true);
                if(Check.isEmpty(inviteRecordBean.getRows())){
                    xRecycler.setVisibility(android.view.View.GONE);
                    rlNodata.setVisibility(android.view.View.VISIBLE);
                    return;
                }
            }
            xRecycler.setVisibility(android.view.View.VISIBLE);
            rlNodata.setVisibility(android.view.View.GONE);
            // A load-more page with no rows reaches this point and appends nothing.
            if(!Check.isEmpty(inviteRecordBean.getRows())){
                currentSize=inviteRecordBean.getRows().size();
                inviteRecords.addAll(inviteRecordBean.getRows());
            }

            setRecyclerData();
        }else{
            if(!loadMore){
                xRecycler.setVisibility(android.view.View.GONE);
                rlNodata.setVisibility(android.view.View.VISIBLE);
            }
        }

    }

    /**
     * The first call builds the adapter over inviteRecords with a vertical LinearLayoutManager and
     * a SpacingDecoration using ScreenUtil.dip2px(2), so the decoration is added only once. Later
     * calls pass the same list to setNewData.
     */
    private void setRecyclerData() {
        if(Check.isNull(inviteRecordAdpater)){
            inviteRecordAdpater=new InviteRecordAdpater(xRecycler,inviteRecords);
            xRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
            xRecycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(2),true));
            xRecycler.setAdapter(inviteRecordAdpater);
        }else{
            inviteRecordAdpater.setNewData(inviteRecords);
        }

    }


    @OnClick(R.id.return_left)
    public void back(){
        finish();
    }
}

/*
 * Shows the signed-in user's visitor bookings for one company as a paged, pull-to-refresh list. A
 * refresh resets the paging state and the list, then asks the presenter for the first page;
 * load-more advances the offset and asks for the next one. Results arrive in visitorOrder, which
 * finishes the refresh or load indicator, switches between the list and the empty view, appends
 * the records and creates or updates the adapter. onError shows a network panel that retries
 * through loadData. Item taps expand one record at a time, and cancelOrder marks the tapped record
 * as cancelled in place.
 */
package lqm.myproject.activity.accretion;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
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
import lqm.myproject.adapter.accretion.BookingListdapter;
import lqm.myproject.bean.accretion.VisitorOrderBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.SubscribeListContract;
import lqm.myproject.model.accretion.SubscribeListModel;
import lqm.myproject.presenter.accretion.SubscribeListPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import com.garlario.android.library.baserx.ExceptionCode;

public class BookingListActivity extends BaseActivity<SubscribeListPresenter, SubscribeListModel> implements SubscribeListContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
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
     * Tells visitorOrder and onError whether the pending response belongs to a load-more, which
     * decides which indicator to finish and whether an empty page shows the empty view.
     */
    private boolean isLoadMore = false;

    private final int PAGE_SIZE = 10;
    /**
     * pageIndex is a record offset, not a page number: pageNo counts loaded pages and pageIndex =
     * pageSize * pageNo, so with 10 per page the second page starts at 10.
     */
    private int pageIndex = 0;
    private int pageSize = PAGE_SIZE;
    private int pageNo = 0;
    private int currentSize;//本次加载的数据条数

    private BookingListdapter bookingListdapter;
    private List<VisitorOrderBean.VisitorOrder> visitorOrders = new ArrayList<>();
    /**
     * Only one record is expanded at a time; this reference, together with the position stored on
     * it, lets updateLayout collapse it when another record is tapped.
     */
    private VisitorOrderBean.VisitorOrder exVisitorOrder;//上次展开的Item

    private String companyId;

    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // While offline the error panel stays up; otherwise it is hidden and autoRefresh fires the
        // refresh listener, which reloads from the first page.
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    private void getIntentMsg() {
        // Expects extras holding a companyId string; a missing key leaves companyId null, and that
        // null is passed on to the presenter.
        companyId = getIntent().getExtras().getString("companyId");
    }

    @Override
    protected void initView() {
        initEmptyView();
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("预约列表");
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offline, the refresh ends at once and the error panel shows, leaving the current
                // list untouched because initStatus is never reached.
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh();
                    }
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                // initStatus must run before the request because it empties the list and resets
                // pageIndex to 0, so the response replaces the list rather than appending to it.
                initStatus();
                getLoadData(false);
            }
        });

        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!Network.isConnected(context)) {
                    // An offline load-more leaves pageNo unchanged, so the next attempt asks for
                    // the same page.
                    mPresenter.showNetWorkErrorToast("");
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishLoadMore(1000);
                    }
                    return;
                }
                isLoadMore = true;
                // Example: after the first page, pageNo goes from 0 to 1 and pageIndex becomes 10
                // * 1 = 10.
                pageNo++;
                pageIndex = pageSize * pageNo;
                getLoadData(true);
            }
        });

        // Starts the first load by firing the refresh listener above, so both listeners must be
        // set before this call.
        pullRefresh.autoRefresh();
    }


    @Override
    public void onError(String s) {
        String msg;

        // Maps the error code to a message, and any unmatched code gets a generic one; the panel
        // shown below is clickable and retries through loadData.
        if (s.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (s.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (s.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
        if (!Check.isNull(pullRefresh)) {
            // Finishes the indicator that matches the request kind; the 1000 passed to
            // finishLoadMore is a delay before it closes.
            if (isLoadMore) pullRefresh.finishLoadMore(1000);
            else pullRefresh.finishRefresh();
        }
    }

    @Override
    public void onErrorToast(String s) {
        String msg;

        if (s.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (s.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (s.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        showToastWithImg(msg, R.mipmap.network_err);
    }

    private void initStatus() {
        visitorOrders.clear();
        if (!Check.isNull(bookingListdapter)) {
            bookingListdapter.notifyDataSetChanged();
        }
        isLoadMore = false;
        pageNo = 0;
        pageIndex = 0;
    }

    private void setRecyclerData() {

        // The adapter, layout manager, spacing and click listener are set up once, on the first
        // non-empty result; later results pass the accumulated list to setNewData.
        if (Check.isNull(bookingListdapter)) {
            bookingListdapter = new BookingListdapter(rvRecycler, visitorOrders, mPresenter);
            rvRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvRecycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(-3), true));
            rvRecycler.setAdapter(bookingListdapter);
            rvRecycler.addOnItemTouchListener(simpleClickListener);
        } else {
            bookingListdapter.setNewData(visitorOrders);
        }
    }

    private void getLoadData(boolean isLoadMore) {
        String userId = "";
        if (!Check.isNull(TagStatic.userInfo)) {
            userId = TagStatic.userInfo.getId();
        }
        // Offset and page size are sent as strings; with no user signed in, an empty user id is
        // sent.
        mPresenter.getVisitorOrder(userId, companyId, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    /**
     * 点击Item切换展开状态
     */
    private void updateLayout(BookingListdapter bookingListdapter, BaseViewHolder baseViewHolder, int position) {
        // Three cases: nothing expanded, so the tapped record expands; the expanded record tapped
        // again, so it collapses; another record tapped, so the old one collapses and the new one
        // expands. Example: with record 2 open, tapping 5 collapses 2 and then expands 5.
        if (Check.isNull(exVisitorOrder) || !exVisitorOrder.isExpansion()) {
            exVisitorOrder = bookingListdapter.getData().get(position);
            exVisitorOrder.setExpansion(true);
            exVisitorOrder.setPosition(position);
            bookingListdapter.notifyItemChanged(exVisitorOrder.getPosition());
        } else if (exVisitorOrder.isExpansion()) {
            exVisitorOrder.setExpansion(false);
            bookingListdapter.notifyItemChanged(exVisitorOrder.getPosition());
            if (position != exVisitorOrder.getPosition()) {
                exVisitorOrder = bookingListdapter.getData().get(position);
                exVisitorOrder.setExpansion(true);
                exVisitorOrder.setPosition(position);
                bookingListdapter.notifyItemChanged(exVisitorOrder.getPosition());
            }
        }
    }

    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }


    @Override
    public void visitorOrder(VisitorOrderBean visitorOrderBean) {
        if (!Check.isNull(visitorOrderBean)) {
            // On load-more, an empty page does not count as no data: the indicator finishes and
            // the list stays visible. Only a refresh with no records shows the empty view.
            if (isLoadMore) {
                currentSize = visitorOrderBean.getRespDatas().size();
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            } else {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishRefresh();
                }
                if (Check.isEmpty(visitorOrderBean.getRespDatas())) {
                    showNodataView(true);
                    return;
                }
            }
            // Also re-enables load-more, which showNodataView(true) turns off.
            showNodataView(false);

            if (!Check.isEmpty(visitorOrderBean.getRespDatas())) {
                visitorOrders.addAll(visitorOrderBean.getRespDatas());
            }
            setRecyclerData();

        } else {
            showNodataView(true);
        }
    }

    private void showNodataView(boolean isEmpty) {
        rlNodata.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!isEmpty);
    }

    @Override
    public void cancelOrder() {
        if (!Check.isNull(bookingListdapter)) {
            // Relies on the position stored by onItemChildClick. The record is updated in place
            // with status 3 and the cancelled label, and the adapter is then handed the same list
            // again.
            int position = bookingListdapter.getClickPosition();
            List<VisitorOrderBean.VisitorOrder> data = bookingListdapter.getData();
            data.get(position).setPlan("已取消");
            data.get(position).setOrderStatus("3");
            bookingListdapter.setNewData(data);
        }
    }


    //构造空数据
    private void initEmptyView() {
        // Sets up the shared no-data layout for this screen: icon and message shown, extra text
        // and button hidden, and the panel itself hidden until a load returns nothing.
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("抽个时间约一下呗~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_appointment));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_list;
    }


    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initStatus();
            getLoadData(false);
        }
    };


    private SimpleClickListener<BookingListdapter> simpleClickListener = new
            SimpleClickListener<BookingListdapter>() {

                @Override
                public void onItemClick(BookingListdapter adapter, View view, int position) {
                    Log.e(TAG, "onItemClick------------>");

                    // The click is handled only when a holder is bound at that adapter position,
                    // since findViewHolderForAdapterPosition returns null for positions that are
                    // not laid out.
                    BaseViewHolder viewHolder = (BaseViewHolder) rvRecycler.findViewHolderForAdapterPosition(position);
                    if (null != viewHolder && viewHolder instanceof BaseViewHolder) {
                        updateLayout(adapter, viewHolder, position);
                    }
                }

                @Override
                public void onItemLongClick(BookingListdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildClick(BookingListdapter adapter, View view, int position) {
                    Log.e(TAG, "onItemChildClick------------>");
                    BaseViewHolder viewHolder = (BaseViewHolder) rvRecycler.findViewHolderForAdapterPosition(position);
                    if (null != viewHolder && viewHolder instanceof BaseViewHolder) {
                        // The position is stored on the adapter so cancelOrder can later find
                        // which record to update.
                        adapter.setClickPosition(position);
                        adapter.showPopupWindow(adapter.getItem(position));
                    }
                }

                @Override
                public void onItemChildLongClick(BookingListdapter adapter, View view, int position) {

                }

            };

}

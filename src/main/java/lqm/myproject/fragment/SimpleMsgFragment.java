/*
 * Shows a paged message list in a RecyclerView inside a pull-to-refresh layout, and opens popups
 * on system messages where the user accepts or rejects tenant invitations and visitor bookings or
 * toggles audit exemption. A refresh (the tab becoming visible, a tap on the error panel, or
 * updateDate) resets paging through initialize and calls getMsgData. Load-more advances the page,
 * and the presenter answers through initMsg or onError. A click stores pos, inform and msgBean
 * (the item's message JSON parsed by Gson); the popups and the presenter callbacks
 * visitorOrderAudit, updateMessageStatus and upDataTenementCheck* then read these fields, so they
 * act on whichever item was clicked last.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garlario.android.library.basebean.BaseRespose;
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

import lqm.myproject.R;
import lqm.myproject.activity.MessagerDetailsActivity;
import lqm.myproject.adapter.SimpleMsgAdapter;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.accretion.SysMessageBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.MessagerContract;
import lqm.myproject.model.MessagerModel;
import lqm.myproject.presenter.MessagerPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import ma.popupwindow.basepopup.BasePopupWindow;

/**
 * Description:消息
 */

public class SimpleMsgFragment extends ExBaseFragment<MessagerPresenter, MessagerModel> implements MessagerContract.View {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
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
    private SimpleMsgAdapter adapter;

    /**
     * 默认每页显示的最大的数据条数
     */
    private final int PAGE_SIZE = 10;
    /**
     * List type from getInstance arguments; sent with every request and copied into TagStatic.type
     * on item click to pick detail screen or popup.
     */
    private int type;
    /**
     * 定义一个记录当前第几页的变量
     */
    private int pageIndex = 0;
    /**
     * 默认每页显示的数据条数
     */
    private int pageSize = PAGE_SIZE;
    /**
     * 当前第几页数据
     */
    private int pageNo = 0;
    /**
     * 记录当前所有的数据
     */
    private int currentSize;
    /**
     * Accumulates every loaded page in order; the adapter is built on this list, and positions
     * from clicks index straight into it.
     */
    private List<InformBean.Inform> informsAll = new ArrayList<InformBean.Inform>();
    /**
     * 是否是加载更多
     */
    private boolean loadMore = false;
    /**
     * 列表点击的当前position
     */
    private int pos;
    /**
     * Property id passed through getInstance and forwarded unchanged as a request parameter.
     */
    private String proeprtyId;
    /**
     * 1 while the audit-exemption popup drives the request, 0 after a plain item click;
     * visitorOrderAudit branches on it.
     */
    private int clickType;
    private TextView tv_ok_msg;
    private LinearLayout ll_btn_layout;
    private InformBean.Inform inform;
    /**
     * Decision from the last popup button: -1 before any, 1 for accept, 2 for reject. The result
     * callbacks read it to choose which outcome to show.
     */
    private int isPass = -1;
    /**
     * Parsed payload of the clicked message; resultLayout reads this field, not a parameter, so it
     * must be set before any popup is built.
     */
    private SysMessageBean msgBean;
    /**
     * Popup currently or last shown for a system message; initShowViewStatus, resultLayout and
     * upDataTenementCheckFail all look views up in it.
     */
    BasePopupWindow popupWindow;
    BasePopupWindow auditWindow;
    /**
     * Prompt text for the exemption popup; it is not reset between openings, so a status other
     * than "1" or "3" reuses the previous text.
     */
    String content = "";

    /**
     * Bound to the error panel. While offline it does nothing and the panel stays up. Otherwise it
     * hides the panel, and autoRefresh fires the refresh listener set in initView.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(getContext()))
            return;
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    /**
     * Type and id go both into the arguments Bundle and the fields: the fields serve this instance
     * at once, while the arguments survive the fragment being recreated by the system.
     */
    public static SimpleMsgFragment getInstance(int type, String id) {
        SimpleMsgFragment simpleMsgFragment = new SimpleMsgFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        simpleMsgFragment.setArguments(args);
        simpleMsgFragment.type = type;
        simpleMsgFragment.proeprtyId = id;
        return simpleMsgFragment;
    }

    /**
     * 初始化一些控件
     */
    @Override
    protected void initView() {
        // Reloads type and id from the arguments, since a recreated fragment has only these and
        // not the fields set in getInstance.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            proeprtyId = args.getString("id");
        }
        initEmptyView();
        pullRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        pullRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-down handler. When offline it shows the error panel and ends the refresh so the
        // header does not keep spinning. When online it clears all paging state and fetches from
        // offset 0.
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(getContext())) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh();
                    }
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                initialize();
                getMsgData();
            }
        });
        // Load-more handler. When offline it toasts and ends the footer after a 1000 ms delay
        // without moving the page.
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(getContext())) {
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishLoadMore(1000);
                    }
                    return;
                }
                // The flag tells initMsg and onError this is an append. Example: after the first
                // page pageNo becomes 1, so pageIndex = 10 * 1 = 10 and the next ten rows are
                // requested.
                loadMore = true;
                pageNo++;
                pageIndex = pageSize * pageNo;
                getMsgData();
            }
        });
    }

    /**
     * Maps the error tag to a message and shows it in the error panel. It then ends whichever
     * indicator is running.
     */
    @Override
    public void onError(String tag) {
        String msg = "";
        if (tag.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (tag.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (tag.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
        // A failed load-more steps the page back so the next attempt asks for the same rows.
        // Example: pageNo 2 fails, so pageNo goes back to 1 and pageIndex to 10, and the next pull
        // advances to 2 again.
        if (loadMore) {
            pageNo--;
            pageIndex = pageSize * pageNo;
            loadMore = false;
            if (!Check.isNull(pullRefresh)) {
                pullRefresh.finishLoadMore(1000);
            }
        } else if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh();
        }
    }

    /**
     * Same tag-to-text mapping as onError, but only as a toast: paging, indicators and the error
     * panel are left untouched.
     */
    @Override
    public void onErrorToast(String tag) {
        String msg = "";
        if (tag.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (tag.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (tag.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        showToastWithImg(msg, R.mipmap.network_err);
    }

    /**
     * Result of the exemption request (clickType 1) or of a visitor booking decision made in the
     * system popup (clickType 0).
     */
    @Override
    public void visitorOrderAudit(BaseRespose baseRespose) {
        if (baseRespose.success()) {
            // Flips the row between "3" and "1", deciding from inform's status as it was when
            // clicked, then redraws only that row.
            if (clickType == 1) {//更新免审状态
                if ("3".equals(inform.getTestimonystatus())) {
                    adapter.getData().get(pos).setTestimonystatus("1");
                } else {
                    adapter.getData().get(pos).setTestimonystatus("3");
                }
                adapter.notifyItemChanged(pos);
            } else {
                // Booking decision: the visitor result pane shows approval for isPass 1 and
                // refusal for anything else, then the row's status is updated.
                if (isPass == 1) {
                    resultLayout(1, 0);
                } else {
                    resultLayout(1, -1);
                }
                updateListUI();
            }
        } else if (clickType != 1) {
            resultLayout(1, -1);
        }
    }

    /**
     * Presenter confirmation that the clicked message was marked read; sets viewStatus "1" on the
     * row at pos and redraws it.
     */
    @Override
    public void updateMessageStatus() {
        adapter.getData().get(pos).setViewStatus("1");
        adapter.notifyItemChanged(pos);
    }

    /**
     * Must run before fetching the first page; otherwise new rows are appended after the old ones.
     * It empties both the backing list and the adapter data and zeros all paging counters.
     */
    public void initialize() {
        informsAll.clear();
        if (!Check.isNull(adapter)) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        currentSize = 0;
        pageNo = 0;
        loadMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends offset and page size as strings, with property id, the logged-in user's id from
     * TagStatic.userInfo, and the list type. The reply arrives in initMsg or onError.
     */
    private void getMsgData() {
        mPresenter.getMsg(String.valueOf(pageIndex), String.valueOf(pageSize), proeprtyId, TagStatic.userInfo.getId(), String.valueOf(type));
    }

    /**
     * Handles a page of messages. Only a first-page answer decides the empty state, so an empty
     * load-more page leaves the list visible. loadMore is not cleared here; it stays true until
     * initialize or onError resets it.
     */
    @Override
    public void initMsg(InformBean bean) {
        if (!Check.isNull(bean)) {
            if (loadMore) {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            } else {
                if (Check.isEmpty(bean.getMessages())) {
                    showNodataView(true);
                } else {
                    showNodataView(false);
                }
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishRefresh();
                }
            }
            // Non-empty pages are appended to informsAll and pushed to the adapter; an empty page
            // adds nothing but keeps the advanced pageNo.
            if (!Check.isEmpty(bean.getMessages())) {
                informsAll.addAll(bean.getMessages());
                setListData();
            }
        } else {
            if (loadMore) {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            } else {
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishRefresh();
                }
                showNodataView(true);
            }
        }
    }

    /**
     * 显示 nodataview
     *
     * @param flag true :显示，false : 不显示
     */
    private void showNodataView(boolean flag) {
        // The empty view and the list are shown exclusively, and load-more is disabled while the
        // empty view is up, since there is nothing to append to.
        rlNodata.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerview.setVisibility(flag ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(flag ? false : true);
    }

    /**
     * Writes the decision into the clicked row only while it is still undecided ("0" or null):
     * isPass 1 gives "1", isPass 2 gives "2". The row is redrawn in every case.
     */
    private void updateListUI(){
        if (!Check.isNull(adapter)) {
            if ("0".equals(inform.getTestimonystatus()) ||
                    Check.isNull(inform.getTestimonystatus())) {
                if (isPass == 1) {
                    adapter.getData().get(pos).setTestimonystatus("1");
                } else if (isPass == 2) {
                    adapter.getData().get(pos).setTestimonystatus("2");
                }
            }
            adapter.notifyItemChanged(pos);
        }
    }
    /**
     * 房客认证成功
     */
    @Override
    public void upDataTenementCheckSuccess() {
        // Shows the tenant result pane as agreed (isPass 1) or refused (isPass 2) in the popup
        // that sent the request, then updates the row.
        if (isPass == 1) {
            resultLayout(0, 0);
        } else if (isPass == 2) {
            resultLayout(0, -1);
        }
        updateListUI();
    }

    /**
     * 房客认证失败
     */
    @Override
    public void upDataTenementCheckFail() {
        // A refused answer (the presenter toasts the server's reason) shows "不通过" in the popup's
        // result pane; the section with the buttons stays hidden.
        ll_btn_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.attestation_layout);
        // Reads the popup built by showPopupWindow, so this only works while that popup object
        // exists.
        tv_ok_msg = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_check_txt);
        popupWindow.getPopupWindowView().findViewById(R.id.result_layout).setVisibility(View.VISIBLE);
        ll_btn_layout.setVisibility(View.GONE);
        tv_ok_msg.setVisibility(View.VISIBLE);
        tv_ok_msg.setText("不通过");
        tv_ok_msg.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Hides the empty view before touching the list. The first call creates the adapter on
     * informsAll and configures the RecyclerView once (spacing, vertical layout, touch listener).
     * Later calls only hand the list to setNewData, so decorations and listeners are not added
     * twice.
     */
    private void setListData() {
        rlNodata.setVisibility(View.GONE);
        if (Check.isNull(adapter)) {
            adapter = new SimpleMsgAdapter(recyclerview, informsAll);
            recyclerview.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(2.0F), true));
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerview.setAdapter(adapter);
            recyclerview.addOnItemTouchListener(simpleClickListener);
        } else {
            adapter.setNewData(informsAll);
        }
    }

    /**
     * Shared touch listener: a row click opens details or a system popup, and a click on a child
     * view inside a row opens the exemption popup.
     */
    private SimpleClickListener<SimpleMsgAdapter> simpleClickListener = new SimpleClickListener<SimpleMsgAdapter>() {
        @Override
        public void onItemClick(SimpleMsgAdapter adapter, View view, int position) {
            pos = position;
            setDetailData(position);
        }

        @Override
        public void onItemLongClick(SimpleMsgAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(SimpleMsgAdapter adapter, View view, int position) {
            // The holder is null when the row is not laid out, and then the click is ignored.
            BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerview.findViewHolderForAdapterPosition(position);
            if (baseViewHolder != null && baseViewHolder instanceof BaseViewHolder) {
                // Sets every field the exemption flow reads later: clickType 1 for
                // visitorOrderAudit, pos and inform for the row update, and msgBean for the
                // request ids.
                clickType = 1;
                pos = position;
                inform = informsAll.get(position);
                String json = informsAll.get(position).getMessage();
                msgBean = new Gson().fromJson(json, SysMessageBean.class);
                showAuditWindow();
            }
        }

        @Override
        public void onItemChildLongClick(SimpleMsgAdapter adapter, View view, int position) {

        }
    };

    /**
     * 显示 免审 窗口
     */
    private void showAuditWindow() {
        // Scaling popup that covers the screen and closes on a tap anywhere on its own view or
        // outside it.
        auditWindow = new BasePopupWindow(getContext()) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }

            @Override
            public View onCreatePopupView() {
                return
                        createPopupById(R.layout.popup_system_audit);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };
        final TextView tv_msg_content = (TextView) auditWindow.getPopupWindowView().findViewById(R.id.tv_content);
        TextView tv_cancel_msg = (TextView) auditWindow.getPopupWindowView().findViewById(R.id.tv_btn_cancel);
        TextView tv_ok_msg = (TextView) auditWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);
        // Picks the prompt from the row's current status: "1" and "3" each have their own
        // question.
        if ("1".equals(inform.getTestimonystatus())) {//授权免审
            content = "您确定要授权免审吗?";
        } else if ("3".equals(inform.getTestimonystatus())) {//撤销免审
            content = "您确定要撤消免审吗?";
        }
        tv_ok_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 1;
                // Status "3" sends action "4", every other status sends "3". The popup closes at
                // once, and the answer comes back through visitorOrderAudit with clickType 1.
                if ("3".equals(inform.getTestimonystatus())) {
                    mPresenter.visitorOrderAudit(msgBean.getVisitorOrderId(), "4", msgBean.getMessageId(), TagStatic.userInfo.getId());
                } else {
                    mPresenter.visitorOrderAudit(msgBean.getVisitorOrderId(), "3", msgBean.getMessageId(), TagStatic.userInfo.getId());
                }
                if (!Check.isNull(auditWindow))
                    auditWindow.dismiss();
            }
        });
        tv_cancel_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Check.isNull(auditWindow))
                    auditWindow.dismiss();
            }
        });
        tv_msg_content.setText(content);
        auditWindow.setDismissWhenTouchOutside(true);
        auditWindow.setPopupWindowFullScreen(true);
        auditWindow.setBlurBackgroundEnable(false);
        auditWindow.showPopupWindow();
    }

    /**
     * Ends a load-more the adapter still marks as loading, so its footer is not left in that state
     * when the user returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!Check.isNull(adapter)) {
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    private void setDetailData(int pos) {
        // TagStatic.type picks the behaviour. Type 2 opens the detail screen; type 1 marks the
        // message as read and shows the system popup selected by msgBean's type. It is this tab's
        // own list type (MessagerListActivity sets the other tab's number for it).
        TagStatic.type = type;
        // Detail screen: passOrReject is "pass" for status "1" and "reject" for "2", and is
        // omitted for other statuses. The row itself goes along as a serializable extra.
        if (TagStatic.type == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", TagStatic.type);
            if (!Check.isNull(informsAll.get(pos))) {
                if ("1".equals(informsAll.get(pos).getTestimonystatus())) {
                    bundle.putString("passOrReject", "pass");
                } else if ("2".equals(informsAll.get(pos).getTestimonystatus())) {
                    bundle.putString("passOrReject", "reject");
                }
            }
            bundle.putSerializable("inform", informsAll.get(pos));
            startActivity(MessagerDetailsActivity.class, bundle);
        } else if (TagStatic.type == 1) {//系统推送
            mPresenter.updateMessageStatus(informsAll.get(pos));
            inform = informsAll.get(pos);
            String json = informsAll.get(pos).getMessage();
            msgBean = new Gson().fromJson(json, SysMessageBean.class);
            clickType = 0;//无点击
            if ("2".equals(msgBean.getType())) {
                showPopupWindow(msgBean, 0);
            } else if ("100".equals(msgBean.getType())) {
                showPopupWindow(msgBean, 0);
            } else if ("11".equals(msgBean.getType())) {
                showPopupWindow(msgBean, 1);
            } else if ("12".equals(msgBean.getType())) {
                showPopupWindow(msgBean, 2);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_simple_msg;
    }

    /**
     * Fragment可见性变化时的处理
     * <p>
     * isVisibleToUser=true：显示状态,自动刷新请求网络数据
     * <p>
     * isVisibleToUser=false：不显示,结束刷新并释放(clear)RxBus.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Each time the tab becomes visible, autoRefresh fires the refresh listener, so the list
        // reloads from offset 0. When hidden, the refresh stops and mRxManager.clear() drops its
        // subscriptions.
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            /**
             * ------------------------------------------开启网络操作------------------------------------------
             */
            pullRefresh.autoRefresh();
        } else {
            /**
             * ----------------------------------------释放RxBus-----------------------------------------
             */
            pullRefresh.finishRefresh();
            mRxManager.clear();
        }
    }

    /**
     * Hides all four sections of the current popup right after a decision button is pressed; the
     * presenter callback then reveals the result pane.
     */
    private void initShowViewStatus() {
        LinearLayout layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.result_layout);
        layout.setVisibility(View.GONE);
        LinearLayout order_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.order_layout);
        order_layout.setVisibility(View.GONE);
        LinearLayout older_order_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.older_order_layout);
        older_order_layout.setVisibility(View.GONE);
        LinearLayout attestation_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.attestation_layout);
        attestation_layout.setVisibility(View.GONE);
    }

    /**
     * Builds a new bottom-sliding popup on each call. The type parameter here is the section
     * choice (0, 1 or 2) and shadows the type field.
     */
    private void showPopupWindow(SysMessageBean sysMessageBean, int type) {
        popupWindow = new BasePopupWindow(getContext()) {
            @Override
            protected Animation initShowAnimation() {
                return getTranslateVerticalAnimation(1, 0, 500);
            }

            @Override
            protected Animation initExitAnimation() {
                return getTranslateVerticalAnimation(0, 1, 500);
            }

            @Override
            public View onCreatePopupView() {
                return
                        createPopupById(R.layout.popup_system_msg_new);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }

            // With no click-to-dismiss view and touch-outside disabled below, iv_close is the only
            // way to close this popup.
            @Override
            public View getClickToDismissView() {
                return null;
            }
        };
        ImageView iv_close = (ImageView) popupWindow.getPopupWindowView().findViewById(R.id.iv_close);
        LinearLayout result_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.result_layout);
        result_layout.setVisibility(View.GONE);
        LinearLayout order_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.order_layout);
        order_layout.setVisibility(View.GONE);
        LinearLayout older_order_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.older_order_layout);
        older_order_layout.setVisibility(View.GONE);
        LinearLayout attestation_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.attestation_layout);
        attestation_layout.setVisibility(View.GONE);
        // Each case either shows the decision buttons, when the row is undecided ("0" or null), or
        // goes straight to the result pane for a decided row.
        switch (type) {
            case 0://租客申请
                // Type "100" takes its state from msgBean's own status ("2", "1", "5"). Other
                // tenant messages use the row's testimonystatus: "2" refused, "1" agreed, "5"
                // expired. Any other status shows no section.
                if ("100".equals(sysMessageBean.getType())) {
                    if ("2".equals(sysMessageBean.getStatus())) {
                        resultLayout(0, 2);
                    } else if ("1".equals(sysMessageBean.getStatus())) {
                        resultLayout(0, 1);
                    } else if ("5".equals(sysMessageBean.getStatus())) {
                        resultLayout(0, 5);
                    }
                } else {
                    if ("0".equals(inform.getTestimonystatus()) ||
                            Check.isNull(inform.getTestimonystatus())) {
                        attestationLayout(attestation_layout, sysMessageBean);
                    } else if ("2".equals(inform.getTestimonystatus())) {
                        resultLayout(0, -1);
                    } else if ("1".equals(inform.getTestimonystatus())) {
                        resultLayout(0, 0);
                    } else if ("5".equals(inform.getTestimonystatus())) {
                        resultLayout(0, 5);
                    }
                }
                break;
            case 1://访客预约
                if ("0".equals(inform.getTestimonystatus()) ||
                        Check.isNull(inform.getTestimonystatus())) {
                    orderLayout(order_layout, sysMessageBean);
                } else if ("2".equals(inform.getTestimonystatus())) {
                    // For booking messages any decided status other than "2" is shown as approved.
                    resultLayout(1, -1);
                } else {
                    resultLayout(1, 0);
                }
                break;
            case 2:
                if ("0".equals(inform.getTestimonystatus()) ||
                        Check.isNull(inform.getTestimonystatus())) {
                    olderOrderLayout(older_order_layout, sysMessageBean);
                } else if ("2".equals(inform.getTestimonystatus())) {
                    resultLayout(1, -1);
                } else {
                    resultLayout(1, 0);
                }
                break;
            default:
                break;
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Check.isNull(popupWindow))
                    popupWindow.dismiss();
            }
        });
        popupWindow.setDismissWhenTouchOutside(false);
        popupWindow.setPopupWindowFullScreen(false);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }

    /**
     * 租客认证
     */
    private void attestationLayout(LinearLayout attestation_layout, SysMessageBean sysMessageBean) {
        // Fills the invitation text with the house name and the apply time. Each button hides the
        // popup's sections, records isPass and sends tenementCheck with "2" for reject or "1" for
        // accept. The answer arrives in upDataTenementCheckSuccess or upDataTenementCheckFail.
        attestation_layout.setVisibility(View.VISIBLE);
        TextView tv_msg_txt = (TextView) attestation_layout.findViewById(R.id.tv_msg_txt);
        TextView tv_check_date = (TextView) attestation_layout.findViewById(R.id.tv_check_date);
        LinearLayout ll_not_ok_btn = (LinearLayout) attestation_layout.findViewById(R.id.ll_not_ok_btn);
        LinearLayout ll_ok_btn = (LinearLayout) attestation_layout.findViewById(R.id.ll_ok_btn);
        StringBuffer sb = new StringBuffer();
        sb.append("您愿意成为\n").append(sysMessageBean.getApproveHouse()).append("\n的住户吗?");
        tv_msg_txt.setText(sb.toString());
        tv_check_date.setText(sysMessageBean.getApplyTime());
        ll_not_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 2;
                mPresenter.tenementCheck(inform.getOwnerId(), sysMessageBean.getApartmentId(), "2", inform.getId(), inform.getOwnerId());
            }
        });
        ll_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 1;
                mPresenter.tenementCheck(inform.getOwnerId(), sysMessageBean.getApartmentId(), "1", inform.getId(), inform.getOwnerId());
            }
        });
    }

    /**
     * 新预约
     */
    private void orderLayout(LinearLayout order_layout, SysMessageBean sysMessageBean) {
        // Fills visitor name, time, the seek name, relationship and reasons. The buttons send
        // visitorOrderAudit with "2" or "1". clickType is still 0 from setDetailData, so the reply
        // takes the booking branch.
        order_layout.setVisibility(View.VISIBLE);
        TextView tv_check_visiter_name = (TextView) order_layout.findViewById(R.id.tv_check_visiter_name);
        TextView tv_check_visiter_date = (TextView) order_layout.findViewById(R.id.tv_check_visiter_date);
        TextView tv_seek_name = (TextView) order_layout.findViewById(R.id.tv_seek_name);
        TextView tv_check_relation = (TextView) order_layout.findViewById(R.id.tv_check_relation);
        TextView tv_check_reasons = (TextView) order_layout.findViewById(R.id.tv_check_reasons);
        LinearLayout ll_not_ok_btn = (LinearLayout) order_layout.findViewById(R.id.ll_not_ok_btn);
        LinearLayout ll_ok_btn = (LinearLayout) order_layout.findViewById(R.id.ll_ok_btn);
        tv_check_visiter_name.setText(sysMessageBean.getVisitorName());
        tv_check_visiter_date.setText(sysMessageBean.getOrderTime());
        tv_seek_name.setText(sysMessageBean.getSeekName());
        tv_check_relation.setText(sysMessageBean.getRelationshipName());
        tv_check_reasons.setText(sysMessageBean.getReservations());
        ll_not_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 2;
                mPresenter.visitorOrderAudit(sysMessageBean.getVisitorOrderId(), "2", sysMessageBean.getMessageId(), TagStatic.userInfo.getId());
            }
        });
        ll_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 1;
                mPresenter.visitorOrderAudit(sysMessageBean.getVisitorOrderId(), "1", sysMessageBean.getMessageId(), TagStatic.userInfo.getId());
            }
        });
    }

    /**
     * 老访客预约
     */
    private void olderOrderLayout(LinearLayout older_order_layout, SysMessageBean sysMessageBean) {
        // Same flow as orderLayout for the "12" message type, but with only visitor name, time and
        // reasons.
        older_order_layout.setVisibility(View.VISIBLE);
        TextView tv_check_visiter_name = (TextView) older_order_layout.findViewById(R.id.tv_check_visiter_name);
        TextView tv_check_visiter_date = (TextView) older_order_layout.findViewById(R.id.tv_check_visiter_date);
        TextView tv_check_reasons = (TextView) older_order_layout.findViewById(R.id.tv_check_reasons);
        LinearLayout ll_not_ok_btn = (LinearLayout) older_order_layout.findViewById(R.id.ll_not_ok_btn);
        LinearLayout ll_ok_btn = (LinearLayout) older_order_layout.findViewById(R.id.ll_ok_btn);
        tv_check_visiter_name.setText(sysMessageBean.getVisitorName());
        tv_check_visiter_date.setText(sysMessageBean.getOrderTime());
        tv_check_reasons.setText(sysMessageBean.getReservations());
        ll_not_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 2;
                mPresenter.visitorOrderAudit(sysMessageBean.getVisitorOrderId(), "2", sysMessageBean.getMessageId(), TagStatic.userInfo.getId());
            }
        });
        ll_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowViewStatus();
                isPass = 1;
                mPresenter.visitorOrderAudit(sysMessageBean.getVisitorOrderId(), "1", sysMessageBean.getMessageId(), TagStatic.userInfo.getId());
            }
        });
    }

    /**
     * 结果显示窗口
     */
    private void resultLayout(int result, int status) {
        // result 0 is the tenant pane, with titles that depend on whether msgBean's type is "100".
        // result 1 is the visitor booking pane. Any other result leaves every text empty.
        LinearLayout result_layout = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.result_layout);
        result_layout.setVisibility(View.VISIBLE);
        TextView tv_result_txt = (TextView) result_layout.findViewById(R.id.tv_result_txt);
        TextView tv_result_txt_1 = (TextView) result_layout.findViewById(R.id.tv_result_txt_1);
        ImageView iv_check_img = (ImageView) result_layout.findViewById(R.id.iv_check_img);
        TextView tv_check_txt = (TextView) result_layout.findViewById(R.id.tv_check_txt);
        TextView tv_check_describe = (TextView) result_layout.findViewById(R.id.tv_check_describe);
        TextView tv_check_date = (TextView) result_layout.findViewById(R.id.tv_check_date);
        String text = "";
        String text_1 = "";
        String tv_show = "";
        String describe = "";
        switch (result) {
            case 0:
                if ("100".equals(msgBean.getType())) {
                    text = "物业";
                    text_1 = "授权结果";
                } else {
                    text = "房屋";
                    text_1 = "认证邀请";
                }
                // Status codes: 0 agreed and -1 refused use the house name; 5 is timeout or
                // expiry; 1 and 2 are property messages built from property name and message text.
                // Any other value leaves the texts empty. The date shown is the row's push time.
                if (status == 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("您已同意成为\n").append(msgBean.getApproveHouse()).append("的住户");
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.clolor44));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_1);
                    tv_show = "认证成功";
                } else if (status == -1) {//不通过
                    StringBuffer sb = new StringBuffer();
                    sb.append("您已拒绝成为\n").append(msgBean.getApproveHouse()).append("的住户");
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.text2));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_0);
                    tv_show = "认证失败";
                } else if (status == 5) {
                    if ("100".equals(msgBean.getType())) {
                        tv_show = "邀请超时";
                        StringBuffer sb = new StringBuffer();
                        sb.append("邀请已超时\n").append(msgBean.getApproveHouse());;
                        describe = sb.toString();
                    } else {
                        tv_show = "邀请失败";
                        StringBuffer sb = new StringBuffer();
                        sb.append("邀请已过期\n").append(msgBean.getApproveHouse());;
                        describe = sb.toString();
                    }
                    tv_check_txt.setTextColor(getResources().getColor(R.color.clolor44));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_0);
                } else if (status == 1) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(msgBean.getPropertyName() + "\n").append(msgBean.getMessage());
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.clolor44));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_1);
                    tv_show = "已同意";
                } else if (status == 2) {//不通过
                    StringBuffer sb = new StringBuffer();
                    sb.append(msgBean.getPropertyName() + "\n").append(msgBean.getMessage());
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.text2));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_0);
                    tv_show = "已拒绝";
                }
                tv_check_date.setText(inform.getPushTime());
                break;
            case 1:
                text = "预约";
                text_1 = "申请审核";
                // Status 0 means approved; every other value is shown as refused. The date shown
                // is the booking time.
                if (status == 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("您已同意\n" + msgBean.getVisitorName() + "的预约申请");
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.clolor44));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_1);
                    tv_show = "审核通过";
                } else {//不通过
                    StringBuffer sb = new StringBuffer();
                    sb.append("您已拒绝\n" + msgBean.getVisitorName() + "的预约申请");
                    describe = sb.toString();
                    tv_check_txt.setTextColor(getResources().getColor(R.color.text2));
                    iv_check_img.setImageResource(R.mipmap.msg_icon_0);
                    tv_show = "审核不通过";
                }
                tv_check_date.setText(msgBean.getOrderTime());
                break;
        }
        tv_result_txt.setText(text);
        tv_result_txt_1.setText(text_1);
        tv_check_txt.setText(tv_show);
        tv_check_describe.setText(describe);
    }

    /**
     * 预约申请显示布局
     */
    private void showViewStatus(LinearLayout ll_btn_layout, TextView tv_ok_msg, InformBean.Inform inform) {
        // Status "1" and "2" hide the buttons and show the outcome label, green-toned or red. Any
        // other status shows the buttons and hides the label.
        if ("1".equals(inform.getTestimonystatus())) {
            ll_btn_layout.setVisibility(View.GONE);
            tv_ok_msg.setVisibility(View.VISIBLE);
            tv_ok_msg.setText("通过");
            tv_ok_msg.setTextColor(getResources().getColor(R.color.clolor42));
        } else if ("2".equals(inform.getTestimonystatus())) {
            ll_btn_layout.setVisibility(View.GONE);
            tv_ok_msg.setVisibility(View.VISIBLE);
            tv_ok_msg.setText("不通过");
            tv_ok_msg.setTextColor(getResources().getColor(R.color.red));
        } else {
            ll_btn_layout.setVisibility(View.VISIBLE);
            tv_ok_msg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化空白页面
     */
    private void initEmptyView() {
        // Sets up the shared empty-state view: icon and message shown, extra title and button
        // hidden. The whole view starts hidden until showNodataView reveals it.
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("暂无消息通知您~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_message));
    }

    /**
     * Reloads from offset 0 without going through the pull-refresh listener, so there is no
     * network check and the error panel is not touched.
     */
    public void updateDate() {
        initialize();
        getMsgData();
    }
}

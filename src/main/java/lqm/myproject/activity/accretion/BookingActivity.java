/*
 * Lists the companies returned by the presenter in a single refreshable list with no paging.
 * initView turns off load-more and sets up pull-to-refresh. Without a connection it shows the
 * network-error panel; otherwise it clears the list and asks the presenter for companies, and
 * autoRefresh runs this path once at startup. Results arrive in company, which stops the spinner
 * and either shows the empty panel or appends rows and binds the adapter. onError maps a failure
 * code to a message in the same error panel, and tapping that panel retries through loadData.
 */
package lqm.myproject.activity.accretion;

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
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.accretion.BookServiceAdapter;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.contract.accretion.SubscribeContract;
import lqm.myproject.model.accretion.SubscribeModel;
import lqm.myproject.presenter.accretion.SubscribePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import com.garlario.android.library.baserx.ExceptionCode;

public class BookingActivity extends BaseActivity<SubscribePresenter, SubscribeModel> implements SubscribeContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.rv_recycler)
    RecyclerView xRecycler;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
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

    /**
     * Cleared before each request and filled on success. The adapter is built on this same list.
     */
    private List<CompanyBean.Company> companies = new ArrayList<>();
    private CompanyBean.Company company;
    private boolean isLoadMore = false;
    private BookServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_main;
    }


    // 初始化空视图：在这里只是提示没有数据。
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("没有发现数据~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        initEmptyView();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("探访预约");
        // 设置刷新头部视图
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        //设置刷新加载器
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        //禁止加载更多
        pullRefresh.setEnableLoadMore(false);
        // 设置刷新监听
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 判断网络
                if (!Network.isConnected(context)) {
                    // Shows the error panel with a message. Tapping the panel calls loadData to
                    // retry.
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    //取消加载
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh();
                    }
                } else {
                    rlNetworkErr.setVisibility(View.GONE);
                    // The list is cleared before the request so that the refreshed result replaces
                    // the old rows instead of being added to them.
                    companies.clear();
                    // 获取数据
                    getData();
                }
            }
        });

        pullRefresh.autoRefresh();
    }


    // 点击重新加载
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // If there is still no connection, the tap does nothing and the error panel stays visible.
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        // Goes back through the refresh listener, which checks the network again and fetches the
        // data.
        pullRefresh.autoRefresh();
    }


    @Override
    public void onError(String errorCode) {
        String errorMessage = "";
        // errorCode must not be null, because equals is called on it. Any code other than the
        // three checked here gets the generic message.
        if (errorCode.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            errorMessage = "暂无网络";
        } else if (errorCode.equals(ExceptionCode.ERR_SERVICE)) {
            errorMessage = "服务器出错";
        } else if (errorCode.equals(ExceptionCode.ERR_TIME_OUT)) {
            errorMessage = "网络超时";
        } else {
            errorMessage = "其它错误";
        }
        tvNetworkMsg.setText(errorMessage);
        rlNetworkErr.setVisibility(View.VISIBLE);
        if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh();
        }
    }


    private void getData() {
        mPresenter.getCompany();
    }


    @Override
    public void company(CompanyBean bean) {
        // The spinner is stopped first so that it ends even when the result is empty. In the empty
        // case the method returns before the adapter is touched, and the list is hidden rather
        // than rebound.
        if (!Check.isNull(bean)) {
            if (!Check.isNull(pullRefresh)) {
                pullRefresh.finishRefresh();
            }
            // 数据为空时,显示空布局
            if(Check.isEmpty(bean.getRespDatas())){
                showNodataView(true);
                return;
            }
            showNodataView(false);
            companies.addAll(bean.getRespDatas());
            setRecyclerData();
        }
    }

    // 没有数据的时候的视图
    private void showNodataView(boolean show) {
        rlNodata.setVisibility(show ? View.VISIBLE : View.GONE);
        xRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        if (isLoadMore) {
            pullRefresh.setEnableLoadMore(show ? false : true);
        }
    }
    /**
     * The first call creates the adapter, adds a 1dp spacing decoration and sets a vertical layout
     * manager. Later calls only pass the list to setNewData, so the decoration is never added
     * twice.
     */
    private void setRecyclerData() {
        if (Check.isNull(adapter)) {
            adapter = new BookServiceAdapter(xRecycler, companies);
            xRecycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(1), false));
            xRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            xRecycler.setAdapter(adapter);
        } else {
            adapter.setNewData(companies);
        }
    }


    /**
     * Closes this screen and returns to the previous one.
     */
    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }

}

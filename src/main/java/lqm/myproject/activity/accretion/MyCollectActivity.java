/*
 * Shows the user's collected items in a pull-to-refresh list that pages through results from the
 * presenter. initView sets up the header, footer and listeners, then starts an automatic refresh.
 * A refresh resets paging and the list, and a load-more advances the page; both call getLoadData,
 * which picks the login type and user id and asks the presenter. Results come back through
 * collect, which appends to the shared collects list and hands it to the adapter, or through
 * onError, which shows the error panel. The paging fields and isLoadMore are shared by these
 * callbacks, so initStatus must run before each request for the first page.
 */
package lqm.myproject.activity.accretion;

import android.content.Intent;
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
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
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
import lqm.myproject.adapter.accretion.MyCollectAdapter;
import lqm.myproject.bean.accretion.CollectBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MyCollectContract;
import lqm.myproject.model.accretion.MyCollectModel;
import lqm.myproject.presenter.accretion.MyCollectPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;
import com.garlario.android.library.baserx.ExceptionCode;

public class MyCollectActivity extends BaseActivity<MyCollectPresenter, MyCollectModel>
        implements MyCollectContract.View {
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
    @Bind(R.id.rl_nodata)
    AutoRelativeLayout rlNodata;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    // 当前分页加载item条数
    private int currentSize;
    /**
     * Set to true by load-more and back to false only in initStatus; collect and onError read it
     * to decide whether to end a load-more or a refresh.
     */
    private boolean isLoadMore = false;// 是否加载更多
    private final int PAGE_SIZE = 10;  // 每页需加载的条数
    /**
     * Offset sent to the server, computed as pageSize * pageNo; the second load-more has pageNo 2,
     * so pageIndex is 20.
     */
    private int pageIndex = 0;  // 当前加载位置
    private int pageSize = 10;  // 每页加载条数
    private int pageNo = 0;
    /**
     * The adapter gets this same list instance: refreshes clear it in place and pages are appended
     * to it, so item clicks index the same data the adapter shows.
     */
    private List<CollectBean.Collect> collects = new ArrayList<>();
    private MyCollectAdapter collectAdapter; // 我的收藏数据适配
    /**
     * Retry from the error panel. It does nothing while offline; otherwise it hides the panel and
     * calls autoRefresh, which runs the refresh listener in initView.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(MyCollectActivity.this)) return;
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }
    /**
     * Fills the no-data panel with the empty-collection icon and text but leaves it hidden;
     * collect shows it when the first page comes back empty.
     */
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);// 告示图标
        tvContent.setVisibility(View.VISIBLE); // 提示文字
        tvContent.setText("啥也没有收藏哦~~");
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_collect));
    }
    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("我的收藏");
        initEmptyView();
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.setRefreshHeader(new MaterialHeader(this));
        pullRefresh.setRefreshFooter(new ClassicsFooter(this));
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // When offline, a refresh shows the error panel and ends the header animation
                // without making a request, so the current list stays as it is.
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    if (!Check.isNull(pullRefresh)) pullRefresh.finishRefresh(true);
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                // Paging is reset before the request so the first page is fetched at offset 0 and
                // replaces the old items rather than being added to them.
                initStatus();
                getLoadData(false);
            }
        });
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(context)) {
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    // finishLoadMore(1000) ends the footer animation after a 1000 ms delay.
                    if (!Check.isNull(pullRefresh)) pullRefresh.finishLoadMore(1000);
                    return;
                }
                isLoadMore = true;
                // pageNo goes up before the request: starting from 0, the first load-more sends
                // offset 10 and the next one sends 20.
                pageNo++;
                pageIndex = pageSize * pageNo;
                getLoadData(true);
            }
        });
        // Starts the first load as soon as setup is done, through the refresh listener.
        pullRefresh.autoRefresh();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }
    /**
     * A null result is ignored, so no animation is ended here. A load-more result ends the footer
     * and falls through to appending. A refresh result ends the header; if that first page is
     * empty, the no-data panel is shown, the list is hidden and load-more is turned off.
     */
    @Override
    public void collect(CollectBean collectBean) {
        if (!Check.isNull(collectBean)) {
            if (isLoadMore) {
                currentSize = collectBean.getRespDatas().size();
                if (!Check.isNull(pullRefresh)) pullRefresh.finishLoadMore(1000);
            } else {
                if (!Check.isNull(pullRefresh)) pullRefresh.finishRefresh(true);
                if (Check.isEmpty(collectBean.getRespDatas())) {
                    rlNodata.setVisibility(View.VISIBLE);
                    rvRecycler.setVisibility(View.GONE);
                    pullRefresh.setEnableLoadMore(false);
                    return;
                }
            }
            // Reached by every load-more and by each non-empty refresh; load-more is turned back
            // on here after an empty first page turned it off.
            rlNodata.setVisibility(View.GONE);
            rvRecycler.setVisibility(View.VISIBLE);
            pullRefresh.setEnableLoadMore(true);
            if (!Check.isEmpty(collectBean.getRespDatas()))
            collects.addAll(collectBean.getRespDatas());
            setRecyclerData();
        }
    }
    /**
     * Clears the list in place and gives it to any existing adapter so old rows vanish at once,
     * then resets paging to page 0 and marks the next result as a refresh.
     */
    private void initStatus() {
        collects.clear();
        if (!Check.isNull(collectAdapter)) collectAdapter.setNewData(collects);
        isLoadMore = false;
        pageNo = 0;
        pageIndex = 0;
    }
    // 设置数据
    private void setRecyclerData() {
        // The adapter, the vertical layout manager and the touch listener are created only on the
        // first result that reaches here; later results pass the same list again through
        // setNewData.
        if (Check.isNull(collectAdapter)) {
            collectAdapter = new MyCollectAdapter(rvRecycler, collects);
            rvRecycler.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL,false));
            rvRecycler.setAdapter(collectAdapter);
            rvRecycler.addOnItemTouchListener(simpleClickListener);
        } else {
            collectAdapter.setNewData(collects);
        }
    }
    /**
     * Only plain item clicks do anything. The position indexes collects, and the detail screen is
     * opened with request code 1000, which onActivityResult checks before reloading.
     */
    private SimpleClickListener<MyCollectAdapter> simpleClickListener = new SimpleClickListener<MyCollectAdapter>() {
        @Override
        public void onItemClick(MyCollectAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("subjectType",collects.get(position).getCourseTypeId());// 主题类型
            bundle.putString("subjectId",collects.get(position).getSubjectId());// 主题id
            bundle.putString("articleType", collects.get(position).getSubjectType());// 文章类型
            startActivityForResult(DetailActivity.class, bundle, 1000);
        }
        @Override
        public void onItemLongClick(MyCollectAdapter adapter, View view, int position) {
        }
        @Override
        public void onItemChildClick(MyCollectAdapter adapter, View view, int position) {
        }
        @Override
        public void onItemChildLongClick(MyCollectAdapter adapter, View view, int position) {
        }
    };
    /**
     * The token is a login-type flag: "1" for a signed-in user and "2" for a visitor. A visitor
     * without visitorBean sends an empty user id. The offset and page size go as strings, for
     * example "10" and "10" on the first load-more.
     */
    private void getLoadData(boolean isLoadMore) {
        String userId = "";
        String token = "";
        if (!Check.isNull(TagStatic.userInfo)) {// 非游客登陆态
            userId = TagStatic.userInfo.getId();
            token = "1";
        } else { // 游客登陆态
            token = "2";
            if (!Check.isNull(TagStatic.visitorBean)) {
                userId = TagStatic.visitorBean.getId();
            }
        }
        mPresenter.getCollect(token, userId, String.valueOf(pageIndex), String.valueOf(pageSize));
    }
    /**
     * Maps the error code to text for the error panel, with any unlisted code shown as a general
     * error. It then ends whichever animation isLoadMore points to; a refresh is ended as failed.
     */
    @Override
    public void onError(String code) {
        String netStatus = "";
        if (code.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            netStatus = "暂无网络";
        } else if (code.equals(ExceptionCode.ERR_SERVICE)) {
            netStatus = "服务器出错";
        } else if (code.equals(ExceptionCode.ERR_TIME_OUT)) {
            netStatus = "网络超时";
        } else {
            netStatus = "其它错误";
        }
        tvNetworkMsg.setText(netStatus);
        rlNetworkErr.setVisibility(View.VISIBLE);
        if (!Check.isNull(pullRefresh)) {
            if (isLoadMore) pullRefresh.finishLoadMore(1000);
            else pullRefresh.finishRefresh(false);
        }
    }
    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }
    /**
     * Closes this activity through AppManager and posts the string "toMore" on the default
     * EventBus for any subscriber that handles it.
     */
    @OnClick(R.id.tv_btn)
    public void toMore(){
        AppManager.getAppManager().finishActivity(MyCollectActivity.class);
        EventBus.getDefault().post("toMore");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a screen started with code 1000 reloads the first page, whatever the
        // result code is.
        if (requestCode == 1000){
            initStatus();
            getLoadData(false);
        }
    }
}

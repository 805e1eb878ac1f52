/*
 * Shows, in a pull-to-refresh list, the residents of the apartment whose id arrives in the
 * launching intent. initView prepares the empty panel and the refresh layout, then starts a
 * refresh. Each refresh either shows the network-error panel or asks the presenter for owners, and
 * the answer comes back through getApOwners or onError. A tap on a row's delete or state control
 * stores the row position in index and sends a presenter request. The matching callback later uses
 * that stored index, and tempStatu, to change the same row.
 */
package lqm.myproject.activity;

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
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimpleResidentListAdatper;
import lqm.myproject.bean.ResidentBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ResidentListContract;
import lqm.myproject.model.ResidentListModel;
import lqm.myproject.presenter.ResidentListPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * desc   : 住户列表
 */

public class ResidentListActivity extends BaseActivity<ResidentListPresenter, ResidentListModel> implements ResidentListContract.View {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.nodata)
    RelativeLayout nodata;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_icon)
    ImageView tvIcon;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * Holds the owners from the last successful load and is the list handed to the adapter.
     * deleteApOwner removes rows from it directly.
     */
    private List<ResidentBean.Resident> mLists;
    private SimpleResidentListAdatper adapter;
    /**
     * Row position of the last delete or state tap. It is set before the request is sent so the
     * callback edits the same row.
     */
    private int index = 0;
    private String apartmentId;
    // check status to apply to the selected resident
    String tempStatu="";


    /**
     * Runs when the error panel is tapped. If the device is still offline it returns at once and
     * the panel stays visible.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        // autoRefresh fires the onRefresh listener from initView, so a retry takes the same path
        // as a pull.
        pullRefresh.autoRefresh();
    }

    private void getIntentMsg() {
        // Precondition: the launching intent must carry extras containing apartmentId, or this
        // line throws.
        apartmentId = getIntent().getExtras().getString("apartmentId");
    }

    @Override
    protected void initView() {
        // Hides the empty panel before any load, so it shows only once a load reports no data.
        initEmptyView();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("住户列表");
        // apartmentId has to be read before autoRefresh below, because the refresh listener sends
        // it to the presenter.
        getIntentMsg();
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        // All owners arrive in one request, so pulling up to load more is turned off.
        pullRefresh.setEnableLoadMore(false);
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // When offline, the listener shows the error message and ends the refresh
                // animation instead of calling the presenter.
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh(true);
                    }
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                mPresenter.getApOwners(apartmentId);
            }
        });
        // Starts the first load through the same listener a manual pull uses.
        pullRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_list;
    }

    @OnClick({R.id.return_left, R.id.title_text})
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void getApOwners(ResidentBean bean) {
        // Ends the refresh animation before the result is checked, so it stops for null, empty and
        // filled results alike.
        if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh(true);
        }
        if (Check.isNull(bean)) {
            nodata.setVisibility(View.VISIBLE);
            return;
        }
        if (Check.isEmpty(bean.getApOwners())) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
            mLists=bean.getApOwners();
            // Each successful load builds a new adapter around the new list. It does not update
            // the old one.
            bindRecyclerViewData(mLists);
        }
    }

    @Override
    public void deleteApOwner() {
        // Removes the row whose delete was tapped. For example, tapping delete on row 2 sets index
        // to 2, and the callback then removes mLists.get(2).
        mLists.remove(index);
        if (Check.isEmpty(mLists)) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
        }
        // Hands the shortened list back to the adapter so the removed row disappears from the
        // screen.
        adapter.setNewData(mLists);
    }

    @Override
    public void upDataTenementCheckSuccess() {
        if (!Check.isNull(adapter)) {
            // Writes the status that was sent into the tapped row, then hands the same list back
            // and redraws it.
            adapter.getData().get(index).setCheckStatus(tempStatu);
            adapter.setNewData(adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upDataTenementCheckFail() {

    }

    @Override
    public void onError(String errorCode) {
        String msg;
        // Turns the error code into a message. Codes other than no-connection, service error and
        // timeout all get the generic message.
        if (errorCode.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (errorCode.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (errorCode.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        if (!Check.isNull(pullRefresh)) {
            // finishRefresh(false) ends the refresh animation as a failed refresh.
            pullRefresh.finishRefresh(false);
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    private void bindRecyclerViewData(List<ResidentBean.Resident> list) {
        adapter = new SimpleResidentListAdatper(recyclerview, R.layout.item_resident_list, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a gap of 2dp, converted to pixels, between rows.
        recyclerview.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(2), ScreenUtil.dip2px(2), false));
        recyclerview.setAdapter(adapter);
        adapter.onViewClick(new SimpleResidentListAdatper.OnViewClick() {
            @Override
            public void onViewClick(View v, int position) {
                // Row taps are ignored until TagStatic.userInfo is set.
                if (Check.isNull(TagStatic.userInfo)) {
                    return;
                }
                index = position;
                switch (v.getId()) {
                    case R.id.right_del:
                        mPresenter.deleteApOwner(mLists.get(position).getId(), apartmentId);
                        break;
                    case R.id.right_state:
                        String checkStatus=  mLists.get(position).getCheckStatus();
                        // Chooses the status to send. Status "1" or "3" becomes "4", and "4"
                        // becomes "3". For example, a row in state "3" sends "4", and on success
                        // that row then shows "4".
                        if ("1".equals(checkStatus)){
                            tempStatu="4";
                        }else if ("3".equals(checkStatus)){
                            tempStatu="4";
                        }else if ("4".equals(checkStatus)){
                            tempStatu="3";
                        }
                        mPresenter.tenementCheck(mLists.get(position).getId(), apartmentId,tempStatu);
                        break;
                }
            }
        });
    }

    /**
     * Sets up the shared empty-state panel for this screen. It hides the text line and the button,
     * shows the icon and a message, and hides the whole panel until a load finds no owners.
     */
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("暂时还没邀请用户~~");
        tvBtn.setVisibility(View.GONE);
        nodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_inviting_user));
    }
}

/*
 * Lists the signed-in user's property apartments. initView builds the list with a
 * PropertyAuthAdapter and sets up a refresh layout with load-more turned off. Each refresh checks
 * the network and asks the presenter for the user's apartments. The presenter replies through
 * getOwnersAps(HouseBean), deleteOwnerAp or onError, which fill the adapter, toggle the empty
 * layout and end the refresh. editer switches the adapter in and out of selection mode.
 */
package lqm.myproject.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briverex.weiget.com.wisdom.adapter.PropertyAuthAdapter;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.HouseAttestationContract;
import lqm.myproject.model.HouseAttestationModel;
import lqm.myproject.presenter.HouseAttestationPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import ma.popupwindow.util.SimpleAnimationUtils;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * 业主认证界面
 */

public class PropertyAuthActivity extends BaseActivity<HouseAttestationPresenter, HouseAttestationModel> implements HouseAttestationContract.View {

    @Bind(R.id.return_left_icon)
    TextView return_left;
    /**
     * 标题
     */
    @Bind(R.id.title_text)
    TextView titleText;

    @Bind(R.id.ll_not_authen)
    LinearLayout llNodata;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    private PropertyAuthAdapter mlPropertyAuthAdapter;
    private RecyclerView lRecyclerView;//小区信息列表

    /**
     * The last apartment list from the presenter. It is null until the first reply, and
     * deleteOwnerAp reads it to decide the empty state.
     */
    private List<HouseBean.House> houses;

    /**
     * Selection-mode flag, flipped by each btn_text tap.
     */
    private boolean isEdit = false;

    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // When offline, the error layout stays up and no refresh starts.
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    /**
     * 下拉刷新
     */
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;

    @Override
    protected void initView() {
        llNodata.setVisibility(View.GONE);
        return_left.setTypeface(App.getIconTypeFace());
        titleText.setText("我的物业");
        // The list is looked up directly instead of through a bound field.
        lRecyclerView = (RecyclerView) findViewById(R.id.lr_property_auth);
        // houses is still null on first display, so the adapter starts with an empty list.
        mlPropertyAuthAdapter = new PropertyAuthAdapter(lRecyclerView, houses == null ? new ArrayList<>():houses);
        lRecyclerView.setAdapter(mlPropertyAuthAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setRefreshHeader(new MaterialHeader(this));
        pullRefresh.setRefreshFooter(new ClassicsFooter(this));
        pullRefresh.setEnableLoadMore(false);
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // When offline, the refresh is closed at once and the error layout is shown, and
                // no request is made.
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);//网络异常/超时
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishRefresh(true);
                    }
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);// 隐藏网络超时布局
                // Calls the private no-argument getOwnersAps, not the view callback of the same
                // name.
                getOwnersAps();
            }
        });
        pullRefresh.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.return_left, R.id.title_text})
    public void back() {
        finish();
    }

    @OnClick({R.id.btn_text})
    public void editer() {
        isEdit = !isEdit;
        // The value passed matches isEdit, so the first tap sets isEdit true and calls
        // setShowSelect(true).
        showDelView(isEdit);
    }

    private void showDelView(boolean isEdit) {
        // notifyDataSetChanged redraws every row so each one picks up the new selection mode.
        mlPropertyAuthAdapter.setShowSelect(isEdit);
        mlPropertyAuthAdapter.notifyDataSetChanged();
    }
    /**
     * Vertical slide from 1 to 0 over 500 ms; the exit animation below runs from 0 to 1.
     */
    protected Animation initShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1, 0, 500);
    }

    protected Animation initExitAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_auth;
    }

    /**
     * Presenter callback. It ends the refresh first, then shows the empty layout on a null result,
     * or else replaces the adapter's rows with the returned apartments.
     */
    @Override
    public void getOwnersAps(HouseBean houseBean) {
        //关闭刷新
        if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh(true);
        }
        if(Check.isNull(houseBean)){
            llNodata.setVisibility(View.VISIBLE);
            return;
        }
        if(mlPropertyAuthAdapter != null){
            mlPropertyAuthAdapter.clearData();
        }
        llNodata.setVisibility(View.GONE);
        houses = houseBean.getApartments();
        // Because clearData runs just before, this replaces the rows rather than appending to
        // them.
        mlPropertyAuthAdapter.addData(houses);
    }

    @Override
    public void deleteOwnerAp(BaseRespose<Object> respose) {
        if(Check.isNull(respose)){
            return;
        }
        Toast.makeText(this, respose.getMessage(), Toast.LENGTH_SHORT).show();
        if(respose.success()){
            if(Check.isEmpty(houses)){
                llNodata.setVisibility(View.VISIBLE);
            }else {
                llNodata.setVisibility(View.GONE);
            }
        }
    }

    private void getOwnersAps(){
        // With no signed-in user no request is sent.
        if(Check.isNull(TagStatic.userInfo)){
            return;
        }
        mPresenter.getOwnersAps(TagStatic.userInfo.getId());
    }

    @Override
    public void onError(String errorCode) {
        String error;
        // Maps the three known codes to their messages and anything else to a generic one.
        // errorCode must not be null, since equals is called on it.
        if (errorCode.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            error = "暂无网络";
        } else if (errorCode.equals(ExceptionCode.ERR_SERVICE)) {
            error = "服务器出错";
        } else if (errorCode.equals(ExceptionCode.ERR_TIME_OUT)) {
            error = "网络超时";
        } else {
            error = "其它错误";
        }
        tvNetworkMsg.setText(error);
        rlNetworkErr.setVisibility(View.VISIBLE);//网络异常/超时
        if (!Check.isNull(pullRefresh)) {
            // finishRefresh(false) ends the refresh and marks it as failed.
            pullRefresh.finishRefresh(false);
        }
    }
}

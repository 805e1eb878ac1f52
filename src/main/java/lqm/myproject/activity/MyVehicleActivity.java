/*
 * Lists the signed-in user's vehicles in a pull-to-refresh RecyclerView, with an empty-state panel
 * and a network-error panel that retries on tap. initView prepares both panels; only when online
 * does it configure the refresh layout and call autoRefresh, whose listener clears vehicles and
 * runs getData. getData posts a signed JSON request for the owner's cars and appends the returned
 * list to vehicles. It hands that list to the adapter and toggles the empty panel by whether a
 * list came back. Failures go through onError, which shows a mapped message in the error panel.
 */
package lqm.myproject.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MyVehicleAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.VehicleBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.garlario.android.library.baserx.ExceptionCode;

public class MyVehicleActivity extends BaseActivity {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_add_text)
    TextView btnAddText;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.listview)
    RecyclerView listview;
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

    private MyVehicleAdapter mMyVehicleAdapter;
    /**
     * Shared between fetches and the adapter: the same list object is passed when the adapter is
     * created and on each setNewData. getData only appends, so clearing the list first is what
     * keeps a refresh from duplicating rows.
     */
    List<VehicleBean.Vehicle> vehicles = new ArrayList<>();

    /**
     * 重新加载
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // Offline taps do nothing, and the error panel stays visible. The list is not cleared
        // here, so fetched cars are added to whatever vehicles already holds.
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        getData();
    }

    private void initialize(){
        vehicles.clear();
    }

    @Override
    protected void initView() {
        initEmptyView();
        returnLeft.setTypeface(App.getIconTypeFace());
        btnAddText.setTypeface(App.getIconTypeFace());
        btnAddText.setVisibility(View.VISIBLE);
        titleText.setText("我的车辆");
        tvBtn.setVisibility(View.GONE);
        // Returning here skips the refresh-layout setup. When the screen opens offline, no refresh
        // listener is installed and data loads only through loadData on the error panel.
        if (!Network.isConnected(context)) {
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                initialize();
                getData();
                if (!Check.isNull(pullRefresh)) {
                    // Closes the refresh header after a 3000 ms delay, whenever the request itself
                    // completes.
                    pullRefresh.finishRefresh(3000);
                }
            }
        });
        // Triggers the listener above, which performs the first load.
        pullRefresh.autoRefresh();
    }

    /**
     * errorCode is the message handed to _onError. Only the three ExceptionCode values get
     * specific text, and anything else shows 其它错误. Because this is a String switch, a null code
     * would throw NullPointerException.
     */
    public void onError(String errorCode) {
        String errorMsg = "";
        switch (errorCode) {
            case ExceptionCode.ERR_NO_CONNECTION:
                errorMsg = "暂无网络";
                break;
            case ExceptionCode.ERR_SERVICE:
                errorMsg = "服务器出错";
                break;
            case ExceptionCode.ERR_TIME_OUT:
                errorMsg = "网络超时";
                break;
            default:
                errorMsg = "其它错误";
                break;
        }
        tvNetworkMsg.setText(errorMsg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }


    private void getData(){
        // Without a signed-in user, no request is sent and the panels are left unchanged.
        if (Check.isNull(TagStatic.userInfo)) {
            return;
        }
        MediaType json = MediaType.parse("application/json;charset=utf-8");
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // The signature is the MD5 of the caller text, the id key, the timestamp also sent as
            // id below, and TagStatic.ECRET_KEY. id and sign must therefore come from one time
            // value.
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + time + TagStatic.ECRET_KEY));
            dataJson.put("ownerId", TagStatic.userInfo.getId());
            jsonObject.put("id", time);
            jsonObject.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(json,jsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getOwnerCar(body)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseRespose<VehicleBean>>(context, "",false) {
                    @Override
                    protected void _onNext(BaseRespose<VehicleBean> vehicleBeanBaseRespose) {
                        if (vehicleBeanBaseRespose.success()){
                            // A null car list shows the empty panel. A non-null list, even an
                            // empty one, hides that panel and shows the list.
                            if (vehicleBeanBaseRespose.getData().getCarList() != null) {
                                vehicles.addAll(vehicleBeanBaseRespose.getData().getCarList());
                                // The adapter is created once, on the first successful response
                                // with a list; later responses reuse it through setNewData.
                                if (Check.isNull(mMyVehicleAdapter)){
                                    mMyVehicleAdapter = new MyVehicleAdapter(listview,vehicles);
                                    listview.setAdapter(mMyVehicleAdapter);
                                }else {
                                    mMyVehicleAdapter.setNewData(vehicles);
                                }
                                // Posted on rlNodata, so the visibility change runs as a separate
                                // message on that view's thread.
                                rlNodata.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNodataView(false);
                                    }
                                });
                            }else {
                                rlNodata.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNodataView(true);
                                    }
                                });
                            }
                        }else {
                            // A response that is not a success only shows its message as a toast,
                            // and the panels stay as they were.
                            Toast.makeText(context, vehicleBeanBaseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        MyVehicleActivity.this.onError(message);
                    }
                }));

    }

    /**
     * Swaps the empty panel and the list, and disables load-more while empty. For example, true
     * makes rlNodata visible, hides listview and turns load-more off.
     */
    private void showNodataView(boolean isShow) {
        rlNodata.setVisibility(isShow ? View.VISIBLE : View.GONE);
        listview.setVisibility(isShow ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!isShow);
    }


    /**
     * 返回按钮
     */
    @OnClick(R.id.return_left)
    public void Click() {
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 添加车辆
     */
    @OnClick(R.id.btn_add_text)
    public void rgin() {
        startActivity(AddVehiclesActivity.class);
    }

    /**
     * Sets up the empty panel as an icon and text with tv_text hidden. The panel starts hidden
     * until a response brings no car list.
     */
    private void initEmptyView(){
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("车再多,我也放的下~~");
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_car));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vehicle_tow;
    }
}

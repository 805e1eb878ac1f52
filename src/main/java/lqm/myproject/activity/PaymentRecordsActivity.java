/*
 * Shows the signed-in user's payment records for one month as a paged list. initView reads today's
 * date, builds the month picker and sets up the pull-to-refresh layout. A refresh resets pageIndex
 * to 1 and a load-more raises it; both call getData, which posts a JSON request for the month in
 * dateTemp and merges the returned orders into mList. Picking a month overwrites dateTemp and
 * triggers a refresh, and so does a tap on the network-error layout. The request results decide
 * whether the empty placeholder or the error layout is shown.
 */
package lqm.myproject.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.MonthsAdapter;
import lqm.myproject.adapter.PaymentRecordsAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CarOrderBean;
import lqm.myproject.bean.VehicleBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.UserMenu;
import lqm.myproject.widget.timepicker.CustomYMDatePicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.garlario.android.library.baserx.ExceptionCode;

public class PaymentRecordsActivity extends BaseActivity {


    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_date_icon)
    TextView tvDateIcon;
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

    private PaymentRecordsAdapter paymentRecordsAdapter;
    private MonthsAdapter monthsAdapter;
    private CustomYMDatePicker datePicker;
    private CustomYMDatePicker timePicker;
    /**
     * Holds the queried month as year-month with a two-digit month, for example the year followed
     * by "-03". getData sends it as "date".
     */
    private String dateTemp;
    private UserMenu mMenu;


    /**
     * Starts at 0. Every load begins with a refresh that sets it to 1, so the server sees pages
     * numbered from 1 upward.
     */
    private int pageIndex;//页码
    /**
     * Collects rows across pages and is the list handed to the adapter. It is cleared only when
     * page 1 arrives.
     */
    private List<CarOrderBean.CarOrder> mList = new ArrayList<>();
    private List<VehicleBean.Vehicle> CarList = new ArrayList<>();
    /**
     * 时间*
     */
    private String time;//时间
    /**
     * Today's date as yyyy-MM-dd. initPicker sets it, and it is the value the picker opens on.
     */
    private String date;//日期

    /**
     * 当前日期*
     */
    private TimePicker tp = null;
    private DatePicker dp = null;
    private Calendar calendar = null;
    private int year;

    private int month;

    private int day;

    private int hour;

    private int min;
    //能选择的最大月份
    private static final int MAX_MONTH = 12;
    @OnClick(R.id.tv_date_icon)
    public void onViewClicked() {
        // The picker opens on today's date, not on the month currently shown.
        datePicker.show(date);
    }


    @OnClick(R.id.return_left)
    public void Click() {
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Retry from the error layout. When offline it does nothing and the layout stays up. Otherwise
     * it hides the layout, and autoRefresh runs the refresh listener, which loads page 1 again.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }


    @Override
    protected void initView() {
        //显示空布局
        initEmptyView();

        // Must run before the label and dateTemp below are built, because it fills year and month.
        init();
        initPicker();
        returnLeft.setTypeface(App.getIconTypeFace());
        tvDateIcon.setTypeface(App.getIconTypeFace());
        titleText.setText("缴费记录");
        // formatTimeUnit pads the month, so month 3 gives the label year年03月 and dateTemp year-03.
        tvDate.setText(year+"年"+formatTimeUnit(month)+"月");
        dateTemp = year + "-" + formatTimeUnit(month);
        pullRefresh.setRefreshHeader(new MaterialHeader(context));
        pullRefresh.setRefreshFooter(new ClassicsFooter(context));
        // When offline, the refresh only shows the error layout and sends no request. Otherwise it
        // restarts at page 1.
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(context)) {
                    tvNetworkMsg.setText("暂无网络");
                    rlNetworkErr.setVisibility(View.VISIBLE);//网络异常/超时
                    return;
                }
                rlNetworkErr.setVisibility(View.GONE);
                pageIndex = 1;
                getData();
                if (!Check.isNull(pullRefresh)) {
                    // finishRefresh(3000) closes the header after a 3000 ms delay, whether or not
                    // the response has arrived.
                    pullRefresh.finishRefresh(3000);
                }
            }
        });

        // When offline, load-more shows a toast and leaves pageIndex unchanged. Otherwise it
        // requests the next page, whose rows are appended.
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!Network.isConnected(context)) {
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    return;
                }
                pageIndex++;
                getData();
                if (!Check.isNull(pullRefresh)) {
                    pullRefresh.finishLoadMore(1000);
                }
            }
        });
        // Starts the first load. autoRefresh fires the refresh listener, which sets pageIndex to
        // 1.
        pullRefresh.autoRefresh();

    }

    /**
     * 获取当月的缴费记录（第 pageIndex 页）
     */
    private void getData() {
        // With no signed-in user no request is sent, and the list and placeholders stay as they
        // were.
        if (Check.isNull(TagStatic.userInfo)) {
            return;
        }
        MediaType json = MediaType.parse("application/json;charset=utf-8");
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // sign is the MD5 of a fixed caller prefix, the same timestamp that is sent as id, and
            // the TagStatic key. id and sign must therefore come from one time value.
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + time + TagStatic.ECRET_KEY));
            dataJson.put("ownerId", TagStatic.userInfo.getId());
            dataJson.put("date", dateTemp);
            // The page index and a fixed page size of 10 are both sent as strings.
            dataJson.put("pageIndex", String.valueOf(pageIndex));
            dataJson.put("pageSize", "10");
            jsonObject.put("id", time);
            jsonObject.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(json, jsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getCarOrder(body)
                .compose(RxSchedulers.<BaseRespose<CarOrderBean>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<CarOrderBean>>(context, "", false) {
                    @Override
                    protected void _onNext(BaseRespose<CarOrderBean> respose) {
                        // A failed response only shows its message in a toast. mList and the
                        // adapter are left unchanged.
                        if (!respose.success()) {
                            Toast.makeText(context, respose.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it. For example, a
                        // refresh with 10 rows followed by a load-more with 4 gives 14 rows.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (respose.getData().getCarOrderList() != null) {
                            mList.addAll(respose.getData().getCarOrderList());
                        }
                        // The adapter is created on the first successful response and reused after
                        // that. It is handed the same mList each time.
                        if (Check.isNull(paymentRecordsAdapter)) {
                            paymentRecordsAdapter = new PaymentRecordsAdapter(xRecycler, mList);
                            xRecycler.setAdapter(paymentRecordsAdapter);
                        } else {
                            paymentRecordsAdapter.setNewData(mList);
                        }
                        // An empty list shows the placeholder and turns off load-more. Any rows
                        // bring the list back and turn load-more on again.
                        showNodataView(mList.isEmpty());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only ERR_NO_CONNECTION gets the no-network text. Every other error is
                        // shown as a server error.
                        tvNetworkMsg.setText(ExceptionCode.ERR_NO_CONNECTION.equals(message) ? "暂无网络" : "服务器出错");
                        rlNetworkErr.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * 是否显示空数据占位图
     *
     * @param isNodata
     */
    private void showNodataView(boolean isNodata) {
        // The placeholder and the list are always shown in opposite states.
        rlNodata.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        xRecycler.setVisibility(isNodata ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!isNodata);//是否启用加载更多
    }

    private void initPicker() {

        // Formats the current time as "yyyy-MM-dd HH:mm"; splitting on the space keeps only the
        // date part.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        date = time.split(" ")[0];

        // The picker hands back the chosen time as a '-'-separated string. The handler stores it
        // as the new query month, rebuilds the label from its first two parts and refreshes from
        // page 1. Selection is limited to the two bounds passed below.
        datePicker = new CustomYMDatePicker(this, "", new CustomYMDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                dateTemp = time;
                String[] date = dateTemp.split("-");
                String strDate = date[0] + "年" + date[1] + "月";
                tvDate.setText(strDate);
                pullRefresh.autoRefresh();
            }
        }, "2007-01-01 00:00", "2107-12-31 23:59");

        // 不显示时和分
        datePicker.showSpecificTime(false);
        // 不循环滚动
        datePicker.setIsLoop(false);

        datePicker.setDayIsLoop(false);
        datePicker.setMonIsLoop(false);
    }

    private String formatTimeUnit(int unit) {
        // Pads to two digits: 3 gives "03", while 12 stays "12".
        return  unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);

    }

    private void init() {
        dp = new DatePicker(this);
        // Sets the JVM default locale from the resource configuration before the Calendar is read.
        Locale.setDefault(getResources().getConfiguration().locale);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;// Calendar的月份从0开始，所以要+1
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR);
        min = calendar.get(Calendar.MINUTE);
    }

    /**
     * 显示空布局
     */
    private void initEmptyView() {
        // Prepares the shared empty-state layout: the text and button are hidden, and the icon and
        // message are shown. rlNodata itself stays hidden until showNodataView decides.
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("一条缴费都没有哦~~");
        rlNodata.setVisibility(View.GONE);
        tvBtn.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_payment_record));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_records;
    }

}

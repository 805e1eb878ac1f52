/*
 * Shows one user's entrance guard records for a chosen month in a pull-to-refresh list, loading
 * them page by page through EntranceGuardRecordPresenter. initView builds the date label, month
 * picker, list and refresh listeners. A refresh resets the paging state and calls getData, and a
 * load-more advances the offset and calls getData. The presenter answers through
 * initEntranceGuardRecord or onError, which end the header or footer animation according to the
 * loadMore flag. Picking a month or the fragment becoming visible starts a refresh through
 * pullRefresh.autoRefresh, offline states show rlNetworkErr, and an empty first page shows the
 * rlNodata placeholder.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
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
import lqm.myproject.adapter.AccessRecordAdapter;
import lqm.myproject.bean.EntranceGuardRecordBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.EntranceGuardRecordContract;
import lqm.myproject.model.EntranceGuardRecordModel;
import lqm.myproject.presenter.EntranceGuardRecordPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.timepicker.CustomYMDatePicker;

public class SimpleAccessFragment extends ExBaseFragment<EntranceGuardRecordPresenter, EntranceGuardRecordModel> implements EntranceGuardRecordContract.View {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.pull_refresh)
    RefreshLayout pullRefresh;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_date_icon)
    TextView tvDateIcon;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * Offset of the first record to request, not a page number: it is always pageSize * pageNo, so
     * pageNo 2 gives 20.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Number of load-more pages fetched since the last refresh; initialize resets it to 0 and
     * onError decrements it when a load-more fails.
     */
    private int pageNo = 0;
    private final int PAGE_SIZE = 10;
    private EntranceGuardRecordBean entranceGuardRecordBean;
    private List<EntranceGuardRecordBean.EntranceGuardRecord> entranceGuardAll;
    private AccessRecordAdapter adapter;
    /**
     * True while the current request is a load-more rather than a refresh. It decides whether
     * responses and errors finish the footer or the header, and whether the empty placeholder may
     * be shown; initialize resets it.
     */
    private boolean loadMore = false;
    private int currentSize;
    /**
     * Record type sent with every request; it is set only through getInstance.
     */
    private String type;
    /**
     * Month filter sent as the date parameter of each request. It starts as the current month in
     * yyyy-MM form and is replaced by the month picker's result.
     */
    private String dateTemp;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_icon)
    ImageView tvIcon;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.rl_nodata)
    AutoRelativeLayout rlNodata;                        /*缺省页*/


    /**
     * Retry handler for the network error layout. While still offline it does nothing and the
     * error stays visible; otherwise it hides the error and lets autoRefresh run the normal
     * refresh path.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        pullRefresh.autoRefresh();
    }

    /**
     * The type is kept in a plain field on the new instance and is later passed as the record type
     * in getData.
     */
    public static SimpleAccessFragment getInstance(String type) {
        SimpleAccessFragment fragment = new SimpleAccessFragment();
        fragment.type = type;
        return fragment;
    }

    /**
     * 初始化空数据显示
     */
    private void initEmptyView() {
        // Fills the placeholder with only an icon and a message, then keeps it hidden until
        // showNodataView(true) reveals it after an empty first page.
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("外面世界很精彩,出去走走~~");
        tvBtn.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.no_access_record));
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_simple_access;
    }

    /**
     * Resets paging to the first page and clears the shown records. The refresh listener calls
     * this before getData, so a refresh replaces the list rather than appending to it.
     * entranceGuardAll must already exist, since clear() is called on it.
     */
    public void initialize() {
        entranceGuardAll.clear();
        pageIndex = 0;
        currentSize = 0;
        pageNo = 0;
        entranceGuardRecordBean = null;
        loadMore = false;

    }

    @Override
    protected void initView() {
        // init() must run before the date label is set, because it fills year and month from the
        // current calendar. month is already 1-based, so formatTimeUnit turns March into 03.
        initEmptyView();
        init();
        // The record list is created before initialize(), which clears it, and before the adapter,
        // which is given this same list instance.
        entranceGuardAll = new ArrayList<>();
        tvDateIcon.setTypeface(App.getIconTypeFace());
        tvDate.setText(year + "年" + formatTimeUnit(month) + "月");
        initialize();
        initPicker();
        String pattern = "yyyy-MM";
        // This format uses the default locale that init() has just set from the resource
        // configuration.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        dateTemp = format.format(new Date());

        recyclerview.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(2), false));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        pullRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        pullRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no connection, a refresh shows the network error layout and ends the header
                // animation without touching the current list or the paging state.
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
                getData();
            }
        });
        pullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An offline load-more only shows a toast and ends the footer. pageNo is not
                // advanced, so the next attempt asks for the same offset.
                if (!Network.isConnected(getContext())) {
                    showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
                    if (!Check.isNull(pullRefresh)) {
                        pullRefresh.finishLoadMore(1000);
                    }
                    return;
                }
                loadMore = true;
                // The page counter advances before the offset is computed: going from pageNo 1 to
                // 2 gives pageIndex 20 with pageSize 10.
                pageNo++;
                pageIndex = pageSize * pageNo;
                getData();
            }

        });
        // The adapter gets entranceGuardAll, the list that initEntranceGuardRecord later fills.
        adapter = new AccessRecordAdapter(recyclerview, entranceGuardAll);
        recyclerview.setAdapter(adapter);
    }

    private void setListData() {}

    @Override
    public void initEntranceGuardRecord(EntranceGuardRecordBean basebean) {
        if (Check.isNull(basebean)) {
            return;
        }
        // A load-more response only closes the footer. The empty placeholder is decided only on a
        // refresh, so an empty later page keeps the records already shown.
        if (loadMore) {
            if (!Check.isNull(pullRefresh)) {
                pullRefresh.finishLoadMore(1000);
            }
        } else {
            if (Check.isEmpty(basebean.getEntranceGuardRecordList())) {
                showNodataView(true);
            } else {
                showNodataView(false);
            }
            if (!Check.isNull(pullRefresh)) {
                pullRefresh.finishRefresh();
            }
        }
        // An empty page adds nothing. Otherwise the page is appended to entranceGuardAll and the
        // adapter is handed the same accumulated list.
        if (Check.isEmpty(basebean.getEntranceGuardRecordList())) {
            return;
        }
        entranceGuardAll.addAll(basebean.getEntranceGuardRecordList());
        adapter.setNewData(entranceGuardAll);
    }

    /**
     * Switches between the placeholder and the list, and turns off load-more while the placeholder
     * is shown so an empty month cannot be paged.
     */
    private void showNodataView(boolean isShow) {
        rlNodata.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerview.setVisibility(isShow ? View.GONE : View.VISIBLE);
        pullRefresh.setEnableLoadMore(!isShow);
    }

    @Override
    public void onError(String err) {
        String errMsg = "";
        // Maps the error code to a message for the error layout; any unrecognised code gets the
        // generic message.
        if (err.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            errMsg = "暂无网络";
        } else if (err.equals(ExceptionCode.ERR_SERVICE)) {
            errMsg = "服务器出错";
        } else if (err.equals(ExceptionCode.ERR_TIME_OUT)) {
            errMsg = "网络超时";
        } else {
            errMsg = "其它错误";
        }
        tvNetworkMsg.setText(errMsg);
        rlNetworkErr.setVisibility(View.VISIBLE);
        // A failed load-more rolls pageNo and pageIndex back one page, for example from 2/20 to
        // 1/10, so the next load-more asks for the failed page again.
        if (loadMore) {
            pageNo--;
            pageIndex = pageSize * pageNo;
            if (!Check.isNull(pullRefresh)) {
                pullRefresh.finishLoadMore(1000);
            }
        } else if (!Check.isNull(pullRefresh)) {
            pullRefresh.finishRefresh();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Becoming visible starts a refresh through the listener set in initView; becoming hidden
        // stops the header animation and clears mRxManager.
        if (isVisible) {
            pullRefresh.autoRefresh();
        } else {
            pullRefresh.finishRefresh();
            mRxManager.clear();
        }
    }

    /**
     * Sends nothing when the presenter or the logged-in user info is missing. Otherwise it
     * requests pageSize records from offset pageIndex for the month in dateTemp and the fragment's
     * type, passing the numbers as strings.
     */
    private void getData() {
        if (Check.isNull(mPresenter)) {
            return;
        }

        if (Check.isNull(TagStatic.userInfo)) {
            return;
        }
        mPresenter.getEntranceGuardRecord(TagStatic.userInfo.getId(), String.valueOf(pageIndex), String.valueOf(pageSize), dateTemp, type);
    }


    private DatePicker dp = null;
    private Calendar calendar = null;
    private int year, month, day, hour, min;

    private void showDateBar() {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, so it is shifted by one and padded: choosing March gives
                // 2, which is stored as the year followed by -03.
                dateTemp=year+"-"+formatTimeUnit(monthOfYear+1);
                tvDate.setText(year + "年" + formatTimeUnit(monthOfYear + 1) + "月");
                pullRefresh.autoRefresh();
            }

        }, year, calendar.get(Calendar.MONTH), day);
        datePickerDialog.getDatePicker().init(year, calendar.get(Calendar.MONTH), day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.d("tag", "日期改变");
            }
        });
        datePickerDialog.show();
    }
    private void init() {
        dp = new DatePicker(getContext());
        // Sets the process-wide default locale to the one in the resource configuration, which
        // affects later default-locale formatting such as the yyyy-MM pattern in initView.
        Locale.setDefault(getResources().getConfiguration().locale);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added for display.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR);
        min = calendar.get(Calendar.MINUTE);
    }

    /**
     * 格式化时间单位，如果小于10.那么在前面补零
     *
     * @param timeUnit 时间单位
     * @return 补零后的时间单位
     */
    private String formatTimeUnit(int timeUnit) {
        return timeUnit < 10 ? "0" + String.valueOf(timeUnit) : String.valueOf(timeUnit);
    }
    //最大月份
    private static final int MAX_MONTH = 12;
    private TimePicker tp = null;


    private String date;
    private String time;
    private CustomYMDatePicker datePicker, timePicker;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Opens the month picker with the yyyy-MM-dd part of the time captured in initPicker as its
     * starting selection.
     */
    @OnClick(R.id.tv_date_icon)
    public void onViewClicked() {
        datePicker.show(date);
    }
    private void initPicker() {
        //日期格式为yyyy-MM-dd HH:mm
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // Keeps only the date part before the space, yyyy-MM-dd.
        date = time.split(" ")[0];

        datePicker = new CustomYMDatePicker(getContext(), "", new CustomYMDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker result replaces dateTemp as it is, and its first two '-'-separated
                // parts become the year and month of the label. autoRefresh then reloads from the
                // first page through the refresh listener.
                dateTemp=time;
                String[] s=time.split("-");
                tvDate.setText(s[0]+"年"+s[1]+"月");
                pullRefresh.autoRefresh();
            }
        }, "2007-01-01 00:00", "2107-12-31 23:59");
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setDayIsLoop(false);
        datePicker.setMonIsLoop(false);
    }
}

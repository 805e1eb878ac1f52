/*
 * Lists entrance guard records of one type for a month, calling the server API directly rather
 * than through a presenter. initView shows the current month, prepares the date picker and sends
 * the first request. Pull-to-refresh and the picker reset the offset to 0, load-more adds 10, and
 * every path ends in getGuardRecord. That method builds a signed JSON body; its subscriber
 * replaces the list at offset 0 or appends otherwise, then ends both the refresh and the load-more
 * animations.
 */
package lqm.myproject.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.R;
import lqm.myproject.adapter.SimpleCardAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.BaseQuicBaen;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.widget.CustomDatePicker;
import lqm.myproject.widget.TwinklingHeaderView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleCardFragment extends BaseFragment {


    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout home_refreshlayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private String type;
    /**
     * Record offset sent as pageIndex, not a page number: 0 after a refresh or a date change, plus
     * 10 per load-more, so 20 after two.
     */
    private int pageIndex;         //默认从第0页开始
    private int pageSize;          //每页显示10条数据
    private SimpleCardAdapter mSimpleCardAdapter;
    @Bind(R.id.date)
    TextView date;
    List<BaseQuicBaen.BaseQuic> list;
    /**
     * Time string given to the picker as its starting selection. It begins as the current time in
     * yyyy-MM-dd HH:mm form and is replaced by each picker result.
     */
    private String dateNow;
    public static SimpleCardFragment getInstance(String type) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        fragment.type = type;
        return fragment;
    }

    @OnClick(R.id.date_icon)
    public void dateIcon() {
        customDatePicker1.show(dateNow);
    }
    @Override
    protected void initView() {
        // The label keeps the first seven characters, yyyy-MM, and getGuardRecord reads this label
        // as the date filter.
        dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        date.setText(dateNow.substring(0,7));
        initDatePicker();
        pageIndex = 0;
        pageSize = 10;
        list=new ArrayList<>();
        // The first request is sent here, after pageIndex and pageSize are set and list exists.
        getGuardRecord();
        onListener();
        mSimpleCardAdapter = new SimpleCardAdapter(recyclerview, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mSimpleCardAdapter);
    }

    private void onListener() {
        home_refreshlayout.setHeaderView(new TwinklingHeaderView(getActivity()));
        home_refreshlayout.setEnableOverScroll(true);
        home_refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 0;
                getGuardRecord();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the offset by a fixed 10, which matches pageSize.
                pageIndex=pageIndex+10;
                getGuardRecord();
            }
        });
    }
    private CustomDatePicker customDatePicker1;
    private void initDatePicker() {                         //时间选择器
        String beginTime = "2010-01-01 00:00";

        // The selectable range ends at the current minute, so no future month can be chosen.
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker1 = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Stores the chosen time for the next opening of the picker, shows its yyyy-MM
                // prefix and reloads from offset 0.
                dateNow=time;
                date.setText(time.substring(0,7));
                pageIndex = 0;
                getGuardRecord();
            }
        }, beginTime, endTime);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    private void getGuardRecord() {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("caller", "User_Android");
            // The sign is the MD5 of the caller name, the text id= and the same millisecond
            // timestamp that is sent as id, followed by TagStatic.ECRET_KEY, so the id field and
            // the signature must use one value.
            json1.put("sign",
                    MD5.getStringMD5("User_Android" + "id=" + currentTimeMillis + TagStatic.ECRET_KEY));
            json2.put("ownerId",TagStatic.userInfo.getId());
            json2.put("recordType", type);
            json2.put("pageIndex",pageIndex);
            json2.put("pageSize",pageSize);
            // The date filter comes from the visible label, not from dateNow.
            json2.put("date",date.getText().toString().trim());
            json1.put("id", currentTimeMillis);
            json1.put("data", json2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, json1.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getentranceGuardRecord(body)
                .compose(RxSchedulers.<BaseRespose<BaseQuicBaen>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<BaseQuicBaen>>(getContext(), "请求中...", false) {
                    @Override
                    protected void _onNext(BaseRespose<BaseQuicBaen> userBaen) {
                        // Both animations are ended whichever of them started the request.
                        home_refreshlayout.finishRefreshing();
                        home_refreshlayout.finishLoadmore();
                        if (userBaen.success()) {
                            // Offset 0 means a refresh or a new date, so the list is replaced by a
                            // fresh copy of the page; any other offset appends to the current
                            // list.
                            if (pageIndex==0){
                                list = new ArrayList<>(userBaen.getData().getEntranceGuardRecordList());
                                mSimpleCardAdapter.setNewData(list);
                            }else {
                                list.addAll(userBaen.getData().getEntranceGuardRecordList());
                                mSimpleCardAdapter.setNewData(list);
                            }
                        } else {
                            // An unsuccessful response leaves the list unchanged and only shows
                            // the server's message.
                            Toast.makeText(getContext(), userBaen.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        home_refreshlayout.finishRefreshing();
                        home_refreshlayout.finishLoadmore();
                    }
                }));
    }

    Handler mHandler = new Handler();
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_simple_card;
    }

}

/*
 * First step of a visitor booking. The fragment fills its form from the host activity's shared
 * ApplyForModel, or from the logged-in user the first time, and shows the plate row only while
 * driving is ticked. A date picker writes the chosen day and visit period into tvVisitDate. On
 * start it also requests the company's visit periods and stores them in
 * TagStatic.companyVisitTimes. checkData and saveData are public so the host can validate the form
 * and copy it into the model.
 */
package lqm.myproject.fragment;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import lqm.myproject.activity.accretion.BookingApplyForActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.ApplyForModel;
import lqm.myproject.bean.accretion.CompanyVisitTimeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.widget.timepicker.CustomDatePicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客来访 第一步：访客信息(姓名、电话、是否自驾及车牌、来访时间、来访人数)
 */
public class BookingOneFragemt extends BaseFragment {
    /**
     * Tag for the Log calls below.
     */
    public static final String TAG = "BookingOneFragemt";
    @Bind(R.id.et_visitor_name)
    EditText etVisitorName;
    @Bind(R.id.et_visitor_mobile)
    EditText etVisitorMobile;
    @Bind(R.id.cb_is_drive)
    CheckBox cbIsDrive;
    @Bind(R.id.ll_car_layout)
    LinearLayout llCarLayout;
    @Bind(R.id.et_car_no)
    EditText etCarNo;
    @Bind(R.id.tv_visit_date)
    TextView tvVisitDate;
    @Bind(R.id.et_reservations)
    EditText etReservations;
    /**
     * Set in initView; setData, saveData, onNext and the company lookup all depend on initView
     * having run first.
     */
    private BookingApplyForActivity activity;
    /**
     * Built in initPicker, so selectTime must not fire before initView.
     */
    private CustomDatePicker datePicker;
    /**
     * Holds today's date in yyyy-MM-dd form and is the day the picker opens on.
     */
    private String date;//当前日期

    @Override
    protected void initView() {
        // Only hosted by BookingApplyForActivity, whose applyForModel and company this step uses.
        activity = (BookingApplyForActivity) getActivity();
        // Registered before setData, so a setChecked(true) there already toggles the plate row
        // through this listener.
        cbIsDrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The plate number is asked for only when the visitor drives.
                llCarLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // setData needs activity.applyForModel to be non-null, and the lookup below needs
        // activity.company.
        setData();
        initPicker();
        //获取预约进场日期
        getCompanyVisitTime(activity.company.getId());
    }

    /**
     * Coming back from step two shows what was saved; the first time the visitor is the logged-in
     * user.
     */
    private void setData() {
        // A non-empty saved visitor name is taken as the sign that this step was saved before.
        ApplyForModel applyForModel = activity.applyForModel;
        if (!Check.isEmpty(applyForModel.getVisitorName())) {
            etVisitorName.setText(applyForModel.getVisitorName());
            etVisitorMobile.setText(applyForModel.getVisitorMobile());
            // The drive flag is stored as "1" or "0"; any value other than "1", null included,
            // leaves the box unticked.
            cbIsDrive.setChecked("1".equals(applyForModel.getIsDrive()));
            etCarNo.setText(applyForModel.getCarNo());
            tvVisitDate.setText(applyForModel.getOrderTime());
            etReservations.setText(applyForModel.getReservations());
        } else if (!Check.isNull(TagStatic.userInfo)) {
            etVisitorName.setText(TagStatic.userInfo.getOwnerName());
            etVisitorMobile.setText(TagStatic.userInfo.getMobile());
        }
        // Set explicitly because setChecked calls the listener only when the state changes. An
        // untouched, unticked box therefore never reaches the listener.
        llCarLayout.setVisibility(cbIsDrive.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_book_one;
    }

    /**
     * 检查输入的数据
     */
    public boolean checkData() {
        // Checks stop at the first failure and show one toast, so their order decides which
        // message the visitor sees. Trimming makes input of spaces alone count as empty.
        if (Check.isEmpty(etVisitorName.getText().toString().trim())) {
            showShortToast("请输入访客姓名");
            return false;
        }
        if (Check.isEmpty(etVisitorMobile.getText().toString().trim())) {
            showShortToast("请输入访客手机号码");
            return false;
        }
        // Runs only after the empty check, so an empty number gets the "enter" message rather than
        // the "wrong format" one.
        if (!StringUtil.isPhoneNum(etVisitorMobile.getText().toString().trim())) {
            showShortToast("请输入正确的手机号码");
            return false;
        }
        // The plate is required only while driving is ticked; the hidden field is ignored
        // otherwise.
        if (cbIsDrive.isChecked() && Check.isEmpty(etCarNo.getText().toString().trim())) {
            showShortToast("请输入车牌号码");
            return false;
        }
        // Not trimmed, because only the picker handler writes this text.
        if (Check.isEmpty(tvVisitDate.getText().toString())) {
            showShortToast("请选择来访时间");
            return false;
        }
        // The visitor count is only checked for being non-empty; it is not parsed as a number.
        if (Check.isEmpty(etReservations.getText().toString().trim())) {
            showShortToast("请输入来访人数");
            return false;
        }
        return true;
    }

    /**
     * 保存第一步的数据到预约信息
     */
    public void saveData() {
        ApplyForModel applyForModel = activity.applyForModel;
        applyForModel.setVisitorName(etVisitorName.getText().toString().trim());
        applyForModel.setVisitorMobile(etVisitorMobile.getText().toString().trim());
        // The plate is stored as "" when driving is unticked, so a plate typed before unticking is
        // dropped.
        applyForModel.setIsDrive(cbIsDrive.isChecked() ? "1" : "0");
        applyForModel.setCarNo(cbIsDrive.isChecked() ? etCarNo.getText().toString().trim() : "");
        applyForModel.setOrderTime(tvVisitDate.getText().toString());
        applyForModel.setReservations(etReservations.getText().toString().trim());
    }

    //来访时间选择
    @OnClick(R.id.tv_visit_date)
    public void selectTime() {
        // Opens on today's date, kept in the date field.
        datePicker.show(date);
    }

    //下一步
    @OnClick(R.id.tv_next_btn)
    public void onNext() {
        // The activity checks and saves this step before it switches to step two.
        activity.swichTwoFragment();
    }

    /**
     * 来访时间选择器
     */
    private void initPicker() {
        // The pattern gives "yyyy-MM-dd HH:mm", and splitting on the space keeps only
        // "yyyy-MM-dd".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = sdf.format(new Date());
        date = time.split(" ")[0];

        // The handler's local date shadows the field, so picking a day never changes the picker's
        // opening date.
        datePicker = new CustomDatePicker(getActivity(), "请选择来访时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same result layout as the trip picker: the date first and the visit period in
                // the third part.
                String[] timeDetail = time.split(" ");
                String date = timeDetail[0];
                String preTime = timeDetail[2];
                // For example, "yyyy年MM月dd日" with period P becomes "yyyy-MM-dd P". This is the
                // same text that checkData tests and saveData stores.
                tvVisitDate.setText(date.replace("年", "-").replace("月", "-").replace("日", "") + " " + preTime);
            }
        }, "2007-01-01 00:00", "2107-12-31 23:59");
        datePicker.setSpecial(true);
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setDayIsLoop(true);// 允许天循环滚动
        datePicker.setMonIsLoop(true);// 允许月循环滚动
    }

    /**
     * 获取当前公司的可预约时间列表
     *
     * @param companyId 公司ID
     */
    private void getCompanyVisitTime(String companyId) {
        // The request envelope holds caller, a sign, an id set to the current millisecond
        // timestamp, and a data object carrying companyId.
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timeStamp = System.currentTimeMillis();
        JSONObject whole = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            whole.put("caller", "User_Android");
            // The sign is the MD5 of the caller, "id=", the timestamp and TagStatic.ECRET_KEY. It
            // must use the same timeStamp value that is put as id below.
            whole.put("sign", MD5.getStringMD5("User_Android" + "id=" + timeStamp + TagStatic.ECRET_KEY));
            whole.put("id", timeStamp);
            data.put("companyId", companyId);
            whole.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "visitorOrder/getCompanyVisitTime-->" + whole.toString());
        RequestBody body = RequestBody.create(JSON, whole.toString());

        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getCompanyVisitTime(body)
                .compose(RxSchedulers.<BaseRespose<CompanyVisitTimeBean>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<CompanyVisitTimeBean>>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<CompanyVisitTimeBean> entity) {
                        Log.e(TAG, "getCompanyVisitTime----成功-->");
                        // The picker offers the company's visit periods kept in
                        // TagStatic.companyVisitTimes.
                        if (entity.success() && !Check.isNull(entity.getData())) {
                            // Only the visitTime of each entry is kept, in server order.
                            List<CompanyVisitTimeBean.CompanyVisitTimes> countList = entity.getData().getCompanyVisitTimes();
                            // A null list leaves the previous TagStatic value in place, while an
                            // empty list replaces it with an empty one.
                            if (!Check.isNull(countList)) {
                                List<String> times = new ArrayList<>();
                                for (CompanyVisitTimeBean.CompanyVisitTimes count : countList) {
                                    times.add(count.getVisitTime());
                                }
                                TagStatic.companyVisitTimes = times;
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure is only logged, so the picker keeps whatever visit periods
                        // TagStatic already held.
                        Log.e(TAG, "getCompanyVisitTime----失败-->" + message);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The network callback above touches only TagStatic, so it
        // may still finish after this.
        ButterKnife.unbind(this);
    }
}

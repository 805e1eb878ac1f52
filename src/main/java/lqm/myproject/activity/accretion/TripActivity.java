/*
 * Collects an elderly trip booking for the company passed in the launching Intent and submits it
 * in two server steps. initView reads the company, fills the read-only name and mobile from
 * TagStatic.userInfo, sets up the date picker and fetches the company's visit times into
 * TagStatic.companyVisitTimes. Picking a date writes it into tvTripDate, and checkDate may clear
 * it again; commitTask validates the form, then asks the presenter to check the visitor. The
 * checkVisitor callback stores the result and submits an ApplyForModel built by setData, and
 * visitorOrderSuccess shows a popup whose button opens BookingListActivity and closes this screen.
 */
package lqm.myproject.activity.accretion;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.ApplyForModel;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.bean.accretion.CompanyVisitTimeBean;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.SubscribeApplyContract;
import lqm.myproject.model.accretion.SubscribeApplyModel;
import lqm.myproject.presenter.accretion.SubscribeApplyPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.InputMethodUtil;
import lqm.myproject.widget.timepicker.CustomDatePicker;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老人出行预约
 */

public class TripActivity extends BaseActivity<SubscribeApplyPresenter, SubscribeApplyModel> implements SubscribeApplyContract.View {

    private final static String TAG = TripActivity.class.getSimpleName();
    @Bind(R.id.head_img)
    HeadImageView headImg;
    @Bind(R.id.et_trip_name)
    EditText etTripName;
    @Bind(R.id.et_trip_mobile)
    EditText etTripMobile;
    @Bind(R.id.ll_mobile_number)
    LinearLayout llMobileNumber;
    @Bind(R.id.tv_trip_date)
    TextView tvTripDate;
    @Bind(R.id.et_trip_reasons)
    EditText etTripReasons;
    @Bind(R.id.ll_content_layout)
    LinearLayout llContentLayout;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * Set only by the checkVisitor callback; setData reads its company id, so setData can build a
     * model only after that callback has run.
     */
    private CheckVisitor checkVisitor;
    /**
     * Read from the Intent in initView; its id drives the visit-time request and is handed on to
     * BookingListActivity from the popup button.
     */
    public CompanyBean.Company company;
    private CustomDatePicker datePicker, timePicker;
    private String time;//当前时间
    private String date;//当前日期
    BasePopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip;
    }

    /**
     * 获取传递数据的内容
     */
    private void getIntentMsg() {
        // The extras must carry a CompanyBean.Company under the key "Company"; initView calls this
        // first because getCompanyVisitTime needs company.getId().
        company = (CompanyBean.Company) getIntent().getExtras().getSerializable("Company");
    }

    @Override
    protected void initView() {
        getIntentMsg();
        InputMethodUtil.hintEditKeyBord(TripActivity.this, etTripName);
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("老人出行");
        // Sets the shared reason type to "oldAge" before any submit. commitTask passes this value
        // to checkVisitor; onDestroy sets it back to "staff" for the visit booking.
        TagStatic.REASONS_TYPE = "oldAge";
        // The avatar URL is the HostType.INAGES prefix plus the "faceUrl" value from shared
        // preferences; header_icon shows while loading and on failure.
        Picasso.with(TripActivity.this).load(HostType.INAGES + SPUtils.getSharedStringData(TripActivity.this, "faceUrl"))
                .placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(headImg);
        initPicker();
        //获取预约进场日期
        getCompanyVisitTime(company.getId());
        // The two fields are filled only when TagStatic.userInfo is set; otherwise they stay empty
        // and checkData stops at its first check.
        etTripName.setEnabled(false);//老人姓名不可点击修改
        etTripMobile.setEnabled(false);//手机号码不可点击修改
        if (!Check.isNull(TagStatic.userInfo)) {
            etTripName.setText(TagStatic.userInfo.getOwnerName());
            etTripMobile.setText(TagStatic.userInfo.getMobile());
        }
    }

    /**
     * 检查输入的数据
     */
    private boolean checkData() {
        // Fields are checked in form order and only the first empty one is reported; the date
        // counts as empty after checkDate has cleared it.
        if (Check.isEmpty(etTripName.getText().toString())) {
            showShortToast("请填写用户名");
            return false;
        } else if (Check.isEmpty(etTripMobile.getText().toString())) {
            showShortToast("请输入手机号码");
            return false;
        } else if (Check.isEmpty(tvTripDate.getText().toString())) {
            showShortToast("请选择出行时间");
            return false;
        } else if (Check.isEmpty(etTripReasons.getText().toString())) {
            showShortToast("请输入出行事由");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_trip_date)
    public void selectTime() {
        // Opens the picker at today's date, which initPicker stored in date as the part before the
        // space.
        datePicker.show(date);
    }

    /**
     * 出行时间选择器
     */
    private void initPicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // With the pattern "yyyy-MM-dd HH:mm", splitting at the single space leaves only the
        // "yyyy-MM-dd" part in date.
        time = sdf.format(new Date());
        date = time.split(" ")[0];

        datePicker = new CustomDatePicker(this, "请选择出行时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's result is split on spaces: token 0 is the date, token 2 is the time
                // part written to the field, and token 1 is not used.
                String[] timeDetail = time.split(" ");
                String date = timeDetail[0];
                String preTime = timeDetail[2];
                // Year and month markers become dashes and the day marker is dropped, so
                // "yyyy年MM月dd日" becomes "yyyy-MM-dd" before the time token is appended.
                tvTripDate.setText(date.replace("年", "-").replace("月", "-").replace("日", "") + " " + preTime);
                checkDate();
            }
        }, "2007-01-01 00:00", "2107-12-31 23:59");
        datePicker.setSpecial(true);
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setDayIsLoop(true);// 允许天循环滚动
        datePicker.setMonIsLoop(true);// 允许月循环滚动
    }

    /**
     * 检查所选择的时间是否有效
     */
    private void checkDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The field holds "date time" as written by the picker handler, so dateTime[0] is the date
        // and dateTime[1] is the time token.
        String dateTime[] = tvTripDate.getText().toString().split(" ");
        // Only the piece after the first dash of the time token is kept; a token of the form "a-b"
        // contributes "b".
        String time = dateTime[1].split("-")[1];
        // The rebuilt "date time" string is compared with the current time in "yyyy-MM-dd HH:mm"
        // form.
        boolean isDate2Bigger = TimeUtil.isDate2Bigger(dateTime[0].replace("年", "-").replace("月", "-").replace("日", "") + " " + time, sdf.format(new Date(System.currentTimeMillis())));
        // Shows a warning and clears the field, so the chosen time cannot be submitted.
        if (isDate2Bigger) {
            showShortToast("选择时间无效，请从新选择");
            tvTripDate.setText("");
        }
    }

    /**
     * 设置填充数据
     */
    private ApplyForModel setData() {
        // Returns null when no user is stored, so no ApplyForModel is built without an owner id.
        if (Check.isNull(TagStatic.userInfo)) {
            return null;
        }
        ApplyForModel applyForModel = new ApplyForModel();
        applyForModel.setOwnerId(TagStatic.userInfo.getId());
        // checkVisitor must already be set by the checkVisitor callback before this line runs.
        applyForModel.setOrderCompany(checkVisitor.getCompanyId());
        applyForModel.setVisitorMobile(etTripMobile.getText().toString());
        applyForModel.setVisitorName(etTripName.getText().toString());
        // The picker handler has already replaced the date markers, so for picker-set text these
        // replacements leave the value unchanged.
        applyForModel.setOrderTime(tvTripDate.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));
        applyForModel.setReservations(etTripReasons.getText().toString());
        // The type comes from the shared TagStatic.roomType, and the seek name repeats the visitor
        // name.
        applyForModel.setType(TagStatic.roomType);
        applyForModel.setSeekName(etTripName.getText().toString());
        return applyForModel;
    }

    /**
     * 检查输入后校验访客信息
     **/
    @OnClick(R.id.tv_trip_commit_btn)
    public void commitTask() {
        if (checkData()) {
            // Only the first of two server steps; the presenter reports back through checkVisitor
            // on success or checkVisitorFail otherwise.
            mPresenter.checkVisitor(etTripName.getText().toString(), TagStatic.REASONS_TYPE);
        }
    }

    /**
     * 获取当前公司的可预约时间列表
     *
     * @param companyId 公司ID
     */
    private void getCompanyVisitTime(String companyId) {
        //封装数据信息
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        // The same timestamp serves as the request id and inside the signed string, so both fields
        // always carry one value.
        long timeStamp = System.currentTimeMillis();
        JSONObject whole = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            whole.put("caller", "User_Android");
            // The signature is the MD5 of the caller name, the text "id=", the timestamp and
            // TagStatic.ECRET_KEY joined in that order.
            whole.put("sign", MD5.getStringMD5("User_Android" + "id=" + timeStamp + TagStatic.ECRET_KEY));
            whole.put("id", timeStamp);

            data.put("companyId", companyId);
            whole.put("data", data);
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        Log.e(TAG, "visitorOrder/getCompanyVisitTime-->" + whole.toString());
        RequestBody body = RequestBody.create(JSON, whole.toString());

        RxManager rxManager = new RxManager();
        rxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getCompanyVisitTime(body)
                .compose(RxSchedulers.<BaseRespose<CompanyVisitTimeBean>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<CompanyVisitTimeBean>>(this, "", false) {
                    @Override
                    protected void _onNext(BaseRespose<CompanyVisitTimeBean> entity) {
                        Log.e(TAG, "getCompanyVisitTime----成功-->");
                        // Each level is null-checked; a non-null list, even an empty one, replaces
                        // TagStatic.companyVisitTimes with its visitTime strings in server order.
                        if (entity.success() && !Check.isNull(entity.getData())) {
                            CompanyVisitTimeBean companyVisitTimeBean = entity.getData();
                            if (!Check.isNull(companyVisitTimeBean)) {
                                List<CompanyVisitTimeBean.CompanyVisitTimes> countList = companyVisitTimeBean.getCompanyVisitTimes();

                                if (!Check.isNull(countList)) {
                                    List<String> times = new ArrayList<>();
                                    for (CompanyVisitTimeBean.CompanyVisitTimes count : countList) {
                                        times.add(count.getVisitTime());
                                    }
                                    TagStatic.companyVisitTimes = times;
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are only logged, leaving any earlier
                        // TagStatic.companyVisitTimes unchanged.
                        Log.e(TAG, "getCompanyVisitTime----失败-->" + message);
                    }
                })
        );
    }


    /**
     * Required by SubscribeApplyContract.View; nothing on this screen uses the relationship data.
     */
    @Override
    public void crowdRelationShip(CrowdRelationShipBean bean) {

    }

    @Override
    public void visitorOrderSuccess() {
        // Called after addVisitorOrderNew succeeds; the popup is the only way forward from here.
        showPopupWindow();
    }

    private void showPopupWindow() {
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_single_btn_dialog);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }

            @Override
            public View getClickToDismissView() {
                return null;
            }
        };
        TextView title = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_title);
        TextView content = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_content);
        TextView btn = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);
        title.setText("出行预约");
        // setData is rebuilt here to read the order time, which is split at the space between the
        // date and the time token.
        String[] str = setData().getOrderTime().split(" ");
        content.setText("您已成功预约" + str[0] + "," + str[1] + "\n出行，请等待审核通知");
        btn.setText("确认");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup, opens the booking list for the same company, and finishes
                // so Back does not return to the submitted form.
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("companyId", company.getId());
                startActivity(BookingListActivity.class, bundle);
                finish();
            }
        });
        // Outside taps and the back key are both disabled, so the confirm button is the only way
        // to close the popup.
        popupWindow.setDismissWhenTouchOutside(false);
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.setBackPressEnable(false);
        popupWindow.showPopupWindow();
    }

    @Override
    public void checkVisitor(CheckVisitor checkVisitor) {
        // Stored before setData runs because setData reads checkVisitor.getCompanyId(); setData is
        // called twice here, each call building a fresh model from the current fields.
        this.checkVisitor = checkVisitor;
        if (!Check.isNull(setData()))
            mPresenter.addVisitorOrderNew(setData());
    }

    @Override
    public void checkVisitorFail() {
        // Shown when the visitor check fails; no order is sent in that case.
        showShortToast("尚未登记资料，暂时无法预约.");
    }

    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TagStatic.REASONS_TYPE = "staff";
    }
}

/*
 * Lets a signed-in user who holds a property with owner type "1" invite another person to it,
 * identified by mobile number, with an identity, an optional remark and an optional validity
 * period. initView asks the presenter for the user's apartments, and getOwnersAps filters them and
 * selects the first. A pause in typing the mobile number triggers a server check that sets
 * isCheck. nextTab runs checkData and then swaps to a second layout showing the mobile and remark.
 * tvNextSummit sends a signed JSON body with the selected apartment, mobile, remark, ownerType and
 * the start and end strings, and closes the screen on success. A shared type field tells the date
 * picker callback whether it is filling the start or the end time.
 */
package lqm.myproject.activity.accretion;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.briverex.utils.HttpRequest;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.HouseAttestationContract;
import lqm.myproject.model.HouseAttestationModel;
import lqm.myproject.presenter.HouseAttestationPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.widget.ListPopup;
import lqm.myproject.widget.timepicker.DeCustomDatePicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的业主认证
 */

public class PropertyAuthActivity extends BaseActivity<HouseAttestationPresenter,HouseAttestationModel>
        implements HouseAttestationContract.View {
    @Bind(R.id.top_bar)
    View topBar;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_hint_txt)
    TextView tvHintTxt;
    @Bind(R.id.tv_invite_property)
    TextView tvInviteProperty;
    @Bind(R.id.et_invite_mobile)
    EditText etInviteMobile;
    @Bind(R.id.tv_invite_identity)
    TextView tvInviteIdentity;
    /**
     * The remark is typed here and copied into tvNextRemark by showView, which is where the
     * submission reads it.
     */
    @Bind(R.id.tv_invite_remark)
    EditText tvInviteRemark;
    @Bind(R.id.tv_invite_effect_date)
    TextView tvInviteEffectDate;
    @Bind(R.id.tv_invite_lose_date)
    TextView tvInviteLoseDate;
    //提示信息
    @Bind(R.id.ll_msg_layout)
    LinearLayout llMsgLayout;
    @Bind(R.id.iv_check_img)
    ImageView ivCheckImg;
    @Bind(R.id.tv_check_txt)
    TextView tvCheckTxt;
    @Bind(R.id.tv_check_describe)
    TextView tvCheckDescribe;
    @Bind(R.id.ll_check_layout)
    LinearLayout llCheckLayout;
    @Bind(R.id.ll_msg_main_layout)
    LinearLayout llMsgMainLayout;
    @Bind(R.id.tv_check_date)
    TextView tvCheckDate;

    //下一步
    @Bind(R.id.older_order_layout)
    LinearLayout olderOrderLayout;
    @Bind(R.id.tv_next_property)
    TextView tvNextProperty;
    @Bind(R.id.ll_next_layout)
    LinearLayout llNextLayout;
    @Bind(R.id.tv_next_summit)
    TextView tvNextSummit;
    @Bind(R.id.older_next_layout)
    LinearLayout olderNextLayout;

    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.tv_network_describe)
    TextView tvNetworkDescribe;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    @Bind(R.id.tv_next_remark)
    TextView tvNextRemark;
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
     * Holds only the apartments whose apOwnerType is "1", and is rebuilt on each getOwnersAps
     * response.
     */
    private List<HouseBean.House> listHouse = new ArrayList<HouseBean.House>();
    /**
     * The apartment the user has currently selected from listHouse; it stays null until
     * getOwnersAps finds at least one apartment, and the mobile check and the submission both read
     * its id.
     */
    private HouseBean.House house;
    /**
     * A new picker is created by initPicker on every date click.
     */
    private DeCustomDatePicker datePicker;
    /**
     * The current time formatted as yyyy-MM-dd HH:mm, used as the picker's starting value.
     */
    private String time;
    private DeCustomDatePicker timePicker;
    /**
     * 0 routes the picker result to the start time, -1 to the end time.
     */
    private int type;
    /**
     * Result of the latest server verification of the mobile number; checkData will not advance
     * while it is false.
     */
    private boolean isCheck = false;
    private ListPopup identityListPopup;
    /**
     * Identity labels loaded from R.array.identity_item in initView; a list position indexes both
     * this array and ownerType.
     */
    private String[] items;
    /**
     * Set to the list position plus 2, so position 0 gives 2 and position 1 gives 3.
     */
    private int ownerType;
    private ListPopup listPopup;
    /**
     * The picked start time with ":00" appended, in the form yyyy-MM-dd HH:mm:ss; it is null until
     * picked and is then sent as is.
     */
    private String effectiveStartTime;
    private String effectiveEndTimeTime;
    /**
     * Reflects only the most recent start or end pick, not both together.
     */
    private boolean isTimeLegal = false;
    private static final String TAG = "PropertyAuthActivity";

    /**
     * Prepares the icon and the text of the no-permission overlay ("You have no permission, please
     * contact the property management center") while keeping the overlay hidden; getOwnersAps
     * shows it when no eligible apartment exists.
     */
    private void initEmptyView() {
        tvText.setVisibility(View.GONE);
        tvIcon.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("您没有权限，请联系物业管理中心");
        rlNodata.setVisibility(View.GONE);
        tvBtn.setVisibility(View.GONE);
        tvIcon.setBackground(getResources().getDrawable(R.mipmap.property_default));
    }


    @Override
    protected void initView() {
        initEmptyView();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("物业授权");
        // Without a signed-in user, the method returns before loading apartments, identity labels
        // or the mobile watcher.
        if (Check.isNull(TagStatic.userInfo))return;
        // The response arrives asynchronously in getOwnersAps, which fills listHouse and house.
        mPresenter.getOwnersAps(TagStatic.userInfo.getId());
        items =  getResources().getStringArray(R.array.identity_item);
        // Preselects the first identity, so ownerType starts at 2.
        setIdentity(0);
        //监听手机号
        etInviteMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending check and schedules a fresh one 1000 ms later, so
                // the server is contacted only after a one-second pause in typing.
                checkMobileHandler.removeCallbacks(checkMobileRunnable);
                checkMobileHandler.postDelayed(checkMobileRunnable,1000);
            }
        });

        //拦截点击事件
        rlNodata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the form under the visible overlay
                // cannot be used.
                return true;
            }
        });
    }
    /**
     * Handler() binds to the looper of the thread that builds the activity, so the runnable runs
     * on that thread.
     */
    Handler checkMobileHandler = new Handler();
    Runnable checkMobileRunnable = new Runnable() {
        @Override
        public void run() {
            tvHintTxt.setText("");
            String checkMobile = etInviteMobile.getText().toString();
            if (TextUtils.isEmpty(checkMobile))return;
            // Only an 11-character entry that passes isPhoneNum is checked, and only once an
            // apartment is selected; otherwise nothing is sent and isCheck keeps its previous
            // value.
            if(checkMobile.length() == 11){
                if (StringUtil.isPhoneNum(checkMobile)){
                    if (house != null) checkMobile(house.getId(),checkMobile);
                }
            }
        }
    };

    //验证手机号
    private void checkMobile(String apartmentId, String checkMobile) {
        // Posts the apartment id and the mobile number to testimony/verifyTenement; the result
        // sets isCheck, which checkData reads later.
        tvHintTxt.setText("");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("apartmentId", apartmentId);
            jsonObject.put("mobile", checkMobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("checkMobile:", jsonObject.toString());
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.postJsonData("testimony/verifyTenement", jsonObject, new HttpRequest.HttpResultCallback() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                try {
                    Log.e("checkMobile", jsonObject.toString());
                    // A code equal to the literal string "200000" sets isCheck and hides the hint;
                    // any other code clears isCheck and shows the server's message field.
                    if ("200000".equals(jsonObject.get("code"))) {
                        isCheck = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvHintTxt.setVisibility(View.INVISIBLE);
                            }
                        });
                    } else {
                        isCheck = false;
                        tvHintTxt.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tvHintTxt.setText(jsonObject.getString("message"));
                                    tvHintTxt.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                // A failed request only logs, so isCheck keeps whatever value the last successful
                // response set.
                Log.e("checkMobile", "onFailure...");
            }

        });

    }

    @OnClick(R.id.tv_invite_property)
    public void selectProperty() {
        // With no eligible apartment, a toast says the user has no property; otherwise the chooser
        // opens.
        if(Check.isEmpty(listHouse)){
            showShortToast("您还没有物业");
        }else {
            showPopupWindow();
        }

    }
    @OnClick(R.id.tv_invite_identity)
    public void selectIdentity() {
        // A fresh popup is built from items on every click, so its positions always match items.
        ListPopup.Builder builder = new ListPopup.Builder(this);
        for (int i = 0; i < items.length; i++) {
            builder.addItem(i,items[i]);
        }
        identityListPopup =  builder.build();
        identityListPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setIdentity(position);
                    }
                });
                identityListPopup.dismiss();
                identityListPopup.initExitAnimator();
            }
        });
        identityListPopup.setPopupWindowFullScreen(true);
        identityListPopup.showPopupWindow();
    }
    /**
     * position must lie within items; ownerType and the label shown are updated together.
     */
    private void setIdentity(int position) {
        ownerType = position+2;
        tvInviteIdentity.setText(items[position]);
    }

    @Override
    public void getOwnersAps(HouseBean houseBean) {
        // A null response shows the overlay and leaves listHouse as it was.
        if(Check.isNull(houseBean)){
            rlNodata.setVisibility(View.VISIBLE);
        }else {
            // Clearing first keeps repeated responses from duplicating entries.
            listHouse.clear();

            for (HouseBean.House house:houseBean.getApartments()) {
                if("1".equals(house.getApOwnerType())){
                    listHouse.add(house);
                }
            }

            if(Check.isEmpty(listHouse)){
                rlNodata.setVisibility(View.VISIBLE);
            }else {
                rlNodata.setVisibility(View.GONE);
                // The first eligible apartment is selected automatically, so house is non-null
                // whenever the overlay is hidden.
                setProperty(0);
            }
        }

    }

    private void setProperty(int position) {
        // position must be a valid index into listHouse.
        house = listHouse.get(position);
        tvInviteProperty.setText(listHouse.get(position).getPropertyName());
    }

    //物业选择
    private void showPopupWindow() {
        // The popup lists the apartments by property name, in listHouse order, so a clicked
        // position maps straight back to the same entry.
        ListPopup.Builder builder = new ListPopup.Builder(this);
        for (int i = 0; i < listHouse.size(); i++) {
            builder.addItem(i,listHouse.get(i).getPropertyName());
        }
        listPopup =  builder.build();
        listPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selecting an apartment re-runs the mobile verification at once, because the
                // server check uses the apartment id.
                setProperty(position);
                listPopup.dismiss();
                listPopup.initExitAnimator();
                //检查手机号
                tvHintTxt.setText("");
                String checkMobile = etInviteMobile.getText().toString();
                if (TextUtils.isEmpty(checkMobile))return;
                if(checkMobile.length() == 11){
                    if (StringUtil.isPhoneNum(checkMobile)){
                        checkMobile(house.getId(),checkMobile);
                    }else {
                        // Unlike the typing path, this path shows a toast when an 11-character
                        // entry fails isPhoneNum.
                        showShortToast("请输入正确的手机号码");
                    }
                }
            }
        });
        listPopup.setPopupWindowFullScreen(true);
        listPopup.showPopupWindow();

    }

    private boolean checkData() {
        // Checks run in order and the first failure shows its message and returns false: property,
        // mobile present, mobile format, server verification, identity, then dates.
        String houseName = tvInviteProperty.getText().toString();
        if(Check.isEmpty(houseName)){
            showShortToast("您还没有选择物业哟");
            return false;
        }
        String mobile = etInviteMobile.getText().toString();
        if(Check.isEmpty(mobile)){
            showShortToast("您还没有填写手机号码哟");
            return false;
        }
        if(!StringUtil.isPhoneNum(etInviteMobile.getText().toString())){
            showShortToast("请输入正确的手机号码");
            return false;
        }
        if(!isCheck){
            // The hint shown here keeps whatever text the last mobile check or date pick left in
            // it.
            tvHintTxt.setVisibility(View.VISIBLE);
            return false;
        }
        String identity = tvInviteIdentity.getText().toString();
        if (Check.isEmpty(identity)){
            showShortToast("您还没有选择身份哟");
            return false;
        }
        String identify = tvInviteIdentity.getText().toString();
        if (Check.isEmpty(identify)){
            showShortToast("您还没有选择身份哟");
            return false;
        }
        //判断时间的逻辑
        if(!Check.isEmpty(tvInviteEffectDate.getText().toString())){
            if (Check.isEmpty(tvInviteLoseDate.getText().toString())){
                tvHintTxt.setText("请选择失效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
            if (!isTimeLegal) {
                tvHintTxt.setText("请重新选择失效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
            if (!isTimeLegal){
                tvHintTxt.setText("请重新选择生效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
        }

        if(!Check.isEmpty(tvInviteLoseDate.getText().toString())){
            if (Check.isEmpty(tvInviteEffectDate.getText().toString())){
                tvHintTxt.setText("请选择生效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
            if (!isTimeLegal) {
                tvHintTxt.setText("请重新选择生效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
            if (!isTimeLegal){
                tvHintTxt.setText("请重新选择失效时间!");
                tvHintTxt.setVisibility(View.VISIBLE);
                return false;
            }
        }


        // Passing every check hides the hint before the form switches.
        tvHintTxt.setVisibility(View.INVISIBLE);
        return true;

    }

    //邀请提交
    @OnClick(R.id.tv_next_summit)
    public void tvNextSummit(){
        // The remark is read from tvNextRemark, which showView filled, and the start and end
        // values are null when no dates were picked.
        confirmInvite(
                house.getId(),
                etInviteMobile.getText().toString(),
                tvNextRemark.getText().toString(),
                effectiveStartTime,
                effectiveEndTimeTime);
    }

    //下一步
    @OnClick(R.id.tv_check_date)
    public void nextTab(){
        // Only a form that passes checkData moves to the second layout.
        if(checkData()){
            showView(false);
        }
    }

    /**
     * 切换UI
     * @param flag
     */
    private void showView(boolean flag) {
        // true shows the first form and false the summary; either way the mobile and remark are
        // copied into the summary views.
        olderOrderLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        olderNextLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvNextProperty.setText(etInviteMobile.getText().toString());
        tvNextRemark.setText(tvInviteRemark.getText().toString());

    }

    //添加生效时间
    @OnClick(R.id.tv_invite_effect_date)
    public void tvInviteEffectDate(){
        // type is set before the picker opens so the callback writes the start time.
        initPicker();
        this.type = 0;
        datePicker.show(time);
    }

    //添加失效时间
    @OnClick(R.id.tv_invite_lose_date)
    public void tvInviteLoseDate(){
        initPicker();
        // An end time needs a start time first, because its check compares against
        // effectiveStartTime.
        if (Check.isEmpty(tvInviteEffectDate.getText().toString())){
            showShortToast("请您先选择生效时间");
            return;
        }
        this.type = -1;
        datePicker.show(time);
    }

    private void initPicker() {
        // This format both produces the picker's starting value and later parses picked values.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        time  = dateFormat.format(new Date());
        datePicker = new DeCustomDatePicker(this, "请选择预约时间", new DeCustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                time.split(" ");
                // Turns the picker's year, month, day, hour and minute markers into the yyyy-MM-dd
                // HH:mm form used by the fields and the parsing below.
                time = time.replace("年", "-").replace("月", "-").replace("日", "").replace("时", ":").replace("分", "");
                if (type == 0) { //选择生效时间

                    tvInviteEffectDate.setText(time);
                    SimpleDateFormat dateFormatTwo = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String date = dateFormatTwo.format(new Date(System.currentTimeMillis()));
                    // The picked start time is compared with the current time through
                    // TimeUtil.isDate2Bigger, and isTimeLegal takes the result.
                    if (TimeUtil.isDate2Bigger(date,time)){
                        isTimeLegal = true;
                    }else {
                        isTimeLegal = false;
                        tvHintTxt.setText("请重新选择生效时间!");
                    }

                    StringBuffer buffer = new StringBuffer(time);
                    effectiveStartTime = buffer.append(":00").toString();
                } else if (type == -1) { //选择失效时间
                    tvInviteLoseDate.setText(time);
                    // The end time is compared with effectiveStartTime; its trailing ":00" is
                    // ignored when parsing, and an end equal to the start is also rejected.
                    if (TimeUtil.isDate2Bigger(effectiveStartTime,time)){
                        try {
                            Date date = dateFormat.parse(time);
                            Date date1 = dateFormat.parse(effectiveStartTime);
                            if (date.equals(date1)){
                                //相同
                                isTimeLegal = false;
                                tvHintTxt.setText("请重新选择失效时间!");
                            }else {
                                isTimeLegal = true;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }else {
                        isTimeLegal = false;
                        tvHintTxt.setText("请重新选择失效时间!");
                    }
                    StringBuffer buffer = new StringBuffer(time);
                    effectiveEndTimeTime = buffer.append(":00").toString();
                }
                // The hint is hidden after a legal pick and shown after an illegal one.
                tvHintTxt.setVisibility(isTimeLegal ? View.INVISIBLE:View.VISIBLE);
            }
        }, "2007-01-01 00:00", "2107-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        datePicker.setSpecial(false);
        datePicker.showSpecificTime(true); // 显示时和分

        datePicker.setIsLoop(false);   //天数是循环显示的不是
        datePicker.setDayIsLoop(true);   //日期是循环的不是
        datePicker.setMonIsLoop(true);   //月是循环的不是
        datePicker.setHourIsLoop(true);   //时是循环的不是
        datePicker.setMinIsLoop(true);   //分是循环的不是
    }

    private void confirmInvite(final String houseId, String mobile, String remark, String startTime, String endTime) {
        // Builds an envelope of caller, sign, id and data, where id is the current time in
        // milliseconds and sign is the MD5 of the caller name, "id=", that same time and a
        // constant from TagStatic, so the sign and id must come from one timestamp.
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json;charset=utf-8");
        long currentTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject dataJsonObj = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            String sign = MD5.getStringMD5("User_Android" + "id=" + currentTime + TagStatic.ECRET_KEY);
            jsonObject.put("sign", sign);
            jsonObject.put("id", currentTime);
            dataJsonObj.put("apartmentId", houseId);
            dataJsonObj.put("mobile", mobile);
            dataJsonObj.put("remark", remark);
            dataJsonObj.put("ownerType", ownerType);
            dataJsonObj.put("effectiveStartTime", startTime);
            dataJsonObj.put("effectiveEndTime", endTime);
            jsonObject.put("data", dataJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "testimony/addTenement-->" + jsonObject.toString());

        // The whole envelope is sent as a JSON body labelled with a UTF-8 charset.
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN,
                jsonObject.toString()
        );
        RxManager rxManager = new RxManager();
        // The request runs through the common host's addTenement call; io_main is the scheduler
        // transformer applied before the subscriber receives the result.
        rxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .addTenement(body)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new RxSubscriber<BaseRespose>(this,"正在提交...",true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // Success shows a confirmation toast and closes the screen; a failed
                        // response or an error shows a failure toast and keeps the form.
                        if (baseRespose.success()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShortToast("邀请成功");
                                }
                            });
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShortToast("邀请失败");
                                }
                            });
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showShortToast("邀请失败");
                            }
                        });
                    }
                }));

    }

    /**
     * Bound to return_left, the only click target here with no matching field.
     */
    @OnClick(R.id.return_left)
    public void back(){
        finish();
    }


    @Override
    public int getLayoutId() {
        // The ids bound above must all exist in this layout.
        return R.layout.activity_property_auth_new;
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void deleteOwnerAp(BaseRespose<Object> objectBaseRespose) {

    }
}

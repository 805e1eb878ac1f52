/*
 * Shows one message whose type and data arrive in the intent extras. Type 2 shows the title, time
 * and text in a plain panel. Type 1 parses the message text as JSON into a house-authorization
 * request and shows it in a card with pass and reject buttons. initView reads the extras, fills
 * the views for the type, then asks the presenter to update the message's status. Tapping pass or
 * reject records the choice and sends a check request through the presenter. The View callbacks
 * upDataTenementCheckSuccess and upDataTenementCheckFail then swap the buttons for a coloured
 * result label.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.HouseAuthorizeBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.MessagerDetailContract;
import lqm.myproject.model.MessagerDetailModel;
import lqm.myproject.presenter.MessagerDetailPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.widget.AutoTextView;

public class MessagerDetailsActivity extends BaseActivity<MessagerDetailPresenter, MessagerDetailModel> implements MessagerDetailContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;//返回左图标
    @Bind(R.id.title_text)
    TextView titleText;//标题
    @Bind(R.id.tv_auto_details)
    AutoTextView tvAutoDetails;//消息
    @Bind(R.id.tv_auto_details_title)
    TextView tvAutoDetailsTitle;//消息标题
    @Bind(R.id.tv_auto_details_time)
    TextView tvAutoDetailsTime;//消息日期
    @Bind(R.id.tv_house_detail_msg)
    LinearLayout tvHouseDetailMsg;
    @Bind(R.id.tv_detail_apply)//申请人
            TextView tvDetailApply;
    @Bind(R.id.tv_detail_propert)//申请哪届物业
            TextView tvDetailPropert;
    @Bind(R.id.tv_detail_date)//申请时间
            TextView tvDetailDate;
    @Bind(R.id.btn_sys_detail_pass)//通过
            TextView btnSysDetailPass;
    @Bind(R.id.btn_sys_detail_reject)//驳回
            TextView btnSysDetailReject;
    @Bind(R.id.cv_system_detail)//系统消息详情
            CardView cvSystemDetail;
    @Bind(R.id.tv_detail_title)
    TextView tvMsgDetailsTitle;
    @Bind(R.id.tv_msg_detail_passOrReject)
    TextView tvMsgPassOrReject;
    @Bind(R.id.ll_msg_btn)
    LinearLayout llMsgBtn;

    /**
     * setDetailsData handles only 1 and 2. Any other value leaves both panels as the layout sets
     * them.
     */
    private int type; //消息类型
    /**
     * Holds "pass" or "reject". It is first read from the extras and then overwritten by a button
     * tap, and upDataTenementCheckSuccess reads it to pick the label.
     */
    private String passOrReject;


    private InformBean.Inform inform;
    /**
     * Parsed from inform's message for type 1 only; the button handlers read their ids from it.
     */
    private HouseAuthorizeBean houseAuthorizeBean;

    public void getIntentMsg() {
        Bundle intent = getIntent().getExtras();
        // A missing "type" extra reads as 0, which matches neither handled type.
        type = intent.getInt("type");
        passOrReject = intent.getString("passOrReject");
        inform = (InformBean.Inform) intent.getSerializable("inform");
    }


    @Override
    protected void initView() {
        getIntentMsg();
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText(getResources().getString(R.string.msg_details));
        setDetailsData();
        // Runs after the views are filled, passing this activity and the inform taken from the
        // extras.
        updateMessageStatus();
    }

    private void updateMessageStatus() {
        mPresenter.updateMessageStatus(this, inform);
    }


    private void setDetailsData() {
        if (type == 2) {
            tvHouseDetailMsg.setVisibility(View.VISIBLE);
            cvSystemDetail.setVisibility(View.GONE);

            tvAutoDetailsTitle.setText(inform.getTitle());
            tvAutoDetailsTime.setText(inform.getPushTime());
            tvAutoDetails.setText(inform.getMessage());
        } else if (type == 1) {
            tvHouseDetailMsg.setVisibility(View.GONE);
            cvSystemDetail.setVisibility(View.VISIBLE);

            String message = inform.getMessage();
            Gson gson = new Gson();
            // For type 1, the message body is JSON for HouseAuthorizeBean, and Gson maps the
            // matching keys onto its fields.
            houseAuthorizeBean = gson.fromJson(message, HouseAuthorizeBean.class);
            tvDetailApply.setText(houseAuthorizeBean.getApplyPer());
            tvDetailPropert.setText(houseAuthorizeBean.getApproveHouse());
            tvMsgDetailsTitle.setText(inform.getTitle());
            tvDetailDate.setText(houseAuthorizeBean.getApplyTime());
            if (!Check.isNull(inform)) {
                // Status "1" goes to upDataTenementCheckSuccess, which shows the green label only
                // when the passOrReject extra is "pass" and the rejected label when it is
                // "reject". "2" shows rejected and "5" shows expired. Any other status shows the
                // buttons.
                if ("1".equals(inform.getTestimonystatus())) {
                    upDataTenementCheckSuccess();

                } else if ("2".equals(inform.getTestimonystatus())) {
                    upDataTenementCheckFail();

                } else if ("5".equals(inform.getTestimonystatus())) {
                    //过期
                    outOfDate();
                } else {
                    llMsgBtn.setVisibility(View.VISIBLE);
                    tvMsgPassOrReject.setVisibility(View.GONE);
                }
            }


        }
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_sys_detail_pass)
    public void onPropertyPass() {
        // Does nothing while TagStatic.userInfo is unset, because its id is sent as the checker.
        if (Check.isNull(TagStatic.userInfo)) return;
        // Set before the request so the success callback knows which label to show.
        passOrReject="pass";
        // Status "1" requests approval, using the owner, apartment and message ids from the parsed
        // bean.
        mPresenter.tenementCheck(houseAuthorizeBean.getOwneId(), houseAuthorizeBean.getApartmentId(), "1", houseAuthorizeBean.getMessageId(), TagStatic.userInfo.getId());
    }

    @OnClick(R.id.btn_sys_detail_reject)
    public void onPropertyReject() {
        if (Check.isNull(TagStatic.userInfo)) return;
        passOrReject = "reject";
        // The same request with status "2" asks for rejection.
        mPresenter.tenementCheck(houseAuthorizeBean.getOwneId(), houseAuthorizeBean.getApartmentId(), "2", houseAuthorizeBean.getMessageId(), TagStatic.userInfo.getId());
    }


    @Override
    public void upDataTenementCheckSuccess() {
        // Picks the label from the choice recorded in passOrReject: "pass" shows the green
        // approved text and "reject" reuses the rejected view.
        if ("pass".equals(passOrReject)) {
            llMsgBtn.setVisibility(View.GONE);
            tvMsgPassOrReject.setVisibility(View.VISIBLE);
            tvMsgPassOrReject.setText("已通过,授权");
            tvMsgPassOrReject.setTextColor(getResources().getColor(R.color.green));
        } else if ("reject".equals(passOrReject)) {
            upDataTenementCheckFail();
        } else if ("reject".equals(passOrReject)) {
            outOfDate();
        }


    }

    @Override
    public void upDataTenementCheckFail() {
        // Hides the pass and reject buttons and shows the rejection label in the app_red colour.
        llMsgBtn.setVisibility(View.GONE);
        tvMsgPassOrReject.setVisibility(View.VISIBLE);
        tvMsgPassOrReject.setText("不通过,驳回");
        tvMsgPassOrReject.setTextColor(getResources().getColor(R.color.app_red));
    }

    /**
     * Hides the buttons and shows the expired label in the color4 colour.
     */
    public void outOfDate() {
        llMsgBtn.setVisibility(View.GONE);
        tvMsgPassOrReject.setVisibility(View.VISIBLE);
        tvMsgPassOrReject.setText("已过期");
        tvMsgPassOrReject.setTextColor(getResources().getColor(R.color.color4));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_details;
    }


}

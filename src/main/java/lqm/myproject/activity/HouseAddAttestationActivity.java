/*
 * Collects a community, a building and room, and an owner-or-resident identity, then passes
 * ownerType, apartmentId and the user id to the presenter. Picks made on other screens arrive as
 * EventBean posts through EventBus and are handled by setData and getEventDat. The identity comes
 * from a CustomPopupWindow through setOnItemClick. Each label's text also serves as its state:
 * commitData refuses to submit while any label still reads the placeholder "请选择". The presenter
 * answers through compareApartment, which clears the shared App.bean and closes the screen.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.EventBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.HouseAddAttestationContract;
import lqm.myproject.model.HouseAddAttestationModel;
import lqm.myproject.presenter.HouseAddAttestationPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.widget.CustomPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *       描述: 添加房产认证
 */

public class HouseAddAttestationActivity extends BaseActivity<HouseAddAttestationPresenter, HouseAddAttestationModel> implements HouseAddAttestationContract.View, CustomPopupWindow.OnItemClickListener {
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_text)
    TextView btnText;
    @Bind(R.id.tv_authentication_baseInfo_right_text)
    TextView tvAuthenticationBaseInfoRightText;
    @Bind(R.id.tv_authentication_baseInfo_right_row)
    TextView tvAuthenticationBaseInfoRightRow;
    @Bind(R.id.tv_authentication_house_right_text)
    TextView tvAuthenticationHouseRightText;
    @Bind(R.id.tv_authentication_house_right_row)
    TextView tvAuthenticationHouseRightRow;
    @Bind(R.id.tv_authentication_right_text)
    TextView tvAuthenticationRightText;
    @Bind(R.id.tv_authentication_face_right_row)
    TextView tvAuthenticationFaceRightRow;

    private String propertyId;//小区id

    private String apartmentId;//公寓id
    private String dong;//栋
    private String house;//户
    private  String ownerType;//身份标识
    private CustomPopupWindow mPop;
    /**
     * These are the ownerType codes sent to the presenter. HouseListActivity treats "1" as the
     * type allowed to open a resident list.
     */
    private final String USER ="2", OWNER="1";

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());//左边返回
        // This registration is paired with the unregister in onDestroy. Without it, neither
        // subscriber below receives any picks.
        EventBus.getDefault().register(this);
        titleText.setText(getResources().getString(R.string.me_authentication_house));
        // The identity label starts at the placeholder that commitData checks, so submitting
        // before choosing an identity is refused.
        tvAuthenticationRightText.setText("请选择");
        //小区
        tvAuthenticationBaseInfoRightRow.setTypeface(App.getIconTypeFace());
        //房产
        tvAuthenticationHouseRightRow.setTypeface(App.getIconTypeFace());
        //身份
        tvAuthenticationFaceRightRow.setTypeface(App.getIconTypeFace());
        btnText.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void setData(EventBean bean) {
        // Both subscribers in this class receive every EventBean posted while the activity is
        // registered. This one updates the labels and keeps propertyId and apartmentId for
        // goToBuilding and commitData.
        if (Check.isNull(bean)) return;
        tvAuthenticationBaseInfoRightText.setText(bean.house);
        // An empty dong (cleared after a submit) keeps the "请选择" text, so the room must be picked
        // again.
        if (!Check.isNull(bean.dong) && !Check.isEmpty(bean.dong)) {
            tvAuthenticationHouseRightText.setText(bean.dong);
        }
        this.propertyId=bean.propertyId;
        this.apartmentId=bean.apartmentId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_add_attestation;
    }

    @OnClick({R.id.btn_text, R.id.return_left, R.id.rl_authentication_xiaoqu, R.id.rl_authentication_fanghou, R.id.rl_authentication_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_authentication_identity://身份标识
                showPopuWidow();
                break;
            case R.id.return_left:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.rl_authentication_xiaoqu:
                goToSelectHouse();
                break;
            case R.id.rl_authentication_fanghou:
                goToBuilding();
                break;
            case R.id.btn_text:
                commitData();
                break;
        }
    }

    private void showPopuWidow() {
        mPop = new CustomPopupWindow(this);
        mPop.setOnItemClickListener(this);
        // A new popup is built on every tap and anchored at the bottom centre of the window. mPop
        // refers to the latest one, and setOnItemClick dismisses it.
        mPop.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 跳转选择栋
     */
    private void goToBuilding() {
        // Only setData sets propertyId, so this toast keeps appearing until a community pick has
        // been posted back.
        if (Check.isEmpty(propertyId)){
            Toast.makeText(this, "请先选择小区", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle b=new Bundle();
        b.putString("propertyId",propertyId);
        startActivity(BuildingActivity.class,b);
    }

    /**
     * 跳转到选择小区
     */
    private void goToSelectHouse() {
        startActivity(SelectHouseActivity.class);
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // The checks run in screen order (community, then building and room, then identity), so
        // only the first missing choice is reported.
        if ("请选择".equals(tvAuthenticationBaseInfoRightText.getText().toString().trim())) {
            Toast.makeText(this, "请选择小区", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("请选择".equals(tvAuthenticationHouseRightText.getText().toString().trim())) {
            showShortToast("请选择楼栋房号");
            return;
        }
        if ("请选择".equals(tvAuthenticationRightText.getText().toString().trim())) {
            showShortToast("请选择身份");
            return;
        }

        // TagStatic.userInfo supplies the user id. It is filled at login, or by GuideActivity from
        // saved preferences.
        mPresenter.compareApartment(ownerType,apartmentId, TagStatic.userInfo.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void compareApartment(Object result) {
        Toast.makeText(this, (String) result, Toast.LENGTH_SHORT).show();
        // house and dong are emptied on the shared App.bean before closing, so this submission's
        // values are not carried into a later one through that object.
        App.bean.house="";
        App.bean.dong="";
        AppManager.getAppManager().finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventDat(EventBean bean) {
        // Only non-empty values overwrite house and dong, so a post that carries just one of them
        // keeps the other from an earlier post.
        if (Check.isNull(bean)) return;
        if (!Check.isEmpty(bean.house)) {
            this.house = bean.house;
        }
        if (!Check.isEmpty(bean.dong)) {
            this.dong = bean.dong;
        }
    }

    @Override
    public void setOnItemClick(View view) {
        // The first two items set ownerType and the label together, which keeps the value sent by
        // commitData in step with what is shown. tv_text3 changes neither.
        switch (view.getId()) {
            case R.id.tv_text1:
                ownerType=OWNER;
                tvAuthenticationRightText.setText("业主");
                break;
            case R.id.tv_text2:
                ownerType=USER;
                tvAuthenticationRightText.setText("住户");
                break;
            case R.id.tv_text3:
                mPop.dismiss();
                break;
        }
        mPop.dismiss();
    }
}

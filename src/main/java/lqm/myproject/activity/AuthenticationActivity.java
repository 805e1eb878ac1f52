/*
 * Authentication hub screen with three rows (basic info, house binding and face capture), each
 * with a status text and an arrow. initView sets the title and typefaces. The status texts change
 * only when an AuthenticationBean reaches initOwnersTestimony, which stores it and runs upData.
 * Clicking the back view closes the screen; clicking a row opens the matching activity, and the
 * base-info and face screens receive the stored bean.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.commonutils.SPUtils;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.contract.AuthenticationContract;
import lqm.myproject.model.AuthenticationModel;
import lqm.myproject.presenter.AuthenticationPresenter;
import lqm.myproject.utils.Check;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter, AuthenticationModel> implements AuthenticationContract.View {

    private static final int BASEINFO = 0x01;
    private static final int HOUSEAUTH = 0x02;
    private static final int FACEPOTO = 0x03;


    @Bind(R.id.return_left)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_authentication_baseInfo_right_text)
    TextView tvAuthenticationBaseInfoRightText;
    @Bind(R.id.tv_authentication_baseInfo_right_row)
    TextView tvAuthenticationBaseInfoRightRow;
    @Bind(R.id.rl_authentication_baseInfo)
    RelativeLayout rlAuthenticationBaseInfo;
    @Bind(R.id.tv_authentication_house_right_text)
    TextView tvAuthenticationHouseRightText;
    @Bind(R.id.tv_authentication_house_right_row)
    TextView tvAuthenticationHouseRightRow;
    @Bind(R.id.rl_authentication_house)
    RelativeLayout rlAuthenticationHouse;
    @Bind(R.id.tv_authentication_right_text)
    TextView tvAuthenticationRightText;
    @Bind(R.id.tv_authentication_face_right_row)
    TextView tvAuthenticationFaceRightRow;
    @Bind(R.id.rl_authentication_face)
    RelativeLayout rlAuthenticationFace;

    /**
     * Holds the last non-null bean received in initOwnersTestimony. The navigation methods put
     * whatever it holds at click time into the bundle, which is null until that callback has run.
     */
    private AuthenticationBean authentication;

    @Override
    protected void initView() {
        titleText.setText(getResources().getString(R.string.me_authentication));
        tvAuthenticationBaseInfoRightRow.setTypeface(App.getIconTypeFace());
        tvAuthenticationHouseRightRow.setTypeface(App.getIconTypeFace());
        tvAuthenticationFaceRightRow.setTypeface(App.getIconTypeFace());
        returnLeft.setTypeface(App.getIconTypeFace());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses the "enteringDate" shared preference as JSON. If its isEntering value reads as true,
     * it shows the success text in red; otherwise it shows the pending text in color25.
     */
    private void setFaceCollectState() {
        String enteringDate = SPUtils.getSharedStringData(this, "enteringDate");
        try {
            JSONObject object = new JSONObject(enteringDate);
            // get throws JSONException for a missing key; Boolean.parseBoolean treats anything but
            // "true" (any case) as false.
            Object isEntering = object.get("isEntering");
            if (Boolean.parseBoolean(isEntering.toString())) {
                tvAuthenticationRightText.setText("采集成功");
                tvAuthenticationRightText.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvAuthenticationRightText.setText("待完善");
                tvAuthenticationRightText.setTextColor(getResources().getColor(R.color.color25));
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing key only logs the stack trace; the view keeps its previous
            // text and color.
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @OnClick({R.id.return_left, R.id.rl_authentication_baseInfo, R.id.rl_authentication_face, R.id.rl_authentication_house})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.return_left:
                finish();
                break;
            case R.id.rl_authentication_baseInfo:
                goToBaseInfo();
                break;
            case R.id.rl_authentication_face:
                goToFacePicture();
                break;
            case R.id.rl_authentication_house:
                goToUserHouse();
                break;
            default:
                break;
        }
    }

    /**
     * 基本信息
     */
    private void goToBaseInfo() {
        // The bean goes in under the key "authentication" for the receiving screen to read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("authentication", authentication);
        startActivity(BaseInfoActivity.class, bundle);
    }

    /**
     * 个人房屋
     */
    private void goToUserHouse() {
        // The house list is started without a bundle, so it does not receive the stored bean.
        startActivity(HouseListActivity.class);
    }

    /**
     * 采人脸
     */
    private void goToFacePicture() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("authentication", authentication);
        startActivity(FaceCollectActivity.class, bundle);
    }

    @Override
    public void initOwnersTestimony(AuthenticationBean authentication) {
        // A null bean keeps the previous state and skips upData, so upData can dereference
        // authentication directly.
        if (Check.isNull(authentication)) {
            return;
        }
        this.authentication = authentication;
        upData();
    }

    private void upData() {
        // The prompt shows only when both owner name and card number are empty; if either is
        // filled, the prompt is hidden.
        boolean isBaseInfo = Check.isEmpty(authentication.getOwnerName()) && Check.isEmpty(authentication.getCardNo());
        if (isBaseInfo) {
            tvAuthenticationBaseInfoRightText.setVisibility(View.VISIBLE);
        } else {
            tvAuthenticationBaseInfoRightText.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as bound and hides the house prompt; any other value
        // shows it.
        if (authentication.getIsBindedApartment().equals("1")) {
            tvAuthenticationHouseRightText.setVisibility(View.GONE);
        } else {
            tvAuthenticationHouseRightText.setVisibility(View.VISIBLE);
        }
        // The face text is visible in both branches. An empty update time keeps the current text
        // in color32; any value switches it to the success text in red.
        if (Check.isEmpty(authentication.getFaceUpdateTime())) {
            tvAuthenticationRightText.setVisibility(View.VISIBLE);
            tvAuthenticationRightText.setTextColor(getResources().getColor(R.color.color32));
        } else {
            tvAuthenticationRightText.setVisibility(View.VISIBLE);
            tvAuthenticationRightText.setTextColor(getResources().getColor(R.color.red));
            tvAuthenticationRightText.setText("采集成功");
        }

    }

}

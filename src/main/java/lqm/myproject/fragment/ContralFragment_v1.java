/*
 * Drives a home screen for the current user's property: a banner slider, a scrolling list of the
 * latest notices and a grid of door devices that send an open request when tapped. The presenter
 * fetches the data and calls back into initParentList, initProperty, initMsg, initDevice,
 * begOpenState and onError, which fill the bound views. State is shared through the static
 * TagStatic.userInfo and TagStatic.mProperty, and initView, onHiddenChanged and onActivityResult
 * empty the device lists with init before asking for fresh data. Connectivity is checked before
 * loads, and an error banner offers a retry through loadData.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.khwl.marqueeview.MarqueeView;
import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.commonutils.ToastUitl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.ContralMoreEditActivity;
import lqm.myproject.activity.MessagerDetailsActivity;
import lqm.myproject.activity.MessagerListActivity;
import lqm.myproject.activity.PropertyListActivity;
import lqm.myproject.adapter.CommonDeviceAdapter;
import lqm.myproject.adapter.SimpleCotralAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.api.server.ServerApiService;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.Message;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ContraContractV1;
import lqm.myproject.model.ContraModelV1;
import lqm.myproject.presenter.ContraPresenterV1;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.DateUtil1;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.HintPopWindow;
import lqm.myproject.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContralFragment_v1 extends BaseFragment<ContraPresenterV1, ContraModelV1> implements ContraContractV1.View {
    /**
     * Adapter for gridview1. It is created on the first setGridviewData call and reused on later
     * calls.
     */
    private CommonDeviceAdapter adapterV1;
    /**
     * Full notice list from the last initMsg. Marquee clicks index into it, so its first three
     * entries line up with the titles in info.
     */
    private List<InformBean.Inform> informList;
    /**
     * Devices from the latest initDevice response. Only its first five entries feed the grid.
     */
    private List<EntranceBean.Entrance> commonDeviceList;
    @Bind(R.id.fragment_contral_site_icon)
    TextView contralSiteIcon;
    @Bind(R.id.fragment_contral_site_name)
    TextView contralSiteName;
    @Bind(R.id.fragment_cotral_ll_site)
    LinearLayout fragmentCotralLlSite;

    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.fragment_contral_inform_icon)
    TextView contralInformIcon;
    @Bind(R.id.fragment_contral_inform_title)
    MarqueeView contralInformTitle;
    @Bind(R.id.fragment_contral_inform_row_icon)
    TextView contralInformRowIcon;
    @Bind(R.id.fragment_contral_rl_inform)
    RelativeLayout contralRlInform;
    @Bind(R.id.gridview1)
    MyGridView gridview1;

    /**
     * Parallel lists for the marquee: entry i of info is a notice title and entry i of timeInfo is
     * that notice's push time formatted by DateUtil1.getTimeRange.
     */
    private List<CharSequence> info = new ArrayList<>();
    private List<CharSequence> timeInfo = new ArrayList<>();
    @Bind(R.id.ll_not_authen)
    LinearLayout llNotAuthen;

    private ProgressDialog dialog;
    @Bind(R.id.iv_inode_img)
    ImageView ivInodeImg;
    @Bind(R.id.ll_rest_home_layout)
    LinearLayout llRestHomeLayout;
    @Bind(R.id.tv_text)
    TextView tvText;
    private SimpleCotralAdapter simpleCotralAdapter;
    @Bind(R.id.fl_content_layout)
    LinearLayout flContentLayout;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * The property whose resident flag is "0", picked by initProperty. The notice row uses this
     * id, while the site name and device calls use TagStatic.mProperty.
     */
    private PropertyBean.Property property;
    /**
     * Whole property response. A non-null value is what lets the site row open the property
     * picker.
     */
    private PropertyBean propertyBean;
    private EntranceBean entranceBean;

    /**
     * Retry handler for the network error banner. Offline taps are ignored and the banner stays
     * visible. Online, it hides the banner, reloads the banners, clears the grid's device list,
     * calls concat with the user id, and finally refreshes the site name through setPropertyData.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(getContext()))
            return;
        rlNetworkErr.setVisibility(View.GONE);
        mPresenter.getParentList();
        if (Network.isConnected(getContext())) {
            // Only lists is cleared here, not tempList, so devices collected earlier are appended
            // again by the next initDevice and then merged by the HashSet in setGridviewData.
            lists.clear();
            if (!Check.isNull(TagStatic.userInfo)) {
                mPresenter.concat(TagStatic.userInfo.getId());
            }
        } else {
            showShortToast(getResources().getString(R.string.net_error));
        }
        setPropertyData();
    }

    /**
     * Runs once the layout is bound. The hint popup is built before any early return, so grid
     * clicks and begOpenState find it even when loading stops. Offline, it shows the error banner
     * and stops; with no user, it shows the no-property placeholder and stops. With a user but no
     * property, it shows the placeholder and still clears the lists and calls concat with the user
     * id.
     */
    @Override
    protected void initView() {
        changStatusBar(true);
        //设置字体
        contralInformIcon.setTypeface(App.getIconTypeFace());
        contralSiteIcon.setTypeface(App.getIconTypeFace());
        contralInformRowIcon.setTypeface(App.getIconTypeFace());
//      初始代开门界面
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.fragment_contral_v1, null);
        mHintPopWindow = new HintPopWindow(getActivity(), popupView);

        if (!Network.isConnected(getContext())) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        } else {
            rlNetworkErr.setVisibility(View.GONE);
        }
        if (Check.isNull(TagStatic.userInfo)) {
            contralSiteName.setText("暂无物业");
            flContentLayout.setVisibility(View.GONE);
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
            return;
        }
        if (Check.isNull(TagStatic.mProperty)) {
            contralSiteName.setText("暂无物业");
            flContentLayout.setVisibility(View.GONE);
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
        }
        // The lists are emptied before the request, so results from an earlier load are not merged
        // into the new grid.
        init();
        mPresenter.concat(TagStatic.userInfo.getId());
    }

    /**
     * Empties every device and notice list kept between loads. informList and commonDeviceList
     * start null and are assigned from server responses, which is why each list is checked before
     * clear.
     */
    private void init() {
        if (!Check.isNull(informList)) {
            informList.clear();
        }
        if (!Check.isNull(commonDeviceList)) {
            commonDeviceList.clear();
        }

        if (!Check.isNull(tempList)) {
            tempList.clear();

        }
        if (!Check.isNull(lists)) {
            lists.clear();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private HintPopWindow mHintPopWindow;

    private void showDialog(String msg, DialogInterface.OnClickListener onClickListener1, DialogInterface.OnClickListener onClickListener2) {
        new AlertDialog.Builder(getContext()).setMessage(msg).setNegativeButton("否", onClickListener1).setPositiveButton("是", onClickListener2).create().show();
    }

    private void openDoorByNet(String deviceNo) {
        showProgressDialog(true, "正在请求开门中");
        ServerApiService apiService = ServerApi.getInstance(HostType.HOST_TYPE_OPENDOOR_FLAG).getApiService();
        Call<Message> call = apiService.open("OpenDoor", deviceNo);
        call.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                showProgressDialog(false, "");
                Log.e("lqm", response.body().toString());
                if (response.body().isResult()) {

                    ToastUitl.showShort("开门成功");
                } else {
                    Log.e("lqm", "服务器请求错误，重新扫描");
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                showProgressDialog(false, "正在请求开门中");
                ToastUitl.showShort("开门失败");
            }
        });
    }

    private void showProgressDialog(boolean is, String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage(msg);
        }
        if (is == true) {
            dialog.show();
        } else {
            dialog.dismiss();
        }


    }


    /**
     * Used when the current property has type "2": it shows the placeholder with the rest-home
     * layout instead of the image and names the property in the message. TagStatic.mProperty must
     * be non-null here, and both callers check that first.
     */
    private void showRestHome() {
        llNotAuthen.setVisibility(View.VISIBLE);
        llRestHomeLayout.setVisibility(View.VISIBLE);
        ivInodeImg.setVisibility(View.GONE);
        tvText.setText(TagStatic.mProperty.getPropertyName() + "暂无物业权限，无法使用该功能");
    }

    /**
     * Request code 1000 is shared by the property picker and the device edit page, and only result
     * code 1001 triggers a refresh. The chosen property is read from the shared
     * TagStatic.mProperty, not from data. The site name, the type "2" placeholder and the device
     * grid are then refreshed for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1001) {
            if (!Check.isNull(TagStatic.mProperty)) {
                contralSiteName.setText(TagStatic.mProperty.getPropertyName());
                if ("2".equals(TagStatic.mProperty.getType())) {
                    showRestHome();
                } else {
                    llNotAuthen.setVisibility(View.GONE);
                }
                if (!Check.isNull(TagStatic.userInfo)) {
                    // Clearing first makes the new property's devices replace the old ones rather
                    // than join them.
                    init();
                    mPresenter.getDevice(TagStatic.userInfo.getId(), TagStatic.mProperty.getId());
                }
            }
        }
    }

    /**
     * Rebuilds the banner slider from the server list. A null or empty list returns early and
     * leaves the current slides in place. Auto-cycling is stopped before the slides are replaced.
     */
    @Override
    public void initParentList(final List<ParentBean.Parent> parentBean) {

        if (parentBean == null || parentBean.size() <= 0) {
            return;
        }
        slider.removeAllSliders();
        slider.stopAutoCycle();
        int i = 0;
        for (; i < parentBean.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getContext());
            textSliderView.image(parentBean.get(i).getBannerUrl());

            // finalI captures the loop index so each slide opens its own link. The loop variable i
            // cannot be used inside the listener because it is not effectively final.
            final int finalI = i;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    toWebSite(parentBean.get(finalI).getLinkUrl());
                }
            });
            slider.addSlider(textSliderView);

        }
//      只有一张图片时不显示指示器
        if (parentBean.size() == 1) {
            slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            // With two or more banners, the indicator sits at bottom centre and the slider's
            // duration is set to 2000, which the slider library reads in milliseconds.
            slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

            slider.setDuration(2000);
        }
    }

    /**
     * Opens a banner link in another app through an ACTION_VIEW intent. A null or empty link is
     * ignored, and the URL goes through StringUtil.checkWebSite before parsing.
     */
    public void toWebSite(String urlstr) {
        if (Check.isEmpty(urlstr)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(StringUtil.checkWebSite(urlstr));
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Stops banner auto-cycling while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        slider.stopAutoCycle();
    }

    /**
     * Handles the property response. With a bean, it shows the content area and picks the property
     * whose resident flag is "0"; if several match, the last one wins, and if none match, the
     * field keeps its earlier value. That choice becomes TagStatic.mProperty. When it is set, the
     * site name and type "2" placeholder are updated and notices are requested, which needs a
     * non-null TagStatic.userInfo. A null bean shows the placeholder and empties
     * TagStatic.PROPERTY.
     */
    @Override
    public void initProperty(PropertyBean bean) {
        propertyBean = bean;
        if (!Check.isNull(bean)) {
            flContentLayout.setVisibility(View.VISIBLE);
            for (PropertyBean.Property property : bean.getPropertList()) {
                if ("0".equals(property.getResident())) {
                    this.property = property;
                }
            }
            TagStatic.mProperty = property;
            if (!Check.isNull(TagStatic.mProperty)) {
                contralSiteName.setText(TagStatic.mProperty.getPropertyName());
                if ("2".equals(TagStatic.mProperty.getType())) {
                    showRestHome();
                } else {
                    llNotAuthen.setVisibility(View.GONE);
                }
                mPresenter.getMsg(TagStatic.mProperty.getId(), "0", "3", TagStatic.userInfo.getId(), "1");
            }

        } else {
            contralSiteName.setText("暂无物业");
            flContentLayout.setVisibility(View.GONE);
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
            TagStatic.PROPERTY = "";
        }

    }

    /**
     * Shows the placeholder when either the shared property or the user is missing. Otherwise only
     * the site name is refreshed, and the other views keep their visibility.
     */
    private void setPropertyData() {
        if (Check.isNull(TagStatic.mProperty) || Check.isNull(TagStatic.userInfo)) {
            flContentLayout.setVisibility(View.GONE);
            llNotAuthen.setVisibility(View.VISIBLE);
            ivInodeImg.setImageResource(R.mipmap.no_property);
            return;
        }
        contralSiteName.setText(TagStatic.mProperty.getPropertyName());
    }

    /**
     * tempList collects up to five devices from each initDevice response. lists is what the grid
     * shows and what item clicks read by position.
     */
    List<EntranceBean.Entrance> tempList = new ArrayList<>();
    private List<EntranceBean.Entrance> lists = new ArrayList<>();

    /**
     * A null bean still calls setGridviewData, so the grid is rebuilt from whatever lists already
     * holds. Otherwise at most five devices are taken: a list of 3 is copied whole, while a list
     * of 7 contributes its first five, skipping any already in tempList. tempList is then appended
     * to lists, so repeated responses without init add the same devices again until
     * setGridviewData merges them.
     */
    @Override
    public void initDevice(EntranceBean bean) {
        if (Check.isNull(bean)) {
            setGridviewData();
            return;
        }
        entranceBean = bean;
        commonDeviceList = bean.getCommonTerminalList();
        if (!Check.isNull(commonDeviceList)) {

            if (commonDeviceList.size() < 5) {
                tempList.addAll(commonDeviceList);
            } else {

                for (int i = 0; i < 5; i++) {
                    if (!tempList.contains(commonDeviceList.get(i))) {

                        tempList.add(commonDeviceList.get(i));
                    }
                }
            }
            lists.addAll(tempList);
        }
        setGridviewData();
    }


    /**
     * The first call creates the adapter over lists. Later calls remove duplicates through a
     * HashSet, which also loses the original order, then push the result to the adapter.
     * The property id comes from TagStatic.mProperty and is set only when a property is selected.
     */
    private void setGridviewData() {
        if (Check.isNull(adapterV1)) {
            adapterV1 = new CommonDeviceAdapter(getContext(), lists);
        } else {
            Set<EntranceBean.Entrance> set = new HashSet<>();
            set.addAll(lists);
            lists.clear();
            for (EntranceBean.Entrance str : set) {
                lists.add(str);
            }
            adapterV1.update(lists);

        }
        // The adapter is configured again on every call, and the grid gets the adapter and a new
        // click listener each time.
        adapterV1.setNormal(true);
        if (!Check.isNull(TagStatic.mProperty)) {
            adapterV1.setPropertyId(TagStatic.mProperty.getId());
        }
        adapterV1.setEntranceBean(entranceBean);
        gridview1.setFocusable(false);
        gridview1.setAdapter(adapterV1);
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Example with 4 devices: taps on positions 0 to 3 read the device at that
                // position, and a tap on position 4 equals lists.size(). Since that cell takes the
                // edit branch, index always equals position whenever a device is read.
                int index = position;
                if (position == lists.size()) {
                    index = position - 1;
                }
                // the cell after the last device opens the edit page
                if (position == lists.size()) {
                    Bundle bundle = new Bundle();
                    // TagStatic.mProperty must be set here. The edit page receives the property id
                    // and the whole EntranceBean, and its result returns to onActivityResult under
                    // code 1000.
                    bundle.putString("propertyId", TagStatic.mProperty.getId());
                    bundle.putSerializable("EntranceBean", entranceBean);
                    startActivityForResult(ContralMoreEditActivity.class, bundle, 1000);
                } else {
                    if (!Network.isConnected(getContext())) {
                        showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                        return;
                    }
                    // The popup is shown before the request is sent. begOpenState later passes
                    // success or fail states to this same popup.
                    mHintPopWindow.showHint(TagStatic.userInfo.getNickName(), "", TagStatic.userInfo.getAvatarUrl());
                    try {

                        // Devices are read from lists, the deduplicated list the grid shows, by grid
                        // position; a stale position lands in the catch below.
                        String propertyId = lists.get(index).getPropertyNo() == null ? "" : lists.get(index).getPropertyNo();
                        String entranceNo = lists.get(index).getTerCode();
                        String id = lists.get(index).getId();
                        String deviceType = lists.get(index).getDeviceType();

                        Log.d("deviceType", "deviceType:" + deviceType);

                        // Devices of type "2" open through the presenter's openDoor with only the
                        // terminal code. Every other type sends begOpen with the device fields
                        // plus a JSON copy of them.
                        if ("2".equals(deviceType)) {
                            mPresenter.openDoor(entranceNo);
                        } else {
                            String type = lists.get(index).getType() == null ? "" : lists.get(index).getType();
                            // A null door becomes 0; otherwise the door string is parsed as an
                            // int.
                            int door = lists.get(index).getDoor() == null ? 0 : Integer.parseInt(lists.get(index).getDoor());
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // putOpt skips null values, so a null floor or room is left out of
                                // the JSON rather than written as null.
                                jsonObject.putOpt("propertyNo", propertyId);
                                jsonObject.putOpt("floor", lists.get(index).getFloor());
                                jsonObject.putOpt("room", lists.get(index).getRoom());
                                jsonObject.putOpt("deviceNo", entranceNo);
                                jsonObject.putOpt("deviceId", id);
                                jsonObject.putOpt("type", type);
                                jsonObject.putOpt("door", door);
                                jsonObject.putOpt("mobile", TagStatic.userInfo.getMobile());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mPresenter.begOpen(propertyId, entranceNo, id, TagStatic.userInfo.getId(), type, door, jsonObject.toString());
                        }
                    } catch (IndexOutOfBoundsException e) {
                        adapterV1.update(new ArrayList<EntranceBean.Entrance>());
                        mPresenter.concat(TagStatic.userInfo.getId());
                    }
                }
            }
        });
    }

    private void theEventGridView() {

    }

    @Override
    public void initHouseList(List<ResidentialBean.Residential> cardList) {
    }

    public void clearHouseDev() {
    }

    /**
     * Fills the marquee with at most three notices, each with a title and a relative time. Both
     * lists are cleared first, so a null bean starts the marquee with no items. A bean with a null
     * message list returns before startWithList, leaving the marquee as it was.
     */
    @Override
    public void initMsg(InformBean informBean) {
        info.clear();
        timeInfo.clear();
        if (!Check.isNull(informBean)) {
            informList = informBean.getMessages();
            if (Check.isNull(informList))
                return;
            if (!Check.isEmpty(informList)) {
                // With 5 notices the loop stops after i = 2; with 2 notices it stops at the list
                // size.
                for (int i = 0; i < 3 && i < informList.size(); i++) {
                    info.add(informList.get(i).getTitle());
                    String endTime = DateUtil1.getTimeRange(informList.get(i).getPushTime());
                    timeInfo.add(endTime);
                }
            }

        }
        contralInformTitle.startWithList(info, timeInfo);
        contralInformTitle.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RelativeLayout textView) {
                // Marquee position i maps to informList entry i, which holds because only the
                // first three entries were shown. A testimonystatus of "1" is sent to the details
                // page as pass, "2" as reject, and any other value as an empty string.
                if (Check.isNull(informList)) return;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("inform", (Serializable) informList.get(position));
                String testimonystatus = informList.get(position).getTestimonystatus();
                String passOrReject = "";
                if ("1".equals(testimonystatus)) {
                    passOrReject = "pass";
                } else if ("2".equals(testimonystatus)) {
                    passOrReject = "reject";
                }
                bundle.putString("passOrReject", passOrReject);
                startActivity(MessagerDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void openDoor(String s) {
    }

    @Override
    public void hasProperty(AuthenticationBean bean) {

    }


    /**
     * Maps the presenter's error code to a message in the error banner and shows the banner, whose
     * tap retries through loadData. e must be non-null because equals is called on it, and
     * unrecognised codes get a generic message.
     */
    @Override
    public void onError(String e) {
        String mE = "";
        if (e.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            mE = "暂无网络";
        } else if (e.equals(ExceptionCode.ERR_SERVICE)) {
            mE = "服务器出错";
        } else if (e.equals(ExceptionCode.ERR_TIME_OUT)) {
            mE = "网络超时";
        } else {
            mE = "其它错误";
        }
        tvNetworkMsg.setText(mE);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contral_v1;
    }

    /**
     * Stops the marquee while the fragment is paused. initMsg restarts it through startWithList.
     */
    @Override
    public void onPause() {
        super.onPause();
        contralInformTitle.stopFlipping();
    }

    /**
     * Only "success" and "fail", in any letter case, reach the hint popup. Any other state is
     * ignored, and the popup stays as it was shown.
     */
    @Override
    public void begOpenState(String state, String msg) {

        if ("success".equalsIgnoreCase(state)) {
            mHintPopWindow.state(state, msg);
        } else if ("fail".equalsIgnoreCase(state)) {
            mHintPopWindow.state(state, msg);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!Check.isNull(contralInformTitle)) {
            contralInformTitle.stopFlipping();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * The notice row needs the resident property chosen in initProperty and opens the notice list
     * for its id. The site row needs a loaded property response and opens the picker with request
     * code 1000, which onActivityResult handles. Taps made before those responses arrive are
     * ignored.
     */
    @OnClick({R.id.fragment_contral_rl_inform, R.id.fragment_cotral_ll_site})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fragment_contral_rl_inform:
                if (Check.isNull(property)) return;
                bundle.putString("propertyId", property.getId());
                startActivity(MessagerListActivity.class, bundle);
                break;
            case R.id.fragment_cotral_ll_site:
                if (Check.isNull(propertyBean)) return;
                startActivityForResult(PropertyListActivity.class, 1000);
                break;
        }
    }

    /**
     * Unbinding nulls every bound view field through the generated binder, so callbacks arriving
     * after this point must not touch those fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs when the fragment is shown or hidden among its siblings. On show, offline state brings
     * up the error banner and stops. With a user, it clears the lists and either calls concat when
     * no property is selected or reloads the devices of the current property. Banners are reloaded
     * even without a user. On hide, the marquee is stopped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changStatusBar(true);
            if (!Network.isConnected(getContext())) {
                rlNetworkErr.setVisibility(View.VISIBLE);
                return;
            } else {
                rlNetworkErr.setVisibility(View.GONE);
            }

            if (!Check.isNull(TagStatic.userInfo)) {
                init();
                if (Check.isNull(TagStatic.mProperty)) {
                    mPresenter.concat(TagStatic.userInfo.getId());
                } else {
                    contralSiteName.setText(TagStatic.mProperty.getPropertyName());
                    mPresenter.getDevice(TagStatic.userInfo.getId(), TagStatic.mProperty.getId());
                }
            }
            mPresenter.getParentList();
        } else {
            contralInformTitle.stop();
        }
    }
}

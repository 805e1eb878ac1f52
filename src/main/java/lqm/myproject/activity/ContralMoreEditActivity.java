/*
 * Shows access-control devices in four grids: a common (favourite) grid limited to five entries,
 * plus person, bicycle and car grids filled from an EntranceBean passed in the intent. In normal
 * mode, tapping a device builds a JSON payload, shows HintPopWindow and asks the presenter to open
 * the door; the outcome comes back through begOpenState. Tapping the common grid's add cell
 * switches every adapter and the top bar to edit mode. In edit mode, taps in the other grids add
 * devices to commonDeviceListAll and taps in the common grid remove them. The complete button
 * submits that list through addDefaultDevice, and initAddDefaultDevice reports the result and
 * closes the screen.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.CommonDeviceAdapter;
import lqm.myproject.adapter.ItemAdapterV1;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.EventBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ContralMoreEditContract;
import lqm.myproject.model.ContralMoreEditModel;
import lqm.myproject.presenter.ContralMoreEditPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.HintPopWindow;
import lqm.myproject.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ContralMoreEditActivity extends BaseActivity<ContralMoreEditPresenter, ContralMoreEditModel>
        implements ContralMoreEditContract.View {

    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.cancel_text)
    TextView cancelText;
    @Bind(R.id.title_middle_text)
    TextView titleMiddleText;
    @Bind(R.id.btn_text)
    TextView btnText;
    @Bind(R.id.btn_complete_text)
    TextView btnCompleteText;
    @Bind(R.id.gv_common_door)
    MyGridView gvCommonDoor;
    @Bind(R.id.ll_common_door)
    LinearLayout llCommonDoor;
    @Bind(R.id.gv_person_door)
    MyGridView gvPersonDoor;
    @Bind(R.id.ll_person_door)
    LinearLayout llPersonDoor;
    @Bind(R.id.gv_car_door)
    MyGridView gvCarDoor;
    @Bind(R.id.ll_car_door)
    LinearLayout llCarDoor;
    @Bind(R.id.gv_bicycle_door)
    MyGridView gvBicycleDoor;
    @Bind(R.id.ll_bicycle_door)
    LinearLayout llBicycleDoor;
    private CommonDeviceAdapter commonDeviceAdapter;
    /**
     * Full common list from the intent; the common grid's open-door branch reads device details
     * from it by tapped position.
     */
    private List<EntranceBean.Entrance> commonDeviceList;
    /**
     * Working list of common devices, capped at five. The common adapter displays it, the other
     * three adapters receive the same object through setmCommentData, and the complete button
     * submits it.
     */
    private List<EntranceBean.Entrance> commonDeviceListAll = new ArrayList<>();
    private List<EntranceBean.Entrance> tempCommonDeviceList = new ArrayList<>();
    private EntranceBean entranceBean;
    private List<EntranceBean.Entrance> personDeviceList, bicycleDeviceList, carDeviceList;
    private ItemAdapterV1 personDeviceAdapter, bicycleDeviceAdapter, carDeviceAdapter;
    /**
     * Chooses the common grid's click behaviour; tapping the add cell sets it to true. The other
     * grids read edit state from their adapters instead.
     */
    private boolean isEditState = false;
    /**
     * Read from the intent and sent with the common-device list when the user taps complete.
     */
    private String propertyId;

    /**
     * This throws a NullPointerException when the intent carries no extras. When EntranceBean is
     * absent, all four lists stay null and every section stays hidden. A bean without a common
     * list gets an empty one, so the common section still shows its add cell, the way into edit
     * mode.
     */
    private void getIntentMsg() {
        Bundle bundle = getIntent().getExtras();
        propertyId = bundle.getString("propertyId");
        entranceBean = (EntranceBean) bundle.getSerializable("EntranceBean");
        if (!Check.isNull(entranceBean)) {
            personDeviceList = entranceBean.getPersonTerminalList();
            bicycleDeviceList = entranceBean.getBicycleTerminalList();
            carDeviceList = entranceBean.getCarTerminalList();
            commonDeviceList = Check.isNull(entranceBean.getCommonTerminalList())
                    ? new ArrayList<EntranceBean.Entrance>() : entranceBean.getCommonTerminalList();
        }
    }

    /**
     * 初始化头部信息
     */
    private void initTopBar() {
        // Normal-mode bar: the back icon and title are shown and the edit controls are hidden.
        // reSetTopBar is the edit-mode counterpart. The back text is drawn with the app's icon
        // typeface.
        returnLeft.setTypeface(App.getIconTypeFace());
        returnLeft.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.door_contral));
        titleMiddleText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        btnText.setVisibility(View.GONE);
        btnCompleteText.setVisibility(View.GONE);
    }

    /**
     * 门禁提示popwindow
     */
    private HintPopWindow mHintPopWindow;

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup's content view is inflated without a parent and handed to HintPopWindow, which
        // shows open-door progress.
        View layout = inflater.inflate(R.layout.fragment_manager, null);
        mHintPopWindow = new HintPopWindow(ContralMoreEditActivity.this, layout);
        // Registered here and unregistered in onDestroy, so openDoor events are received only
        // while the screen exists.
        EventBus.getDefault().register(this);
        // Intent data must be read before setDoorData, because every grid is built from the lists
        // it fills.
        getIntentMsg();
        initTopBar();
        setDoorData();
    }

    private void setDoorData() {
        // The common grid is built first, so commonDeviceListAll is already filled when the same
        // list object is handed to the other three adapters.
        setCommonDoorData();
        setPersonDeviceList();
        setBicycleDeviceList();
        setCarDeviceList();
    }

    /**
     * 初始设置常用门禁数据
     */
    private void setCommonDoorData() {
        ViseLog.e("设置常用门禁数据");
        if (!Check.isNull(commonDeviceList)) {
            // Only the first five entries are kept. For example, seven incoming devices leave
            // indexes 0–4 in commonDeviceListAll.
            if (commonDeviceList.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    commonDeviceListAll.add(commonDeviceList.get(i));
                }
            } else {
                commonDeviceListAll.addAll(commonDeviceList);
            }
            tempCommonDeviceList.addAll(commonDeviceListAll);
            llCommonDoor.setVisibility(View.VISIBLE);
            // The adapter is created once and reused; it holds commonDeviceListAll, so later
            // changes to that list reach it.
            if (Check.isNull(commonDeviceAdapter)) {
                commonDeviceAdapter = new CommonDeviceAdapter(ContralMoreEditActivity.this
                        , commonDeviceListAll);
            }
            commonDeviceAdapter.setEditState(false);
            commonDeviceAdapter.setCommontDoor(true);
            gvCommonDoor.setFocusable(false);
            gvCommonDoor.setAdapter(commonDeviceAdapter);
            gvCommonDoor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A position equal to commonDeviceListAll.size() is the cell after the last
                    // device and is treated as the add cell. With three devices, positions 0–2 are
                    // devices and 3 is add.
                    if (isEditState) {
                        // In edit mode, tapping a device removes it; tapping the add cell does
                        // nothing.
                        if (position != commonDeviceListAll.size()) {
                            delCommonDevice(position);
                        }
                    } else {
                        if (position == commonDeviceListAll.size()) {
                            ViseLog.e("你点击了添加门禁,将进入门禁编辑");
                            isEditState = true;
                            commonDoorEdit(isEditState);
                        } else {
                            ViseLog.e("你点击了门禁控制开门");
                            // The network and user checks run before the popup is shown, so a
                            // failed check leaves no popup open.
                            if (!Network.isConnected(context)) {
                                showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                                return;
                            }
                            if (Check.isNull(TagStatic.userInfo)) {
                                return;
                            }
                            mHintPopWindow.showHint(TagStatic.userInfo.getNickName(), "", TagStatic.userInfo.getAvatarUrl());
                            // A null propertyNo or type becomes "", and a null door becomes 0. A
                            // non-numeric door string makes Integer.valueOf throw
                            // NumberFormatException.
                            String propertyNo = commonDeviceList.get(position).getPropertyNo() == null ? "" : commonDeviceList.get(position).getPropertyNo(); //物业编号
                            String deviceCode = commonDeviceList.get(position).getTerCode();
                            String deviceId = commonDeviceList.get(position).getId();
                            String type = commonDeviceList.get(position).getType() == null ? "" : commonDeviceList.get(position).getType();
                            int door = commonDeviceList.get(position).getDoor() == null ? 0 : Integer.valueOf(commonDeviceList.get(position).getDoor());
                            // putOpt skips null values, so floor or room is left out of the
                            // payload when the entrance has none.
                            JSONObject object = new JSONObject();
                            try {
                                object.putOpt("propertyNo", propertyNo);
                                object.putOpt("floor", commonDeviceList.get(position).getFloor());
                                object.putOpt("room", commonDeviceList.get(position).getRoom());
                                object.putOpt("deviceNo", deviceCode);
                                object.putOpt("deviceId", deviceId);
                                object.putOpt("type", type);
                                object.putOpt("door", door);
                                object.putOpt("mobile", TagStatic.userInfo.getMobile());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The payload goes to the presenter with the same fields passed
                            // separately; the outcome arrives in begOpenState.
                            mPresenter.begOpen(propertyNo, deviceCode, deviceId, TagStatic.userInfo.getId(), String.valueOf(type), door, object.toString());
                        }
                    }
                }
            });
        } else {
            // When there is no EntranceBean, an empty adapter is still set. addCommonDevice and
            // reSetData can then use commonDeviceAdapter without a null check, but no click
            // listener is attached in this branch.
            if (Check.isNull(commonDeviceAdapter)) {
                commonDeviceAdapter = new CommonDeviceAdapter(ContralMoreEditActivity.this
                        , new ArrayList<EntranceBean.Entrance>());
            }
            commonDeviceAdapter.setEditState(false);
            commonDeviceAdapter.setCommontDoor(true);
            gvCommonDoor.setAdapter(commonDeviceAdapter);
        }
    }

    /**
     * 删除常用门禁设备
     *
     * @param position
     */
    private void delCommonDevice(int position) {
        // position indexes commonDeviceListAll, which the common grid displays. updateUI then
        // gives the other adapters the shortened list.
        commonDeviceListAll.remove(position);
        commonDeviceAdapter.notifyDataSetChanged();
        updateUI();
    }

    /**
     * 常用门禁调整
     */
    private void commonDoorEdit(boolean type) {
        // true shows the edit bar and false restores the normal bar; either way every adapter is
        // re-applied with the new edit state.
        if (type) {
            reSetTopBar();
        } else {
            initTopBar();
        }
        reSetData(type);
    }

    /**
     * 重置各适配器数据以重置UI
     */
    private void reSetData(boolean type) {
        // Each adapter is touched only if its section was built, because a grid with a null or
        // empty list has no adapter.
        if (!Check.isNull(personDeviceAdapter)) {
            personDeviceAdapter.setEditState(type);
            personDeviceAdapter.update(personDeviceList);
            personDeviceAdapter.notifyDataSetChanged();
        }
        if (!Check.isNull(bicycleDeviceAdapter)) {
            bicycleDeviceAdapter.setEditState(type);
            bicycleDeviceAdapter.update(bicycleDeviceList);
            bicycleDeviceAdapter.notifyDataSetChanged();
        }
        if (!Check.isNull(carDeviceAdapter)) {
            carDeviceAdapter.setEditState(type);
            carDeviceAdapter.update(carDeviceList);
            carDeviceAdapter.notifyDataSetChanged();
        }
        if (!Check.isNull(commonDeviceAdapter)) {
            commonDeviceAdapter.setEditState(type);
            commonDeviceAdapter.setCommontDoor(true);
            // The common adapter also gets setNormal(false) and is refreshed from
            // commonDeviceListAll, not from the intent list.
            commonDeviceAdapter.setNormal(false);
            commonDeviceAdapter.update(commonDeviceListAll);
            commonDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 头部重置
     */
    private void reSetTopBar() {
        // Edit-mode bar: back and title are hidden and a middle title, cancel and complete are
        // shown.
        returnLeft.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        titleMiddleText.setText(getResources().getString(R.string.door_contral_text5));
        titleMiddleText.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        btnText.setVisibility(View.GONE);
        btnCompleteText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置广告设备数据
     */
    private void setPersonDeviceList() {
        ViseLog.e("设置广告门禁数据");
        // A null or empty list leaves the section hidden and personDeviceAdapter null; reSetData
        // and updateUI check for that.
        if (!Check.isNull(personDeviceList) && !Check.isEmpty(personDeviceList)) {
            llPersonDoor.setVisibility(View.VISIBLE);
            personDeviceAdapter = new ItemAdapterV1(ContralMoreEditActivity.this
                    , personDeviceList);
            // The adapter gets a reference to the shared common list, not a copy taken at this
            // moment.
            personDeviceAdapter.setmCommentData(commonDeviceListAll);
            personDeviceAdapter.setEditState(false);
            personDeviceAdapter.setCommontDoor(false);
            gvPersonDoor.setAdapter(personDeviceAdapter);
            gvPersonDoor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    ViseLog.e("你点击了广告门禁控制开门");
                    // Edit state comes from the adapter, which reSetData updates when edit mode
                    // starts.
                    onItem(personDeviceAdapter.isEditState(), personDeviceList, position);
                }
            });
        }
    }

    /**
     * @param type 门禁的编辑状态
     */
    private void onItem(boolean type, List<EntranceBean.Entrance> list, int position) {
        // type is the tapped grid's edit state: true adds the device to the common list, and false
        // sends an open-door request for it.
        if (type) {
            addCommonDevice(list, position);
        } else {
            if (!Network.isConnected(context)) {
                showNetErrorTip();
                return;
            }
            // The grid position is used directly as the index into the section's list.
            EntranceBean.Entrance entrance = list.get(position);
            // A null entry or missing user info ends the tap silently after the network check has
            // passed.
            if (Check.isNull(entrance) || Check.isNull(TagStatic.userInfo)) {
                return;
            }
            // The popup is shown before the request is sent, and begOpenState later updates it.
            mHintPopWindow.showHint(TagStatic.userInfo.getNickName(), "", TagStatic.userInfo.getAvatarUrl());
            String propertyNo = entrance.getPropertyNo() == null ? "" : entrance.getPropertyNo();
            String deviceCode = entrance.getTerCode();
            String deviceId = entrance.getId();
            String type11 = entrance.getType() == null ? "" : entrance.getType();
            int door = entrance.getDoor() == null ? 0 : Integer.valueOf(entrance.getDoor());
            JSONObject object = new JSONObject();
            try {
                object.putOpt("propertyNo", propertyNo);
                object.putOpt("floor", entrance.getFloor());
                object.putOpt("room", entrance.getRoom());
                object.putOpt("deviceNo", deviceCode);
                object.putOpt("deviceId", deviceId);
                object.putOpt("type", type11);
                object.putOpt("door", door);
                object.putOpt("mobile", TagStatic.userInfo.getMobile());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.begOpen(propertyNo, deviceCode, deviceId, TagStatic.userInfo.getId(), String.valueOf(type11), door, object.toString());

        }
    }

    /**
     * 添加常用设备
     *
     * @param position
     */
    private void addCommonDevice(List<EntranceBean.Entrance> list, int position) {
        // The cap of five matches the limit applied in setCommonDoorData. With five entries
        // already present, the tap only shows the limit toast.
        if (commonDeviceListAll.size() < 5) {
            // Duplicates are found with the list's contains, which relies on Entrance.equals.
            if (!commonDeviceListAll.contains(list.get(position))) {
                commonDeviceListAll.add(list.get(position));
                // The common adapter is kept in edit state and refreshed, then updateUI passes the
                // grown list to the other grids.
                commonDeviceAdapter.setEditState(true);
                commonDeviceAdapter.update(commonDeviceListAll);
                commonDeviceAdapter.notifyDataSetChanged();
                updateUI();
            } else {
                Toast.makeText(context, "该常用门禁已存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "常用门禁不能大于5个", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重刷UI
     */
    private void updateUI() {
        // Pushes the current common list and each section's own list back into the three device
        // adapters.
        if (!Check.isNull(personDeviceAdapter)) {
            personDeviceAdapter.setmCommentData(commonDeviceListAll);
            personDeviceAdapter.update(personDeviceList);
        }
        if (!Check.isNull(bicycleDeviceAdapter)) {
            bicycleDeviceAdapter.setmCommentData(commonDeviceListAll);
            bicycleDeviceAdapter.update(bicycleDeviceList);
        }
        if (!Check.isNull(carDeviceAdapter)) {
            carDeviceAdapter.setmCommentData(commonDeviceListAll);
            carDeviceAdapter.update(carDeviceList);
        }
    }

    /**
     * 设置转闸设备数据
     */
    private void setBicycleDeviceList() {
        ViseLog.e("设置转闸门禁数据");
        // Built the same way as the person section; a null or empty list leaves the section hidden
        // and the adapter null.
        if (!Check.isNull(bicycleDeviceList) && !Check.isEmpty(bicycleDeviceList)) {
            llBicycleDoor.setVisibility(View.VISIBLE);
            bicycleDeviceAdapter = new ItemAdapterV1(ContralMoreEditActivity.this
                    , bicycleDeviceList);
            bicycleDeviceAdapter.setmCommentData(commonDeviceListAll);
            bicycleDeviceAdapter.setEditState(false);
            bicycleDeviceAdapter.setCommontDoor(false);
            gvBicycleDoor.setAdapter(bicycleDeviceAdapter);
            gvBicycleDoor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    ViseLog.e("你点击了转闸门禁控制开门");
                    // ItemAdapterV1 has one cell per entry, so the grid position is the list index.
                    onItem(bicycleDeviceAdapter.isEditState(), bicycleDeviceList, position);
                }
            });
        }
    }

    /**
     * 设置车闸设备数据
     */
    private void setCarDeviceList() {
        ViseLog.e("设置道闸门禁数据");
        // Built the same way as the person section; a null or empty list leaves the section hidden
        // and the adapter null.
        if (!Check.isNull(carDeviceList) && !Check.isEmpty(carDeviceList)) {
            llCarDoor.setVisibility(View.VISIBLE);
            carDeviceAdapter = new ItemAdapterV1(ContralMoreEditActivity.this
                    , carDeviceList);
            carDeviceAdapter.setmCommentData(commonDeviceListAll);
            carDeviceAdapter.setEditState(false);
            carDeviceAdapter.setCommontDoor(false);
            gvCarDoor.setAdapter(carDeviceAdapter);
            gvCarDoor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    ViseLog.e("你点击了道闸门禁控制开门");
                    onItem(carDeviceAdapter.isEditState(), carDeviceList, position);
                }
            });
        }
    }


    /**
     * Cancel and return close the screen through AppManager without submitting, so edits to the
     * common list are not sent.
     */
    @OnClick({R.id.cancel_text, R.id.btn_complete_text, R.id.return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_text://取消
            case R.id.return_left://返回
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_complete_text://完成
                // Submission requires a connection; without one, a toast is shown and nothing is
                // sent.
                if (!Network.isConnected(this)) {
                    showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
                    return;
                }
                // With no user info, tapping complete does nothing.
                if (!Check.isNull(TagStatic.userInfo)) {
                    List<String> terminalIdsList = new ArrayList<>();
                    // Each common entry contributes its user-terminal id as a string, in list
                    // order, so the server receives the list in display order.
                    for (int i = 0; i < commonDeviceListAll.size(); i++) {
                        terminalIdsList.add(String.valueOf(commonDeviceListAll.get(i).getUserTerminalId()));
                    }
                    ViseLog.e("提交修改常用门禁--》ownerId:" + TagStatic.userInfo.getId() + "propertyId:" + propertyId + "devicesIds:" + terminalIdsList.toString());
                    // The presenter answers through initAddDefaultDevice.
                    mPresenter.addDefaultDevice(TagStatic.userInfo.getId(), propertyId, terminalIdsList.toArray(new String[terminalIdsList.size()]));
                }
                break;
        }
    }

    /**
     * 开门反馈信息
     *
     * @param status
     * @param msg
     */
    @Override
    public void begOpenState(String status, String msg) {
        // Success and fail are both forwarded to the popup; any other status leaves it unchanged.
        // A null status throws NullPointerException.
        if (status.equalsIgnoreCase("success")) {
            mHintPopWindow.state(status, msg);
        } else if (status.equalsIgnoreCase("fail")) {
            mHintPopWindow.state(status, msg);
        }
    }

    /**
     * Delivered on the main thread, so the toast can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoor(EventBean eventBean) {
        if (Check.isNull(eventBean)) {
            return;
        }
        Toast.makeText(this, eventBean.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that ButterKnife binds the annotated fields against.
        return R.layout.activity_contral_more_edit;
    }

    @Override
    public void initAddDefaultDevice(Object addDefaultDevice) {
        // A null response shows a fixed failure message; otherwise the response is cast to
        // BaseRespose and its message is shown.
        Toast.makeText(this, Check.isNull(addDefaultDevice) ? "修改常用门禁失败" : ((BaseRespose) addDefaultDevice).getMessage(), Toast.LENGTH_SHORT).show();
        // Result code 1001 is set and the screen closes whether or not the response was null.
        setResult(1001);
        AppManager.getAppManager().finishActivity();
    }

}

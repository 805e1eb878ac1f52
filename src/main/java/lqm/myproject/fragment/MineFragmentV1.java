/*
 * Renders the owner's "mine" page: the header (name, property, avatar), status badges and a set of
 * rows that each open another screen. Session state comes from the static TagStatic.userInfo and
 * TagStatic.mProperty. When userInfo is null, most rows open LoginPhoneStepOneActivity instead of
 * their target. Whenever the page becomes visible (onResume, or onHiddenChanged with hidden
 * false), it requests the owner's testimony from App and the presenter and refreshes the header
 * through initData. The MineContract.View callbacks initOwnersTestimony and onError then update
 * the badges or show a tappable error bar. The fragment registers with EventBus in initView and
 * unregisters when hidden, when destroyed, or after handling a refresh event.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.garlario.android.library.commonutils.StatusBarUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.MD5;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.AccessRecordsActivity;
import lqm.myproject.activity.BaseInfoActivity;
import lqm.myproject.activity.FaceCollectActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.MeActivity;
import lqm.myproject.activity.MessagerListActivity;
import lqm.myproject.activity.MyVehicleActivity;
import lqm.myproject.activity.PaymentRecordsActivity;
import lqm.myproject.activity.SettingActivity;
import lqm.myproject.activity.accretion.BookingActivity;
import lqm.myproject.activity.accretion.HelperAndFeedback;
import lqm.myproject.activity.accretion.MyBrowseActivity;
import lqm.myproject.activity.accretion.MyCollectActivity;
import lqm.myproject.activity.accretion.MyCommentActivity;
import lqm.myproject.activity.accretion.PropertyAuthActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.MineContract;
import lqm.myproject.model.MineModel;
import lqm.myproject.presenter.MinePresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentV1 extends BaseFragment<MinePresenter, MineModel> implements MineContract.View {
    /**
     * 头像
     */
    @Bind(R.id.head_img)
    HeadImageView headImageView;
    /**
     * 姓名
     */
    @Bind(R.id.name)
    TextView name;
    /**
     * 物业名称
     */
    @Bind(R.id.write)
    TextView write;
    /**
     * right arrow
     */
    @Bind(R.id.the_right)
    TextView the_right;
    /**
     * 动态宫格
     */
    @Bind(R.id.gv_grid)
    GridView gvGrid;
    /**
     * 缴费记录
     */
    @Bind(R.id.payment_records)
    TextView payment_records;
    /**
     * 出入记录
     */
    @Bind(R.id.import_export)
    TextView import_export;
    /**
     * 出入记录右边
     */
    @Bind(R.id.the_right_export)
    TextView the_right_export;
    /**
     * 我的汽车
     */
    @Bind(R.id.me_car)
    TextView me_car;
    /**
     * 车辆右边
     */
    @Bind(R.id.the_right_car)
    TextView the_right_car;
    /**
     * 联系我们
     */
    @Bind(R.id.contact_us)
    TextView contact_us;
    /**
     * 联系我们 右边
     */
    @Bind(R.id.the_right_contact)
    TextView the_right_contact;
    /**
     * 资源认证
     */
    @Bind(R.id.tv_authorized_icon)
    TextView tv_authorized_icon;
    /**
     * 我的资源认证 右边
     */
    @Bind(R.id.tv_authentication_right_row)
    TextView tv_authentication_right_row;
    /**
     * 预约服务
     */
    @Bind(R.id.booking_icon)
    TextView bookingIcon;
    /**
     * 消息中心
     */
    @Bind(R.id.msg_center_icon)
    TextView msgCenterIcon;
    /**
     * 我的评论
     */
    @Bind(R.id.comment_right_icon)
    TextView commentRightIcon;
    /**
     * 我的收藏
     */
    @Bind(R.id.collect_right_icon)
    TextView collectRightIcon;
    /**
     * 我的浏览
     */
    @Bind(R.id.browse_right_icon)
    TextView browseRightIcon;
    /**
     * 帮助与反馈
     */
    @Bind(R.id.helper_right_icon)
    TextView helperRightIcon;
    /**
     * 设置
     */
    @Bind(R.id.setting_right_icon)
    TextView settingRightIcon;
    /**
     * 人脸识别
     */
    @Bind(R.id.tv_face_auth)
    TextView tv_face_auth;
    /**
     * 物业认证
     */
    @Bind(R.id.import_property_export)
    TextView import_property_export;
    /**
     * 基本信息
     */
    @Bind(R.id.tv_base_showStatu)
    TextView baseShowStatu;
    /**
     * 人脸采集
     */
    @Bind(R.id.tv_face_showStatu)
    TextView faceShowStatu;
    /**
     * 消息中心
     */
    @Bind(R.id.tv_msg_showStatu)
    TextView msgShowStatu;
    /**
     * 物业认证
     */
    @Bind(R.id.tv_property_showStatu)
    TextView properShowStatu;
    /**
     * 网络错误提示文字
     */
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    /**
     * 网络错误提示栏
     */
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * 基本信息图标
     */
    @Bind(R.id.tv_baseMsg_icon)
    TextView tvBaseMsgIcon;
    /**
     * 基本信息右边
     */
    @Bind(R.id.baseMsg_right_icon)
    TextView baseMsgRightIcon;
    /**
     * 我的评论图标
     */
    @Bind(R.id.tv_comment_icon)
    TextView tvCommentIcon;
    /**
     * 我的收藏图标
     */
    @Bind(R.id.tv_collect_icon)
    TextView tvCollectIcon;
    /**
     * 我的浏览图标
     */
    @Bind(R.id.tv_browse_icon)
    TextView tvBrowseIcon;
    /**
     * 设置图标
     */
    @Bind(R.id.tv_setting_icon)
    TextView tvSettingIcon;
    /**
     * Tag
     */
    private static final String TAG = "MineFragmentV1";
    /**
     * 宫格图标资源
     **/
    private static List<Integer> txtImgs = new ArrayList<>();
    /**
     * 宫格标题资源
     **/
    private static List<Integer> txtTitles;
    /**
     * 业主认证信息
     */
    private AuthenticationBean authentication;


    static {
        // txtImgs and txtTitles are parallel lists of string resource ids, filled once when the
        // class loads. Entry i in one list matches entry i in the other, so both must gain or lose
        // entries together. The icon entries are string resources set as text, not drawables.
        txtImgs.add(R.string.my_center_authorized);
        txtImgs.add(R.string.property_auth);
        txtImgs.add(R.string.face_auth);
        txtImgs.add(R.string.mine_msg_center_icon);
        txtImgs.add(R.string.mine_booking_icon);
        txtImgs.add(R.string.import_export);
        txtImgs.add(R.string.me_myCar_icon);
        txtImgs.add(R.string.payment_records);
        txtTitles = new ArrayList<>();
        txtTitles.add(R.string.tv_base_showStatu_txt);
        txtTitles.add(R.string.tv_property_showStatu_txt);
        txtTitles.add(R.string.tv_face_auth_txt);
        txtTitles.add(R.string.tv_msg_center_icon_txt);
        txtTitles.add(R.string.tv_booking_icon_txt);
        txtTitles.add(R.string.tv_import_export_txt);
        txtTitles.add(R.string.tv_me_car_txt);
        txtTitles.add(R.string.tv_payment_records_txt);
    }

    /**
     * The registration check matters because the fragment may already have unregistered when it
     * was hidden or after network_err_updata ran. ButterKnife.unbind runs the binder's unbind,
     * which nulls the view fields, so no view field may be used after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    /**
     * 加载九宫格
     */
    private void initSudoku() {
        // Both lists are the shared static ones, so every adapter built here shows the same eight
        // cells.
        Sudoku sudoku = new Sudoku(txtImgs, txtTitles);
        GridAdatper gridAdatper = new GridAdatper(sudoku);
        gvGrid.setAdapter(gridAdatper);
        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only shows a toast with the zero-based position; for example, the third
                // cell shows 2.
                showShortToast("你点了---->" + position);
            }
        });
    }

    /**
     * 网络重新加载
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        // While offline this returns without changes, so the error bar stays visible and can be
        // tapped again.
        if (!Network.isConnected(getContext())) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        // With no signed-in user, only the bar is hidden and no request is made.
        if (!Check.isNull(TagStatic.userInfo)) {
            // The same user id goes to both App and the presenter, matching onResume and
            // onHiddenChanged.
            App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
            mPresenter.getOwnersTestimony(TagStatic.userInfo.getId());
        }
    }

    /**
     * 接收网络错误刷新事件
     *
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void network_err_updata(String action) {
        // Only this exact action string triggers a refresh, compared without regard to case.
        // ThreadMode.MAIN delivers on the UI thread, where initData sets view text. After one
        // refresh the fragment unregisters, so later events are missed until onHiddenChanged
        // registers it again.
        if ("network_err_updata".equalsIgnoreCase(action)) {
            initData();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 请求错误处理
     *
     * @param action
     */
    @Override
    public void onError(String action) {
        // The text starts as the timeout text, so an unrecognised code keeps that default. action
        // must be non-null because equals is called on it.
        String nwMsg = "网络超时";
        if (action.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            nwMsg = "暂无网络";
        } else if (action.equals(ExceptionCode.ERR_SERVICE)) {
            nwMsg = "服务器出错";
        } else if (action.equals(ExceptionCode.ERR_TIME_OUT)) {
            nwMsg = "网络超时";
        }
        // The bar is shown for every error, whatever the code.
        tvNetworkMsg.setText(nwMsg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    /**
     * 设置字体
     */
    private void typeface() {
        // Applies App's icon font to each bound TextView that shows a glyph. A new glyph view in
        // the layout needs its own line here, or it keeps the default font.
        the_right_contact.setTypeface(App.getIconTypeFace());
        the_right.setTypeface(App.getIconTypeFace());
        contact_us.setTypeface(App.getIconTypeFace());
        the_right_car.setTypeface(App.getIconTypeFace());
        me_car.setTypeface(App.getIconTypeFace());
        the_right_export.setTypeface(App.getIconTypeFace());
        import_export.setTypeface(App.getIconTypeFace());
        payment_records.setTypeface(App.getIconTypeFace());
        tv_authorized_icon.setTypeface(App.getIconTypeFace());
        tv_authentication_right_row.setTypeface(App.getIconTypeFace());
        bookingIcon.setTypeface(App.getIconTypeFace());
        msgCenterIcon.setTypeface(App.getIconTypeFace());
        commentRightIcon.setTypeface(App.getIconTypeFace());
        collectRightIcon.setTypeface(App.getIconTypeFace());
        browseRightIcon.setTypeface(App.getIconTypeFace());
        helperRightIcon.setTypeface(App.getIconTypeFace());
        settingRightIcon.setTypeface(App.getIconTypeFace());
        tv_face_auth.setTypeface(App.getIconTypeFace());
        import_property_export.setTypeface(App.getIconTypeFace());
        tvBaseMsgIcon.setTypeface(App.getIconTypeFace());
        baseMsgRightIcon.setTypeface(App.getIconTypeFace());
        tvCommentIcon.setTypeface(App.getIconTypeFace());
        tvCollectIcon.setTypeface(App.getIconTypeFace());
        tvBrowseIcon.setTypeface(App.getIconTypeFace());
        tvSettingIcon.setTypeface(App.getIconTypeFace());
    }

    @Override
    public void onResume() {
        // Runs on each resume, for example after returning from login or the profile screen, so
        // the header reflects the current TagStatic.userInfo.
        super.onResume();
        if (!Check.isNull(TagStatic.userInfo)) {
            App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
            mPresenter.getOwnersTestimony(TagStatic.userInfo.getId());
        }
        initData();
    }

    @Override
    protected void initView() {
        // Registration with EventBus happens before the network check, so a refresh event can
        // still arrive while offline.
        StatusBarUtils.setDarkMode(false);
        StatusBarUtils.setTransparent(getActivity());
        typeface();
        EventBus.getDefault().register(this);
        // Offline, this shows the no-connection text and returns before write is set.
        if (!Network.isConnected(getContext())) {
            tvNetworkMsg.setText("暂无网络");
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        // write starts as TagStatic.PROPERTY. initData overwrites it when it runs.
        write.setText(TagStatic.PROPERTY);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_v1;
    }

    /**
     * 基本信息
     */
    @OnClick(R.id.baseMsg_layout)
    public void goToBaseMsg() {
        // The row handlers share one pattern: with no signed-in user, open the phone login screen
        // and return; otherwise open the row's target screen.
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(BaseInfoActivity.class);
    }

    /**
     * 我的评论
     */
    @OnClick(R.id.comment_layout)
    public void goToMyComment() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(MyCommentActivity.class);
    }

    /**
     * 物业认证
     */
    @OnClick(R.id.rl_authorized)
    public void propertyAuth() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(PropertyAuthActivity.class);

    }

    /**
     * 帮助与反馈
     */
    @OnClick(R.id.helper_layout)
    public void goToHelper() {
        // This row opens without a login check.
        startActivity(HelperAndFeedback.class);
    }

    /**
     * 预约服务
     */
    @OnClick(R.id.booking_layout)
    public void goToBookingService() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(BookingActivity.class);
    }

    /**
     * 我的浏览
     */
    @OnClick(R.id.browse_layout)
    public void goToBrowse() {
        // Browse history also needs no login.
        startActivity(MyBrowseActivity.class);
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.collect_layout)
    public void goToCollect() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(MyCollectActivity.class);
    }

    /**
     * 消息中心
     */
    @OnClick(R.id.msg_center_layout)
    public void toMsgCenter() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        // Request code 1000 makes onActivityResult fetch the testimony again when this screen
        // returns, which updates the unread badge.
        startActivityForResult(MessagerListActivity.class, 1000);
    }

    /**
     * 物业认证
     */
    @OnClick(R.id.ll_property_auth)
    public void toPropertyAuth() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        // This opens lqm.myproject.activity.PropertyAuthActivity, a different class from the
        // accretion PropertyAuthActivity that propertyAuth opens.
        startActivity(lqm.myproject.activity.PropertyAuthActivity.class);
    }

    /**
     * 人脸采集页面
     */
    @OnClick(R.id.ll_face_auth)
    public void toFaceAuth() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the last testimony received. It is null until initOwnersTestimony has stored a
        // result.
        bundle.putSerializable("authentication", authentication);
        // Uses the same request code 1000 as the message list, so returning from this screen also
        // refreshes the testimony.
        startActivityForResult(FaceCollectActivity.class,bundle, 1000);
    }

    /**
     * 登录
     */
    @OnClick(R.id.name)
    public void login() {
        // This only acts while signed out: it finishes MainActivity.instance, then opens login.
        // While signed in, a tap on the name does nothing.
        if (Check.isNull(TagStatic.userInfo)) {
            AppManager.getAppManager().finishActivity(MainActivity.instance);
            startActivity(LoginPhoneStepOneActivity.class);
        }
    }

    /**
     * 缴费记录
     */
    @OnClick(R.id.payment_records_layout)
    public void paymentRecords() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(PaymentRecordsActivity.class);
    }

    /**
     * 出入记录
     */
    @OnClick(R.id.import_export_layout)
    public void importExport() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(AccessRecordsActivity.class);
    }

    /**
     * 车辆信息
     */
    @OnClick(R.id.me_car_layout)
    public void meCar() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(MyVehicleActivity.class);
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.head_img)
    public void alterNickname() {
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
            return;
        }
        startActivity(MeActivity.class);
    }

    /**
     * 设置
     */
    @OnClick(R.id.setting_layout)
    public void contactUs() {
        // Opens SettingActivity with no login check.
        startActivity(SettingActivity.class);
    }


    /**
     * 页面显示/隐藏切换
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so the onResume refresh is
        // repeated here when the page is shown.
        if (!hidden) {
            changStatusBar(false);
            // Offline, this returns before registering, so a fragment unregistered by the last
            // hide gets no refresh events until it is shown again while online.
            if (!Network.isConnected(getContext())) {
                rlNetworkErr.setVisibility(View.VISIBLE);
                return;
            }
            rlNetworkErr.setVisibility(View.GONE);
            // The guard is needed because EventBus throws when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (!Check.isNull(TagStatic.userInfo)) {
                App.getInstance().getOwnersTestimony(TagStatic.userInfo.getId());
                mPresenter.getOwnersTestimony(TagStatic.userInfo.getId());
            }
            initData();
        } else {
            // Hiding always unregisters, so events sent while hidden are not delivered.
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 数据加载
     */
    private void initData() {
        // Signed out, the header shows the login prompt and welcome text. Signed in, it shows the
        // property name (or a no-property text) and the nickname.
        if (Check.isNull(TagStatic.userInfo)) {
            name.setText("登录");
            write.setText("欢迎来到真智慧平台");
        } else {
            if (Check.isNull(TagStatic.mProperty)) {
                write.setText("暂无物业");
            } else {
                write.setText(TagStatic.mProperty.getPropertyName());
            }
            if (Check.isNull(TagStatic.userInfo.getNickName())) {
                name.setText("昵称");
            } else {
                // A nickname equal to the literal text "null" is treated like a missing one and
                // gets the placeholder.
                if ("null".equals(TagStatic.userInfo.getNickName())) {
                    name.setText("昵称");
                } else {
                    name.setText(TagStatic.userInfo.getNickName());
                }
            }
        }
        // The property badge is visible only when a user is signed in and TagStatic.mProperty is
        // null.
        if (Check.isNull(TagStatic.userInfo)) {
            properShowStatu.setVisibility(View.GONE);
        } else {
            if (Check.isNull(TagStatic.mProperty)) {
                properShowStatu.setVisibility(View.VISIBLE);
            } else {
                properShowStatu.setVisibility(View.GONE);
            }
        }
        // The avatar URL is HostType.INAGES followed by the stored "avatarurl" preference. Picasso
        // shows person_icon while loading and on failure. getActivity() must be non-null here, so
        // the fragment must be attached.
        Picasso.with(getActivity()).load(HostType.INAGES + SPUtils.getSharedStringData(getActivity(), "avatarurl")).placeholder(getActivity().getResources().getDrawable(R.mipmap.person_icon))
                .error(getActivity().getResources().getDrawable(R.mipmap.person_icon)).into(headImageView);
    }

    /**
     * 初始化当前业主（登录用户）的资源认证信息
     *
     * @param authentication
     */
    @Override
    public void initOwnersTestimony(AuthenticationBean authentication) {
        // A null result leaves the badges and the stored authentication unchanged.
        if (Check.isNull(authentication)) {
            return;
        }
        // Stored for toFaceAuth. The base-info badge shows only when both owner name and card
        // number are empty, and the face badge shows when there is no face update time.
        this.authentication = authentication;
        //基本信息
        if (Check.isEmpty(authentication.getOwnerName()) && Check.isEmpty(authentication.getCardNo())) {
            baseShowStatu.setVisibility(View.VISIBLE);
        } else {
            baseShowStatu.setVisibility(View.GONE);
        }
        //人脸信息
        if (Check.isEmpty(authentication.getFaceUpdateTime())) {
            faceShowStatu.setVisibility(View.VISIBLE);
        } else {
            faceShowStatu.setVisibility(View.GONE);
        }
        //消息中心
        if (Check.isEmpty(authentication.getMessageCount()) || "0".equals(authentication.getMessageCount())) {
            // The message badge is hidden for an empty count or exactly "0".
            msgShowStatu.setVisibility(View.GONE);
        } else {
            msgShowStatu.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display. For example, "150" parses to 150, which is
            // above 99, so "99+" is shown, while "7" is shown as it is.
            if (Integer.valueOf(authentication.getMessageCount()) > 99) {
                msgShowStatu.setText("99+");
            } else {
                msgShowStatu.setText(authentication.getMessageCount());
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request-code-1000 screens land here and the result code is ignored. Closing either
        // screen in any way re-fetches through the presenter only, not App.
        if (requestCode == 1000) {
            if (Check.isNull(TagStatic.userInfo)) {
                return;
            }
            mPresenter.getOwnersTestimony(TagStatic.userInfo.getId());
        }
    }

    /**
     * 请求业主房屋信息（当前未被调用）
     *
     * @param ownerId
     */
    private void getOwnersAps(String ownerId) {
        // The body is a JSON envelope: caller, id (the current time in milliseconds), and sign,
        // the MD5 of caller + "id=" + id + TagStatic.ECRET_KEY. The owner id is nested under data.
        // With id 42, for example, the signed text is "User_Android" + "id=42" + the key.
        MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            object.put("caller", "User_Android");
            object.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            object.put("id", id);
            json.put("ownerId", ownerId);
            object.put("data", json);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still built from whatever fields
            // were set before it.
            e.printStackTrace();
        }
        Log.e(TAG, "testimony/getOwnersAps-->" + object.toString());
        RequestBody body = RequestBody.create(jsonType, object.toString());
        RxManager rxManager = new RxManager();
        // io_main runs the call off the main thread and delivers the result on it. The response is
        // only passed to success().
        rxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getOwnersAps(body).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<BaseRespose<HouseBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<HouseBean> houseBean) {
                houseBean.success();
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Sudoku Adapter
     */
    class GridAdatper extends BaseAdapter {
        /**
         * Holds the grid data. A null sudoku gives an empty grid.
         */
        Sudoku sudoku;

        public GridAdatper(Sudoku sudoku) {
            this.sudoku = sudoku;
        }

        @Override
        public int getCount() {
            // The cell count comes from txtImgs alone.
            return sudoku == null ? 0 : sudoku.getTxtImgs().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_sudoku, parent, false);
                // These lookups search only the inflated cell, so ids shared with the fragment
                // layout point to the cell's own views.
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.booking_layout);
                TextView icon = (TextView) convertView.findViewById(R.id.booking_icon);
                TextView text = (TextView) convertView.findViewById(R.id.tv_text_title);
                if (sudoku != null) {
                    // setText(int) resolves the string resource. position indexes both lists, so
                    // txtTitles must be at least as long as txtImgs.
                    icon.setText(sudoku.getTxtImgs().get(position));
                    text.setText(sudoku.getTxtTitles().get(position));
                }
            }
            return convertView;
        }
    }

    /**
     * 九宫格数据
     */
    class Sudoku {
        /**
         * These fields keep the references passed in, not copies. Here they are the fragment's
         * static lists, so changes to one show in the other.
         */
        List<Integer> txtImgs;
        List<Integer> txtTitles;

        public Sudoku(List<Integer> txtImgs, List<Integer> txtTitles) {
            this.txtImgs = txtImgs;
            this.txtTitles = txtTitles;
        }

        public List<Integer> getTxtImgs() {
            return txtImgs;
        }

        /**
         * The replacement is read by the next getCount or getView call, since the adapter always
         * reads through the getters.
         */
        public void setTxtImgs(List<Integer> txtImgs) {
            this.txtImgs = txtImgs;
        }

        public List<Integer> getTxtTitles() {
            return txtTitles;
        }

        public void setTxtTitles(List<Integer> txtTitles) {
            this.txtTitles = txtTitles;
        }
    }


}

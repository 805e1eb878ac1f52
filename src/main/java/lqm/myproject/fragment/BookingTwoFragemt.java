/*
 * Runs the second step of a visit booking form. The user types the visitee's name and an optional
 * mobile number, and picks a relationship from a popup list. When the name field loses focus, the
 * presenter looks the visitor up, and checkVisitor or checkVisitorFail stores or clears the result
 * and shows the company name. sumit validates the input, copies the values into the host
 * activity's applyForModel and asks the presenter to submit. visitorOrderSuccess then shows a
 * dialog that opens the booking list and finishes the apply activity.
 */
package lqm.myproject.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.activity.accretion.BookingApplyForActivity;
import lqm.myproject.activity.accretion.BookingListActivity;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.SubscribeApplyContract;
import lqm.myproject.model.accretion.SubscribeApplyModel;
import lqm.myproject.presenter.accretion.SubscribeApplyPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.ListPopup;

import ma.popupwindow.basepopup.BasePopupWindow;

public class BookingTwoFragemt extends ExBaseFragment<SubscribeApplyPresenter, SubscribeApplyModel> implements SubscribeApplyContract.View {
    public static final String TAG = "BookingTwoFragemt";
    @Bind(R.id.head_img)
    HeadImageView headImg;
    @Bind(R.id.et_seek_name)
    EditText etSeekName;
    @Bind(R.id.et_seek_mobile)
    EditText etSeekMobile;
    @Bind(R.id.tv_seek_down_arrows)
    TextView tvSeekDownArrows;
    @Bind(R.id.tv_seek_partition)
    TextView tvSeekPartition;
    @Bind(R.id.ll_content_layout)
    LinearLayout llContentLayout;
    private ListPopup listPopup;
    private BasePopupWindow popupWindow;
    /**
     * Set in initView by casting getActivity(), so this fragment only works inside a
     * BookingApplyForActivity.
     */
    private BookingApplyForActivity activity;
    /**
     * Holds the chosen relationship's id as text. It stays null until crowdRelationShip delivers a
     * non-empty list.
     */
    private String relationId;
    //数据
    private List<CrowdRelationShipBean.CrowdRelationShip> crowdRelationShips = new ArrayList<>();
    /**
     * Holds the last successful visitor lookup. While it is null, sumit refuses to submit.
     */
    private CheckVisitor checkVisitor;

    @Override
    protected void initView() {
        activity = (BookingApplyForActivity) getActivity();
        // The lookup runs only when focus leaves the name field. showPopupWindow and sumit both
        // call clearFocus first, so tapping either of them while typing also triggers a lookup.
        etSeekName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange-------->" + hasFocus);
                if (!hasFocus) {
                    if (!Check.isNull(etSeekName)) {
                        mPresenter.checkVisitor(etSeekName.getText().toString(), TagStatic.REASONS_TYPE);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_book_two;
    }

    @Override
    public void crowdRelationShip(CrowdRelationShipBean bean) {
        // The list is cleared before refilling, so repeated deliveries do not pile up duplicates.
        crowdRelationShips.clear();
        if (!Check.isNull(bean)) {
            crowdRelationShips.addAll(bean.getRespDatas());
            // This assigns the same list instance, not a copy, so a later clear here also empties
            // TagStatic.crowdRelationShips.
            TagStatic.crowdRelationShips = crowdRelationShips;
        }
        // The selection defaults to the first entry. If the list is empty, setRelationData changes
        // nothing, so relationId and the label keep their previous values.
        setRelationData(0);
    }

    /**
     * index must be a valid position in crowdRelationShips. The popup adds its items in list
     * order, so a popup position maps back to the same entry.
     */
    private void setRelationData(int index) {
        if (!Check.isEmpty(crowdRelationShips)) {
            relationId = String.valueOf(crowdRelationShips.get(index).getId());
            tvSeekDownArrows.setText(crowdRelationShips.get(index).getRelationship());
        }
    }

    //关系选择下拉点击事件
    @OnClick(R.id.tv_seek_down_arrows)
    public void showPopupWindow() {
        etSeekName.clearFocus();
        //1、创建与或构造ListPopup对象
        ListPopup.Builder builder = new ListPopup.Builder(activity);
        //2、添加列表选项
        for (int a = 0; a < crowdRelationShips.size(); a++) {
            builder.addItem(a, crowdRelationShips.get(a).getRelationship());
        }
        //3、构建ListPopup对象
        listPopup = builder.build();
        //4、设置列表选项的点击监听
        listPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setRelationData(position);
                listPopup.dismiss();
                listPopup.initExitAnimator();
            }
        });
        listPopup.setPopupWindowFullScreen(true);
        listPopup.showPopupWindow();
    }

    //    申请预约
    @OnClick(R.id.tv_seek_commit_btn)
    public void sumit() {
        etSeekName.clearFocus();
        // The checks run in a fixed order: name present, not the user's own name, visitor
        // verified, mobile well formed if given, then network connected. The first failure shows a
        // toast and stops the submission.
        if (Check.isEmpty(etSeekName.getText().toString())) {
            showShortToast("请输入被访人员姓名");
            return;
        }
        if (!Check.isNull(TagStatic.userInfo)) {
            if (TagStatic.userInfo.getOwnerName().equals(etSeekName.getText().toString())) {
                showShortToast("请勿跟自己预约！");
                // Dropping the verified visitor keeps submission blocked until another lookup
                // succeeds.
                checkVisitor = null;
                return;
            }
        }
        if (Check.isNull(checkVisitor)) {
            showShortToast("被访人员不存在");
            return;
        }
        // The mobile number is optional. An empty field skips the format check.
        if (!Check.isEmpty(etSeekMobile.getText().toString())) {
            if (!StringUtil.isPhoneNum(etSeekMobile.getText().toString())) {
                showShortToast("请输入正确的手机号码");
                return;
            }
        }
        if (!Network.isConnected(getContext())) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        // These values go into the host activity's shared applyForModel. The order time shown
        // later by visitorOrderSuccess is read from that same model.
        activity.applyForModel.setSeekName(etSeekName.getText().toString());
        activity.applyForModel.setRelationship(relationId);
        activity.applyForModel.setOrderCompany(checkVisitor.getCompanyId());
        activity.applyForModel.setSeekMobile(etSeekMobile.getText().toString());
        activity.applyForModel.setType(TagStatic.roomType);
        mPresenter.addVisitorOrderNew(activity.applyForModel);
    }

    //申请预约成功
    @Override
    public void visitorOrderSuccess() {
        //申请预约成功
        popupWindow = new BasePopupWindow(getContext()) {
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
                // Returning null means no view closes the popup on touch. Together with
                // setDismissWhenTouchOutside(false) and setBackPressEnable(false), only the OK
                // button can close the dialog.
                return null;
            }
        };

        //标题
        TextView tvTitle = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_title);
        //内容
        TextView tvContent = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_content);
        //确定按钮
        TextView tvBtnOk = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);
        tvTitle.setText("来访预约");
        String time = activity.applyForModel.getOrderTime();
        String content = "";
        // The message depends on TagStatic.REASONS_TYPE. For example, "oldAge" with the name field
        // holding "Li" adds the visit phrase followed by "Li". Any value other than "staff" or
        // "oldAge" leaves content empty, so only the time line and the closing phrase appear.
        if ("staff".equals(TagStatic.REASONS_TYPE)) {
            content = "进行商业洽谈";
        } else if ("oldAge".equals(TagStatic.REASONS_TYPE)) {
            content = "探访" + etSeekName.getText();
        }
        tvContent.setText("您已成功预约" + time + "\n" + content + "，等待审核通知");
        tvBtnOk.setText("确认");
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                // The host activity's company id is passed on to the booking list before the apply
                // activity is finished.
                bundle.putString("companyId", ((BookingApplyForActivity) getActivity()).company.getId());
                startActivity(BookingListActivity.class, bundle);
                AppManager.getAppManager().finishActivity(BookingApplyForActivity.class);
            }
        });
        popupWindow.setDismissWhenTouchOutside(false);
        popupWindow.setPopupWindowFullScreen(true);//设为全屏
        popupWindow.setBlurBackgroundEnable(false);//不设置模糊背景
        popupWindow.setBackPressEnable(false);
        popupWindow.showPopupWindow();
    }

    @Override
    public void checkVisitor(CheckVisitor bean) {
        // A null result is ignored, so any earlier checkVisitor and the company text stay as they
        // were.
        if (!Check.isNull(bean)) {
            // A result without an id drops any earlier checkVisitor and clears the company text.
            if (Check.isEmpty(bean.getId())) {
                checkVisitor = null;
                tvSeekPartition.setText("");
                return;
            }
            checkVisitor = bean;
            tvSeekPartition.setText(bean.getCompanyName());
        }
    }

    @Override
    public void checkVisitorFail() {
        showShortToast("被访人员不存在");
        checkVisitor = null;
        tvSeekPartition.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone, so they no longer point at destroyed
        // views.
        ButterKnife.unbind(this);
    }
}

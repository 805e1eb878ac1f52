/*
 * Shows and edits the owner's personal profile: real name, gender and ID card number. initView
 * sets up the title bar, opens a sex picker when the sex field is tapped, and asks the presenter
 * for the logged-in user's profile. The presenter answers through ownerMsg, which fills and locks
 * each stored field and decides whether saving is allowed. Tapping save checks the card number and
 * connectivity, then saveInfo sends name, card number, user id and sex code to the presenter,
 * whose reply in updateOwnerMsg hands the name back to the caller and closes the screen.
 */
package lqm.myproject.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.BaseInfoBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BaseInfoContract;
import lqm.myproject.model.BaseInfoModel;
import lqm.myproject.presenter.BaseInfoPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringReplaceUtil;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.utils.network.Network;

import ma.popupwindow.basepopup.BasePopupWindow;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import com.garlario.android.library.baserx.ExceptionCode;

/*
* 完善个人信息
* */
public class BaseInfoActivity extends BaseActivity<BaseInfoPresenter, BaseInfoModel> implements BaseInfoContract.View {
    @Bind(R.id.edt_base_cardNum)
    EditText edtBaseCardNum;
    @Bind(R.id.edt_base_sex)
    EditText edtBaseSex;
    /**
     * Recreated on every showWindow call; the shared item click listener dismisses whichever
     * instance was created last.
     */
    BasePopupWindow popupWindow;
    /**
     * Sex labels from the sexs string array resource, loaded in initView and used as the picker's
     * rows.
     */
    private String[] sexs;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_complete_text)
    TextView btnCompleteText;
    @Bind(R.id.edt_base_reName)
    EditText edtBaseReName;
    private String sexType;
    /**
     * Set by ownerMsg from the loaded profile; true, with a stored name and gender, disables the save button. Each later field
     * check overwrites it, so the card number check has the final say.
     */
    private boolean isComplet=false;
    /**
     * Profile from the latest ownerMsg; saveInfo reads its stored card number when the card field
     * is locked.
     */
    private BaseInfoBean.Owner owner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baseinfo;
    }


    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("基本信息");
        btnCompleteText.setText("保存");
        btnCompleteText.setVisibility(View.VISIBLE);
        sexs = getResources().getStringArray(R.array.sexs);
        edtBaseSex.requestFocus();
        edtBaseSex.setFocusable(true);

        // Each tap on the sex field opens a fresh sex picker popup; the subscription is registered
        // with mRxManager.
        mRxManager.add(RxView.clicks(edtBaseSex)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showWindow();
                    }
                }));

        // The profile is requested only when a user is logged in; otherwise nothing is filled in
        // or locked here.
        if (!Check.isNull(TagStatic.userInfo)) {
            mPresenter.getOwnerMsg(TagStatic.userInfo.getId());
        }

        // throttleFirst lets the first tap through and drops others for the next 2 seconds, e.g.
        // taps at 0 s, 1 s and 2.5 s give two saves, at 0 s and 2.5 s.
        RxView.clicks(btnCompleteText).throttleFirst(2, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // An empty or stored (locked) card number is allowed; a non-empty typed one
                        // must pass isRealIDCard before anything is sent.
                        if (edtBaseCardNum.isEnabled() && !Check.isEmpty(edtBaseCardNum.getText().toString().trim())&&!StringUtil.isRealIDCard(edtBaseCardNum.getText().toString().trim())) {
                            showToastWithImg("身份证号不正确", 0);
                            return;
                        }
                        // Connectivity is checked after the card number, so a bad number is
                        // reported even when offline.
                        if (!Network.isConnected(context)) {
                            showToastWithImg(getString(R.string.net_error),R.mipmap.network_err);
                            return;
                        }
                        saveInfo();
                    }
                });

    }


    /**
     * Bound through the view binder to return_left; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_left:
                finish();
                break;
        }
    }

    /**
     * Maps the base library's error codes to toasts; any unrecognised code shows the same text as
     * ERR_TIME_OUT.
     */
    @Override
    public void onError(String code) {
        if (code.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            showToastWithImg("暂无网络",R.mipmap.network_err);
        } else if (code.equals(ExceptionCode.ERR_SERVICE)) {
            showToastWithImg("服务器出错",R.mipmap.network_err);
        } else if (code.equals(ExceptionCode.ERR_TIME_OUT)) {
            showToastWithImg("网络超时",R.mipmap.network_err);
        } else {
            showToastWithImg("网络超时",R.mipmap.network_err);
        }
    }

    /**
     * Fills the form from the loaded profile; a null bean or null owner leaves the form and the
     * save button as they were.
     */
    @Override
    public void ownerMsg(BaseInfoBean baseInofBean) {
        if (!Check.isNull(baseInofBean)) {
            owner = baseInofBean.getOwner();
            if (!Check.isNull(owner)) {
                // A stored name is shown and locked; an empty one leaves the name field editable.
                if (!Check.isEmpty(owner.getOwnerName())) {
                    edtBaseReName.setText(owner.getOwnerName());
                    edtBaseReName.setEnabled(false);
                    isComplet=true;
                } else {
                    isComplet=false;
                    edtBaseReName.setEnabled(true);
                }
                //0 为男性 1为女性
                if (owner.getGender()!=null){
                    // Gender is compared through its string form, so a number 0 and the string "0"
                    // both match; any other non-null value leaves the text unchanged but still
                    // locks the field.
                    if ("0".equals(String.valueOf(owner.getGender()))){
                        edtBaseSex.setText("男");
                    }else if ("1".equals(String.valueOf(owner.getGender()))){
                        edtBaseSex.setText("女");
                    }
                    isComplet=true;
                    edtBaseSex.setEnabled(false);
                }else {
                    isComplet=false;
                    edtBaseCardNum.setEnabled(true);
                }

                if (!Check.isEmpty(owner.getCardNo())) {
                    // The card number is shown masked, so a later save sends the stored number, not
                    // the masked text.
                    edtBaseCardNum.setText(StringReplaceUtil.idCardReplaceWithStar(owner.getCardNo()));
                    edtBaseCardNum.setEnabled(false);
                    isComplet=true;
                } else {
                    isComplet=false;
                    edtBaseCardNum.setEnabled(true);
                }

                // The save button is greyed out only when the name, gender and card number are all
                // stored.
                if(isComplet && !Check.isEmpty(owner.getOwnerName()) && owner.getGender()!=null){
                    btnCompleteText.setEnabled(false);
                    btnCompleteText.setTextColor(getResources().getColor(R.color.gray));
                }else{
                    btnCompleteText.setEnabled(true);
                    btnCompleteText.setTextColor(getResources().getColor(R.color.colorC11920));
                }

            }
        }
    }

    /**
     * Converts the sex field text into the code sent to the server, "0" for 男 and "1" for 女; for
     * any other text it returns the previous code, which is null until one has matched.
     */
    private String getSexType(){
        if ("男".equals(edtBaseSex.getText().toString().trim())){
            sexType="0";
        }else if ("女".equals(edtBaseSex.getText().toString().trim())){
            sexType="1";
        }
        return sexType;
    }

    /**
     * Does nothing without a logged-in user. A locked card field holds masked text, so the stored
     * number from owner is sent instead; an editable field sends what was typed, which may be
     * empty.
     */
    private void saveInfo() {
        if (Check.isNull(TagStatic.userInfo)) {
            return;
        }
        mPresenter.updateOwnerMsg(edtBaseReName.getText().toString().trim()
                , edtBaseCardNum.isEnabled() ? edtBaseCardNum.getText().toString().trim() : owner.getCardNo(), TagStatic.userInfo.getId(),getSexType());
    }



    /**
     * Called by the presenter after an update; the reply is cast to String and shown as the toast
     * text.
     */
    @Override
    public void updateOwnerMsg(Object o) {
        showToastWithImg((String) o,0);

        // The "name" extra and result code 10000 are set before finishing so the launching screen
        // receives the entered name.
        Intent intent = new Intent();
        intent.putExtra("name", edtBaseReName.getText().toString());
        setResult(10000, intent);
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Binds each sex label string into the tv_content text view of one popup_sex_item row.
     */
    class SexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SexAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, R.layout.popup_sex_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int pos, boolean isScrolling) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item);
        }
    }

    /**
     * Builds the sex picker: it slides in vertically from one full offset away over 350 ms, slides
     * back out the same way on exit, and a tap anywhere on its view dismisses it. The list is
     * filled before showPopupWindow so the rows are ready when it appears.
     */
    private void showWindow() {
       popupWindow = new BasePopupWindow(this) {

            @Override
            protected Animation initShowAnimation() {
                return getTranslateVerticalAnimation(1f, 0f, 350);
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getTranslateVerticalAnimation(0f, 1f, 350);
            }

            @Override
            public View onCreatePopupView() {
                View v = createPopupById(R.layout.popup_sex);
                return v;
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };
        RecyclerView rv_recycler = (RecyclerView) popupWindow.getPopupWindowView().findViewById(R.id.rv_recycler);
        initSexs(rv_recycler);

        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }

    /**
     * Shared by all popups: picking a row copies its label into the sex field and dismisses the
     * current popup; other gestures are ignored.
     */
    private SimpleClickListener<SexAdapter> simpleClickListener = new SimpleClickListener<SexAdapter>() {
        @Override
        public void onItemClick(SexAdapter adapter, View view, int position) {
            edtBaseSex.setText(adapter.getItem(position));
            popupWindow.dismiss();
        }

        @Override
        public void onItemLongClick(SexAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(SexAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(SexAdapter adapter, View view, int position) {

        }
    };

    /**
     * Lays the labels out as a vertical list with 1 dp spacing between rows, copying them from
     * sexs into a new list for the adapter.
     */
    private void initSexs(RecyclerView sexs_recycler) {
        sexs_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sexs_recycler.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(1), false));
        List<String> datas = new ArrayList<>();
        for (String s : sexs) {
            datas.add(s);
        }
        SexAdapter adapter = new SexAdapter(sexs_recycler, datas);
        sexs_recycler.setAdapter(adapter);
        sexs_recycler.addOnItemTouchListener(simpleClickListener);
    }

}

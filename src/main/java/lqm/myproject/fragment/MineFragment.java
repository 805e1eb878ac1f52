/*
 * Shows the "me" screen: the user's avatar and nickname, rows that open other activities, and a
 * logout action. initView applies the icon font and fills in the title and address once. onResume
 * reloads the avatar and nickname each time the page comes back, reading login state from the
 * static TagStatic fields and shared preferences. Logout wipes that shared state, finishes
 * MainActivity through its static instance and opens the phone login screen.
 */
package lqm.myproject.fragment;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.squareup.picasso.Picasso;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.AccessRecordsActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.MeActivity;
import lqm.myproject.activity.MyVehicleActivity;
import lqm.myproject.activity.PaymentRecordsActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;

/**
 * description:我的
 */
public class MineFragment extends BaseFragment {

    @Bind(R.id.head_img)
    HeadImageView headImageView;
    @Bind(R.id.title_city)
    TextView title_city;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.write)
    TextView write;
    @Bind(R.id.the_right)
    TextView the_right;
    @Bind(R.id.payment_records)
    TextView payment_records;//支付记录
    @Bind(R.id.import_export)
    TextView import_export;//进出记录
    @Bind(R.id.the_right_export)
    TextView the_right_export;//进出记录
    @Bind(R.id.me_car)
    TextView me_car;//我的车辆
    @Bind(R.id.the_right_car)
    TextView the_right_car;//我的车辆
    @Bind(R.id.contact_us)
    TextView contact_us;//联系我们
    @Bind(R.id.the_right_contact)
    TextView the_right_contact;//联系我们


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }
    /**
     * Sets the icon typeface on the eight row labels and arrow views. It dereferences the bound
     * fields, so it can only run after binding, which is why initView calls it first.
     */
    private void typeface() {
        //设置icon
        the_right_contact.setTypeface(App.getIconTypeFace());
        the_right.setTypeface(App.getIconTypeFace());
        contact_us.setTypeface(App.getIconTypeFace());
        the_right_car.setTypeface(App.getIconTypeFace());
        me_car.setTypeface(App.getIconTypeFace());
        the_right_export.setTypeface(App.getIconTypeFace());
        import_export.setTypeface(App.getIconTypeFace());
        payment_records.setTypeface(App.getIconTypeFace());

    }

    @Override
    public void onResume() {
        super.onResume();
        if(!Check.isNull(TagStatic.userInfo)){
            // Logs the avatar URL held in userInfo, while the image below is loaded from the
            // "avatarurl" preference instead.
            System.err.println("TagStatic.userInfo.getAvatarUrl()="+TagStatic.userInfo.getAvatarUrl());
        }
        // The avatar is requested even when no user is logged in. The URL is HostType.INAGES plus
        // the stored "avatarurl" value, and the NIM default icon shows while loading and on
        // failure.
        Picasso.with(getContext())
                .load(HostType.INAGES+SPUtils.getSharedStringData(getActivity(),"avatarurl"))
                .placeholder(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                .error(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                .centerCrop()
                .into(headImageView);
        // Without userInfo the nickname text is left as it was.
        if(Check.isNull(TagStatic.userInfo)){
            return;
        }
        // An empty nickname shows the fixed label "昵称" rather than a blank line.
        if(Check.isEmpty(TagStatic.userInfo.getNickName())){
            name.setText("昵称");
        }else{
            name.setText(TagStatic.userInfo.getNickName());
        }
    }

    @Override
    protected void initView() {
        typeface();
        title_city.setText("我");
        // The address is read only here, so a later change to TagStatic.ADDRESS appears only after
        // the view is built again.
        write.setText(TagStatic.ADDRESS);
    }

    @OnClick(R.id.head_img_layout)
    public void headImg(){
        startActivity(MeActivity.class);
    }
    @OnClick(R.id.payment_records_layout)
    public void paymentRecords(){
        startActivity(PaymentRecordsActivity.class);
    }
    @OnClick(R.id.import_export_layout)
    public void importExport(){
        startActivity(AccessRecordsActivity.class);
    }
    @OnClick(R.id.me_car_layout)
    public void meCar(){
        startActivity(MyVehicleActivity.class);
    }
    @OnClick(R.id.contact_us_layout)
    public void contactUs(){

    }

    /**
     * 退出系统
     */
    @OnClick(R.id.Logout)
    public void Logout(){
        // State is cleared before MainActivity is finished, while the fragment can still reach a
        // context for the preference write.
        clearData();
        MainActivity.instance.finish();
        startActivity(LoginPhoneStepOneActivity.class);
    }

    /***清理数据*/
    private void clearData(){
        //地区
        TagStatic.CITY="";
        //经纬度
        TagStatic.lati=0;
        TagStatic.longa=0;
        TagStatic.userInfo = null;
        TagStatic.ADDRESS="";
        // mEntrance is only cleared in place when it exists. It is not replaced, so other holders
        // of the same list also see it empty.
        if(TagStatic.mEntrance!=null){
            TagStatic.mEntrance.clear();
        }
        // Together with the location, user and address reset above, this empties the shared
        // TagStatic session values, and the stored "loginStatate" flag is set to false after it.
        TagStatic.PROPERTY_ID="";

        //登录标识设置为false
        SPUtils.setSharedBooleanData(getContext(),"loginStatate",false);
    }

}

/*
 * Shows each company as a row with its name and two actions: apply for a booking, or view the
 * booking list. Tapping the row body instead opens that company's booking list directly. Either
 * action first stores its type ("1" or "2") in the shared static TagStatic.roomType, then posts a
 * signed JSON request asking the server whether the user may proceed. The reply, or the error
 * text, is wrapped in a Message for the handler, which either toasts the text or opens the screen
 * matching roomType. Because roomType is read again when the reply arrives, it must be set before
 * the request is sent.
 */
package lqm.myproject.adapter.accretion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.string.MD5;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.accretion.BookingApplyForActivity;
import lqm.myproject.activity.accretion.BookingListActivity;
import lqm.myproject.activity.accretion.TripActivity;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.constant.TagStatic;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 预约服务
 */

public class BookServiceAdapter extends BaseQuickAdapter<CompanyBean.Company, BaseViewHolder> {



    public BookServiceAdapter(RecyclerView recyclerView, List<CompanyBean.Company> data) {

        super(recyclerView,R.layout.item_book,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyBean.Company item,int index,boolean select) {

        LinearLayout layout = helper.getView(R.id.ll_list_layout);

        ImageView imageView = helper.getView(R.id.iv_logo_icon);

        TextView nametv =  helper.getView(R.id.tv_name);

        TextView arrows = helper.getView(R.id.tv_visit_arrows);

        // The arrow text is a glyph from the app's icon font, so it only renders correctly with
        // this typeface.
        arrows.setTypeface(App.getIconTypeFace());

        LinearLayout applayfor_layout = helper.getView(R.id.bkmain_layout_applyfor);

        LinearLayout book_list_layout = helper.getView(R.id.bkmain_layout_list);

        nametv.setText(item.getName());

        // Setting roomType before checkVisitorAuthority matters twice: the request body sends it
        // as "type", and the handler later uses it to pick the target screen.
        applayfor_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //1为申请预约
                TagStatic.roomType = "1";
                checkVisitorAuthority(item);
            }
        });
        book_list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //2为预约列表
                TagStatic.roomType = "2";

                checkVisitorAuthority(item);


            }
        });

        // Tapping the row body skips the authority check and passes only the company id under the
        // key "companyId". Taps on the two inner layouts are consumed by their own listeners
        // instead.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("companyId",item.getId());
                ((BaseActivity) mContext).startActivity(BookingListActivity.class,bundle);
            }
        });

    }



    /**
     * 检查预约权限（包括申请预约和预约列表）
     * @param item
     */
    private void checkVisitorAuthority(final CompanyBean.Company item) {

        // Builds an envelope of caller, id, sign and data. The id is the current time in
        // milliseconds, and the same value goes into the signature.
        MediaType type = MediaType.parse("application/json;charset=utf-8");
        long time = System.currentTimeMillis();

        JSONObject mobile_obj = new JSONObject();
        JSONObject obj = new JSONObject();

        try {

            mobile_obj.put("caller","User_Android");
            // The signature is the MD5 of "User_Android" + "id=" + time + TagStatic.ECRET_KEY, so
            // it changes with every call; for a time of 1000 the hashed text starts with
            // "User_Androidid=1000".
            mobile_obj.put("sign", MD5.getStringMD5("User_Android" + "id=" + time+ TagStatic.ECRET_KEY));

            mobile_obj.put("id",time);
            // The data object carries the user's mobile from TagStatic.userInfo, the company id
            // and the current roomType, so userInfo must be set before any row action is tapped.
            obj.put("mobile", TagStatic.userInfo.getMobile());
            obj.put("companyId",item.getId());
            obj.put("type",TagStatic.roomType);
            mobile_obj.put("data",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "videoMsg/getVideoMsgByMoblie-->" + mobile_obj.toString());

        RequestBody registerbody = RequestBody.create(type, mobile_obj.toString());

        // One Message is made per request and filled and sent from either _onNext or _onError.
        final  Message msg = new Message();

        RxManager mRxManage = new RxManager();
        mRxManage.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .checkVisitorAuthority(registerbody)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new RxSubscriber<BaseRespose>(mContext, "", true) {
                    @Override
                    protected void _onNext(BaseRespose o) {
                        Log.d(TAG, "检测预约权限------->" + o.toString());
                        // what 0 carries the company item so the next screen can be opened; what
                        // -1 carries the server's message text for a toast.
                        if(o.success()){
                            msg.obj = item;
                            msg.what = 0;
                        }else{
                            msg.obj = o.getMessage();
                            msg.what = -1;
                        }

                        handler.sendMessage(msg);

                    }

                    @Override
                    protected void _onError(final String message) {

                        Log.e(TAG, "检测预约权限------->"  + message);

                        msg.obj = message;
                        msg.what = -1;
                        handler.sendMessage(msg);

                    }

                }));

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * created the adapter, and the Activity calls below run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    // Assumes mContext is a BaseActivity, as do both startActivity calls below.
                    String message = (String) msg.obj;
                    ((BaseActivity) mContext).showShortToast(message);
                    break;
                case 0:
                    CompanyBean.Company item = (CompanyBean.Company) msg.obj;

                    // Only "1" and "2" lead anywhere; any other roomType makes a successful check
                    // do nothing. Both branches pass the company as a Serializable under
                    // "Company".
                    if("1".equals(TagStatic.roomType)){

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Company", item);

                        ((BaseActivity) mContext).startActivity(BookingApplyForActivity.class, bundle);

                    }else if("2".equals(TagStatic.roomType)){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Company", item);

                        ((BaseActivity) mContext).startActivity(TripActivity.class, bundle);
                    }
                    break;
            }
        }

    };
}

/*
 * Shows the signed-in user's properties in a list and lets them pick a default one, handing the
 * choice back to the caller. initView posts a signed JSON request for the user's properties; on
 * success the reply fills propertList and currentProperty, and Handler message 0 builds or
 * refreshes the list and the current-property label. Tapping the entry whose resident flag is "0"
 * returns it at once through TagStatic.mProperty with result code 1001. Tapping any other entry
 * opens a confirmation popup; confirming sends a second signed request that, on success, stores
 * that entry and finishes with the same code.
 */
package lqm.myproject.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.adapter.SimplePropertyListAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyListActivity extends BaseActivity{
    private static final String TAG = "PropertyListActivity";
    @Bind(R.id.return_left_icon)    //返回图标
    TextView returnLeft;
    @Bind(R.id.title_text)          //标题
    TextView titleText;
    @Bind(R.id.title_middle_text)   //添加
    TextView titleMiddleText;
    @Bind(R.id.tv_property_current)
    TextView tvPropertyCurrent;
    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private SimplePropertyListAdapter mViewAdapter;
    /**
     * Latest property list, shared by the adapter, the item click handler and setPropertyListData;
     * it is null until getProperty or getIntentData assigns it.
     */
    private List<PropertyBean.Property> propertList;
    /**
     * Name of the loaded entry whose resident flag is "0", shown in tvPropertyCurrent; it stays
     * null if no loaded entry has that flag.
     */
    private String currentProperty;
    /**
     * Recreated on each showPopupWindow call; setDefaultProperty's success callback dismisses
     * whichever popup this field holds at that moment.
     */
    BasePopupWindow popupWindow;

    /**
     * Item taps reach the activity through this touch listener, which setPropertyListData attaches
     * once to the RecyclerView.
     */
    private SimpleClickListener<SimplePropertyListAdapter> simpleClickListener = new SimpleClickListener<SimplePropertyListAdapter>() {
        @Override
        public void onItemClick(SimplePropertyListAdapter adapter, View view, int position) {

            PropertyBean.Property property = adapter.getData().get(position);
            if(!Check.isNull(property)){
                // Resident "0" marks the entry already treated as current, so it is returned
                // without a server call. Every other value, including null, goes through the
                // confirmation popup.
                if(!"0".equals(property.getResident())){
                    PropertyBean.Property item =adapter.getData().get(position);
                    showPopupWindow(item);
                }else{
                    // Result code 1001 tells the caller that a selection is waiting in
                    // TagStatic.mProperty; both are set before finish so the caller sees them on
                    // return.
                    TagStatic.mProperty=propertList.get(position);
                    setResult(1001);
                    finish();
                }

            }
        }
        @Override
        public void onItemLongClick(SimplePropertyListAdapter adapter, View view, int position) {
        }
        @Override
        public void onItemChildClick(SimplePropertyListAdapter adapter, View view, int position) {
        }
        @Override
        public void onItemChildLongClick(SimplePropertyListAdapter adapter, View view, int position) {
        }
    };

    /**
     * Receives the outcome of getProperty. What 0 means new data is in propertList and
     * currentProperty; -1 (empty data or error) matches no branch and leaves the screen unchanged.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The list setup requires Lollipop, so on older releases only the label is updated
                // and the list stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setPropertyListData();
                }
                tvPropertyCurrent.setText(currentProperty);
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_property_list;
    }
    /**
     * Fills the title bar, then starts the property load only when a user is signed in; with no
     * TagStatic.userInfo the list is never populated.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.property_text2));
        titleMiddleText.setVisibility(View.GONE);
        if(!Check.isNull(TagStatic.userInfo)){
            getProperty(TagStatic.userInfo.getId(), "", "");
        }
    }

    /**
     * Expects the launching intent to carry extras with a serialized PropertyBean under
     * "PropertyBean" and a string under "currentProperty". Missing extras or a missing bean throw
     * before either field is set.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        PropertyBean mPropertyBean = (PropertyBean) bundle.getSerializable("PropertyBean");
        propertList = mPropertyBean.getPropertList();
        currentProperty = bundle.getString("currentProperty");
    }
    private void showPopupWindow(final PropertyBean.Property item) {
        // The anonymous subclass supplies the popup layout, its animated child and the scale-in
        // and scale-out animations, and returns the whole popup view as the click-to-dismiss area.
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_set_property);
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };
        TextView tvContent = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_content);
        TextView tvBtnCancel = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_cancel);//取消
        TextView tvBtnOk = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);//确定
        // The fixed prefix is four characters, so the colour span starts at index 4 and covers
        // exactly the name. For example, a six-character name spans 4 to 10, leaving the trailing
        // text uncoloured.
        SpannableString spannableString=new SpannableString("是否设置"+item.getPropertyName()+"为默认物业");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorC11920)),4,4+item.getPropertyName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);

        tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Confirm does not dismiss here; the popup closes only once the server accepts the change,
        // so a failed request leaves it open for another tap on confirm or cancel.
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultProperty(item);
            }
        });
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }
    /**
     * Does nothing without a signed-in user, since the userId in the request comes from
     * TagStatic.userInfo.
     */
    private void setDefaultProperty(final PropertyBean.Property item) {
        if(TagStatic.userInfo==null){
            return;
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long timeStamp=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // The signature is the MD5 of the caller name, "id=", the same millisecond timestamp
            // sent as id, and the shared key, so id and sign must use this one timeStamp value.
            // For timeStamp 12345 the hashed text is User_Androidid=12345 followed by the key.
            jsonObject.put("sign", MD5.getStringMD5("User_Android"+"id="+timeStamp+TagStatic.ECRET_KEY));
            jsonObject.put("id", timeStamp);
            jsonObject1.put("userId",TagStatic.userInfo.getId());
            jsonObject1.put("propertyId",item.getId());
            jsonObject.put("data",jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .changeDefaultProperties(body)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new RxSubscriber<BaseRespose>(context,"正在提交...",true) {
                    @Override
                    protected void _onNext(BaseRespose response) {
                        // Only a successful response commits the choice: it closes the popup,
                        // stores item in TagStatic.mProperty and returns 1001, the same as the
                        // direct pick. Failures and errors are only logged.
                        if(response.success()){
                            Log.e("tag", "设置默认物业" +response.getMessage());
                            popupWindow.dismiss();
                            TagStatic.mProperty=item;
                            setResult(1001);
                            finish();
                        }else {
                            Log.e("tag", "设置默认物业" + response.getMessage());
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        Log.e("tag", "设置默认物业" + message);
                    }
                }));
    }

    /**
     * Builds the adapter and the list configuration on the first call and only swaps in new data
     * afterwards, so the decoration and touch listener are added once. A null list leaves the
     * screen unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setPropertyListData() {
        if(Check.isNull(propertList)){
            return;
        }
        if (Check.isNull(mViewAdapter)) {
            mViewAdapter = new SimplePropertyListAdapter(mRecyclerView, propertList);
            // Pull-to-refresh, load-more and overscroll are all turned off, so the refresh layout
            // only hosts the list.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableOverScroll(false);
            mRecyclerView.addItemDecoration(new SpacingDecoration(0, ScreenUtil.dip2px(2), true));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mViewAdapter);
            mRecyclerView.addOnItemTouchListener(simpleClickListener);
        } else {
            mViewAdapter.setNewData(propertList);
        }
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * From initView only ownerId carries a value; cityName and type are sent as empty strings. The
     * envelope matches setDefaultProperty's: caller, timestamp id, MD5 sign and a data object.
     */
    private void getProperty(final String ownerId,String cityName,String type) {

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long timeStamp=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            jsonObject.put("sign",MD5.getStringMD5("User_Android"+"id="+timeStamp+TagStatic.ECRET_KEY));
            jsonObject.put("id",timeStamp);
            jsonObject1.put("ownerId",ownerId);
            jsonObject1.put("cityName",cityName);
            jsonObject1.put("type",type);
            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        mRxManager.add(
                ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                        .getProperty(body)
                        .compose(RxSchedulers.<BaseRespose<PropertyBean>>io_main())
                        .subscribe(new RxSubscriber<BaseRespose<PropertyBean>>(this,"正在加载...",true) {
                            @Override
                            protected void _onNext(BaseRespose<PropertyBean> response) {
                                System.out.print("获取物业getProperty-----"+">"+response);
                                // A non-success response sends no message, so the screen stays as
                                // it was, the same as on the -1 paths.
                                if(response.success()) {
                                    if(!Check.isNull(response.getData())){
                                        propertList = response.getData().getPropertList();
                                        // If several entries carry resident "0", the last one's
                                        // name wins; if none does, currentProperty keeps its
                                        // earlier value.
                                        for (PropertyBean.Property property : propertList) {
                                            if ("0".equals(property.getResident())) {
                                                currentProperty = property.getPropertyName();
                                            }
                                        }
                                        // View updates go through mHandler instead of being made
                                        // in this callback.
                                        mHandler.sendEmptyMessage(0);
                                    }else{
                                        mHandler.sendEmptyMessage(-1);
                                    }
                                }
                            }
                            @Override
                            protected void _onError(String message) {
                                mHandler.sendEmptyMessage(-1);
                                System.out.print("获取物业getProperty-----"+">"+message);
                            }
                        })
        );
    }
}

/*
 * Lets the current owner register a vehicle by picking a plate prefix from a popup, typing the
 * rest of the plate and a name, and posting them to the server. On start it fetches a list of
 * short prefix names into mPreCars, which the province and letter pickers read. The picked values
 * sit in province_title and letter_title until save joins them with the typed plate. A debounced
 * watcher on the name field enables the save view only when the name is non-blank. Both requests
 * share one JSON envelope of caller, MD5 sign and a millisecond id.
 */
package lqm.myproject.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.DateUtil;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.LicensePlatePopWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class AddVehiclesActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.return_left_icon)
    TextView return_left;
    @Bind(R.id.province_title)
    TextView province_title;
    @Bind(R.id.letter_title)
    TextView letter_title;
    @Bind(R.id.input_name)
    EditText input_name;
    @Bind(R.id.input)
    EditText input;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.province_icon)
    TextView province_icon;
    @Bind(R.id.letter_icon)
    TextView letter_icon;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    /**
     * Created in initView before the network check, so it exists even when the screen opens
     * offline.
     */
    private LicensePlatePopWindow platePopWindow;
    /**
     * Short prefix names from getPreCar; stays empty until a request succeeds, and PopWindow
     * refuses to open while it is empty.
     */
    private List<String> mPreCars = new ArrayList<>();
    /**
     * Does nothing while still offline, leaving the error panel showing; otherwise it hides the
     * panel and repeats the prefix request.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        getPreCar();

    }
    @Override
    protected void initView() {
        title_text.setText("添加车辆");
        return_left.setTypeface(App.getIconTypeFace());
        return_left.setVisibility(View.VISIBLE);
        province_icon.setTypeface(App.getIconTypeFace());
        letter_icon.setTypeface(App.getIconTypeFace());
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate( R.layout.fragment_service, null);
        platePopWindow = new LicensePlatePopWindow(this,layout);
        // Offline at start: the panel is shown and the method returns here, so neither the prefix
        // request nor the name watcher below is set up in this call.
        if (!Network.isConnected(context)) {
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        getPreCar();
        // debounce(900 ms) passes a change only after the text has stayed still for 900 ms, so
        // typing a name quickly yields one event for the final text; the subscription goes into
        // mRxManager with the other requests.
        mRxManager.add(RxTextView.textChangeEvents(input_name)
                .debounce(900, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                        save.setEnabled(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Blank or whitespace-only names disable save; e.g. "  " trims to "" and
                        // disables it, while " ab " enables it.
                        if (textViewTextChangeEvent.text().toString().trim().equals("")) {
                            save.setBackgroundResource(R.drawable.btn_on_bg);
                            save.setEnabled(false);
                        }else{
                            save.setEnabled(true);
                            save.setBackgroundResource(R.drawable.btn_off_bg);
                        }
                    }
                }));
    }

    private void getPreCar(){
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timeMillis = System.currentTimeMillis();
        JSONObject jsonAll = new JSONObject();
        try {
            jsonAll.put("caller", "User_Android");
            // request signature: MD5 over caller, request id and the shared key
            jsonAll.put("sign", MD5.getStringMD5("User_Android" +"id="+timeMillis+ TagStatic.ECRET_KEY));
            // The id must carry the same timeMillis used in the sign, e.g. id 1000 pairs with the
            // MD5 of "User_Androidid=1000" followed by the key.
            jsonAll.put("id", timeMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, jsonAll.toString());
        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getPreCar(body)
                .compose(RxSchedulers.<BaseRespose<PreCarBaen>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<PreCarBaen>>(context,"",false) {
                    @Override
                    protected void _onNext(BaseRespose<PreCarBaen> homeTotalDataBaen) {
                        if (homeTotalDataBaen.success()) {
                            // Each success appends to mPreCars without clearing it first; a failed
                            // response adds nothing.
                            for (int i = 0; i < homeTotalDataBaen.getData().getPreCarList().size(); i++) {
                                mPreCars.add(homeTotalDataBaen.getData().getPreCarList().get(i).getShortName());
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
    @OnClick(R.id.province)
    public void province(){
        PopWindow();
    }
    @OnClick(R.id.letter)
    public void letter(){
        PopWindow();
    }

    private void PopWindow() {
        // Guard for an empty list, e.g. when the prefix request failed or never ran because the
        // screen opened offline.
        if (mPreCars.size()<1){
            Toast.makeText(context, "数据出错", Toast.LENGTH_SHORT).show();
            return;
        }
        platePopWindow.showHint(mPreCars, DateUtil.getIndex(mPreCars), new LicensePlatePopWindow.onLicense() {
            @Override
            public void chineseLetter(String provinceName, String firstChar) {
                province_title.setText(provinceName);
                letter_title.setText(firstChar);
            }
        });
    }


    @OnClick(R.id.save)
    public void save(){
        // Checks run in order: connectivity, then non-blank plate and name, before any request is
        // built.
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        String plate = input.getText().toString().trim();
        String name = input_name.getText().toString().trim();
        if (plate.equals("")||name.equals("")){
            Toast.makeText(context, "请填写正确的车牌号或姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timeMillis = System.currentTimeMillis();
        JSONObject jsonAll = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonAll.put("caller", "User_Android");

            // Signed with the same caller-and-id formula as getPreCar; the data object is not part
            // of the signed string.
            jsonAll.put("sign", MD5.getStringMD5("User_Android" +"id="+timeMillis+ TagStatic.ECRET_KEY));
            jsonData.put("ownerId",TagStatic.userInfo.getId());
            jsonData.put("name",name);
            // The full plate joins the picked province, picked letter and typed plate, e.g. "X" +
            // "A" + "12345" gives "XA12345"; if nothing was picked, the titles' current text is
            // used.
            jsonData.put("number", province_title.getText().toString() + letter_title.getText().toString() + plate);
            jsonAll.put("id", timeMillis);
            jsonAll.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, jsonAll.toString());

        mRxManager.add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .addCar(body)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main())
                .subscribe(new RxSubscriber<BaseRespose<Object>>(context,"申请中...",true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> homeTotalDataBaen) {
                        if (homeTotalDataBaen.success()) {
                            // Only a successful response closes the screen; an unsuccessful one
                            // leaves the form as it is with no message.
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    @OnClick(R.id.return_left)
    public void back(){
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_vehicles;
    }
}

/*
 * Shows a parking payment order passed in through intent extras. When the pay view is tapped, it
 * posts those values as a signed JSON order to the server at HostType.HOST_TYPE_COMMON and hands
 * the returned order string to the Alipay SDK. initView must run first, because it fills the
 * string fields that payTo later copies into the request body. The network call is asynchronous:
 * payTo returns at once, and the reply is handled on an OkHttp callback thread.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garlario.android.library.base.BaseActivity;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.IOException;
import java.util.Map;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.constant.TagStatic;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReadyOrderActivity extends BaseActivity {
    @Bind(R.id.title_city) TextView title_city;
    @Bind(R.id.parking_lot) TextView parking_lot;
    @Bind(R.id.car_number) TextView car_number;
    @Bind(R.id.Pay_the_amount) TextView Pay_the_amount;
    /**
     * Order values copied from the launching intent's extras; they start empty, but after initView
     * they hold null for any extra the intent lacks.
     */
    String paidin = "";
    String carNo = "";
    String parkingCode = "";
    String carOrderType = "";
    String calcid = "";
    String action = "";
    String payType = "";

    @Override
    protected void initView() {
        title_city.setText("停车缴费");
        parking_lot.setTypeface(App.getIconTypeFace());
        Bundle bundle = new Bundle();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle or the next line throws.
        bundle = getIntent().getExtras();
        paidin = bundle.getString("money");
        carNo = bundle.getString("carNo");
        parkingCode = bundle.getString("parkingCode");
        carOrderType = bundle.getString("carOrderType");
        calcid = bundle.getString("calcid");
        action = bundle.getString("action");
        payType = bundle.getString("payType");
        Pay_the_amount.setText(paidin);
        car_number.setText(carNo);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ready_order;
    }

    @OnClick(R.id.payl)
    public void confirmPayOrder(){
        payTo();
    }

    @OnClick(R.id.backout)
    public void backout(){
        finish();
    }

    private void payTo(){
        System.out.println("支付宝支付---");
        Toast.makeText(PayReadyOrderActivity.this, "下单", Toast.LENGTH_SHORT).show();
        String url = HostType.HOST_TYPE_COMMON + "pay/getPrepayId";// 自建服务器支付请求地址
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

        //消息ID,Long类型时间戳
        long id = System.currentTimeMillis();

        JSONObject results = new JSONObject();
        JSONObject data = new JSONObject();
        try {
                // money is prefixed with "" so it is always a string, and a missing amount becomes
                // the text null; the other values are put as they are, and org.json drops a key
                // whose value is null.
                data.put("money", ""+paidin);
                data.put("carNo",  carNo);
                data.put("parkingCode",  parkingCode);
                data.put("carOrderType",  carOrderType);
                data.put("calcid",  calcid);
                data.put("action",  action);
                data.put("payType",  payType);
            results.put("caller", "User_Android");
            // The signature is an MD5 of the caller name, "id=", the millisecond id and
            // TagStatic.ECRET_KEY joined in that order; with id 1500000000000 the hashed text
            // begins "User_Androidid=1500000000000". The same id is sent in the id field, tying
            // the signature to this request.
            results.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            results.put("id", id);
            results.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, results.toString());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();

        Call call = client.newCall(request);
        // enqueue returns immediately, and both callbacks run on an OkHttp worker thread rather
        // than the UI thread.
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String json = response.body().string();
                System.out.println("==返回订单===" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    // Proceeds only when code is the string "200000", since a numeric code parses
                    // to an Integer and fails equals. A missing code or data key throws a
                    // JSONException, which is caught below.
                    if ("200000".equals(object.get("code"))) {

                        String orderStr = object.getJSONObject("data").getString("orderStr");
                        PayTask alipay = new PayTask(PayReadyOrderActivity.this);

                        // payV2 blocks until the payment flow returns; that is acceptable here
                        // because this callback is off the UI thread. The result map is only
                        // printed.
                        Map<String,String> result = alipay.payV2(orderStr, true);
                        System.out.println("==支付返回码===" + result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }
}

/*
 * Sends parking and payment requests and hands unwrapped results to the view. Each JSON request
 * carries the caller, an MD5 signature over the caller string, a millisecond timestamp and the key
 * constant, plus the same timestamp as id, and an optional nested "data" object. onStart fetches
 * the model and view and starts getPreCar at once. Other calls run only when the caller invokes
 * them. Non-success responses are dropped without notifying the view. Request errors go to
 * mView.onError.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.basebean.BaseWeChatRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.bean.MonthCarFeeBean;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.bean.TheSceneBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.PayCostContract;
import lqm.myproject.model.PayCostModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCostPreserter extends PayCostContract.Presenter {
    private PayCostModel mMedol;
    private PayCostContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mMedol = (PayCostModel) getModel();
        mView = getView();
        // getPreCar runs after mMedol is assigned, so its null check passes whenever a model
        // exists.
        getPreCar();
    }

    /**
     * 摧毁订阅关系
     */
    @Override
    public void onDestroy() {
        // Once cleared, each request method stops at its Check.isNull(mMedol) guard.
        mView = null;
        mMedol = null;
        super.onDestroy();
    }

    /**
     * 进场时间
     *
     * @param plateno
     */
    public void onTheScene(String plateno) {
        // Sends {caller, sign, id, data:{plateno}} and gives the entry time from a successful
        // response to theScene.
        final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // The signature uses the same timestamp that is stored as id two lines later, for
            // example sign = MD5("User_Androidid=1700000000000" + key) with id 1700000000000.
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + timestamp + TagStatic.ECRET_KEY));
            data.put("plateno", plateno);
            jsonObject.put("id", timestamp);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.onTheScene(requestBody)
                .subscribe(new RxSubscriber<BaseRespose<TheSceneBean>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<TheSceneBean> respose) {
                        if (respose.success()) {
                            // Only a success response reaches the view, and it is unwrapped
                            // through getData(), so the data is expected to be non-null here.
                            mView.theScene(respose.getData().getTheScene());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    public void getMonthCarFee(String plateno, String propertyId) {
        // Builds the same envelope with plateno and propertyId in data, and gives the monthly fee
        // from a successful response to theMonthCarFee.
        final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + timestamp + TagStatic.ECRET_KEY));
            data.put("plateno", plateno);
            data.put("propertyId", propertyId);
            jsonObject.put("id", timestamp);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.getMonthCarFee(requestBody)
                .subscribe(new RxSubscriber<BaseRespose<MonthCarFeeBean>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<MonthCarFeeBean> respose) {
                        if (respose.success()) {
                            mView.theMonthCarFee(respose.getData().getMonthCarFee());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    public void getPreCar() {
        // This request has no data object, only caller, sign and id.
        final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + timestamp + TagStatic.ECRET_KEY));
            jsonObject.put("id", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.getPreCar(requestBody)
                .subscribe(new RxSubscriber<BaseRespose<PreCarBaen>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<PreCarBaen> respose) {
                        if (respose.success()) {
                            // A successful response's pre-car list is passed straight to the
                            // view's PreCar callback.
                            mView.PreCar(respose.getData().getPreCarList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    /**
     * 获取openid
     *
     * @param code
     */
    public void getOpenID(String code) {
        // Exchanges an authorization code for an openid by passing two app credential constants,
        // the code and the "authorization_code" grant type to the model.
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.getOpenID("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET",code,"authorization_code")
                .subscribe(new RxSubscriber<BaseWeChatRespose>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseWeChatRespose respose) {
                        if (respose.getOpenid() != null && !respose.getOpenid().equals("")) {

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    /**
     * 提交支付
     */
    public void toPay(long ownerId, long carId, double money, String type, String tradeType, String jsapiCode, String prepayId, String orderNo) {
        // The payment fields go into data as given; long and double values stay JSON numbers,
        // while the string fields may be null.
        final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");
            // Like the other requests, the signature covers only the caller string, timestamp and
            // key, not the payment fields.
            jsonObject.put("sign", MD5.getStringMD5("User_Androidid=" + timestamp + TagStatic.ECRET_KEY));
            data.put("ownerId", ownerId);
            data.put("carId", carId);
            // JSONObject.put rejects NaN or infinite doubles with a JSONException, which is only
            // printed, leaving later fields out of the request.
            data.put("money", money);
            data.put("type", type);
            data.put("tradeType", tradeType);
            data.put("jsapiCode", jsapiCode);
            data.put("prepayId", prepayId);
            data.put("orderNo", orderNo);
            jsonObject.put("id", timestamp);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.toPay(requestBody)
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "", false) {

                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }
}

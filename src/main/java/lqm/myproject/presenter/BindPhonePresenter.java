/*
 * Binds a mobile number to an owner in two steps: first it requests an SMS verification code, then
 * it submits that code to bind. Both requests build their JSON by hand rather than through a map.
 * Each has caller "User_Android", an id equal to the current millisecond timestamp, and a sign
 * that is the MD5 of "User_Android" + "id=" + that timestamp + TagStatic.ECRET_KEY, sent as an
 * application/json body. A successful bind updates both TagStatic.userInfo and the "mobile" shared
 * preference before calling the view. onStart must have set the model, or neither method sends
 * anything.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import android.util.Log;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.R;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BindPhoneContract;
import lqm.myproject.model.BindPhoneModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    private BindPhoneContract.View mView;
    private BindPhoneContract.Model mModel;

    @Override
    public void onStart() {
        super.onStart();
        mModel = ((BindPhoneModel) getModel());
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel = null;
        super.onDestroy();
    }

    @Override
    public void getValidateCode(String Phone) {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        // The same timestamp feeds both id and sign, so the receiver can recompute the signature.
        // For timestamp 123 the hashed string starts "User_Androidid=123" and ends with the key.
        long timestamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            object.put("id", timestamp);
            object.put("caller", "User_Android");
            object.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            data.put("mobile", Phone);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, object.toString());
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.getValidateCode(requestBody).subscribe(
                new RxSubscriber<BaseRespose<ValidateCodeBean>>(getContext(), getContext().getResources().getString(R.string.checkUser), true) {
            @Override
            protected void _onNext(BaseRespose<ValidateCodeBean> respose) {
                if(respose.success()){
                    // The code-sent branch runs when the inner ValidateCodeBean's success() is
                    // false. When it is true, its return message is shown instead and the view is
                    // not told a code was sent.
                    if(!respose.getData().success()) {
                        showToast("请注意查收验证码");
                        mView.getValidateCode();
                    }else{
                        showToast(respose.getData().getReturnMessage());
                    }
                }else{
                    // On a failed outer response the bean's return message is shown first, falling
                    // back to the response message when there is no bean.
                    showToast(respose.getData() != null ? respose.getData().getReturnMessage() : respose.getMessage());
                }
            }

                    @Override
                    protected void _onError(String error) {
                        showToast("获取验证码失败，请稍后再试！");
                    }
                }));
    }

    @Override
    public void bindPhone(String elementId, final String Phone, String verifyCode) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            object.put("caller", "User_Android");
            object.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            data.put("cellphoneType", "android");
            data.put("ownerId", elementId);
            data.put("mobile", Phone);
            data.put("verifyCode", verifyCode);
            object.put("id", timestamp);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, object.toString());
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.bindPhone(requestBody).subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "绑定中", true) {
            @Override
            protected void _onNext(BaseRespose<JSONObject> respose) {
                // The new number is written to the in-memory user and to shared preferences before
                // mView.bindPhone, so the view sees the updated values.
                if (respose.success()) {
                    TagStatic.userInfo.setMobile(Phone);
                    SPUtils.setSharedStringData(BindPhonePresenter.this.getContext(), "mobile", Phone);
                    mView.bindPhone();
                } else {
                    showToast(respose.getMessage());
                }

            }

            @Override
            protected void _onError(String error) {
                Log.d("bindPhone", "_onError:");
                String errStr = "";
                // Comparing from the constant's side means a null error string falls through to
                // the generic message instead of throwing.
                if (ExceptionCode.ERR_NO_CONNECTION.equals(error)) {
                    errStr = "暂无网络";
                } else if (ExceptionCode.ERR_SERVICE.equals(error)) {
                    errStr = "服务器出错";
                } else if (ExceptionCode.ERR_TIME_OUT.equals(error)) {
                    errStr = "网络超时";
                } else {
                    errStr = "其它错误";
                }
                showToast(errStr);
            }
        }));
    }
}

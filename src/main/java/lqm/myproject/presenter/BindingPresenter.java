/*
 * Requests a verification code for the phone number entered in a login-style view. getView() is
 * cast to LoginContrat.View, so the attached view must implement that interface, and the number is
 * read from it with getPhoneNumber when the request is built. The request is hand-built JSON
 * signed with an MD5 over "User_Android", "id=", the millisecond timestamp and
 * TagStatic.ECRET_KEY. When a code is sent, the returned verify code is kept in Code and the bean
 * is passed to theCountdownCode. Transport errors go to onErrorToast.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import lqm.myproject.R;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BindingContrat;
import lqm.myproject.contract.LoginContrat;
import lqm.myproject.model.LoginMedol;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机管理器
 */

public class BindingPresenter extends BindingContrat.Presenter {
    private LoginMedol mMedol;
    private String Code;
    private LoginContrat.View mView;
    private RequestCallback<LoginInfo> callback;
    interface ReLoginResult {
        void getValidateCode();
    }

    @Override
    public void onStart() {
        super.onStart();
        Code="";
        mMedol = ((LoginMedol) getModel());
        // This cast throws ClassCastException if the view bound to this presenter does not
        // implement LoginContrat.View.
        mView = (LoginContrat.View) getView();

    }

    @Override
    public void onDestroy() {
        // callback is cleared along with the view and model, so this presenter holds none of them
        // after teardown.
        callback = null;
        mView = null;
        mMedol = null;
        super.onDestroy();
    }

    @Override
    public void getValidateCode() {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            object.put("id", timestamp);
            object.put("caller", "User_Android");
            object.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            // The number is read at the moment the request is built, so it reflects whatever the
            // view shows then.
            data.put("mobile",  mView.getPhoneNumber());
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, object.toString());
        if (Check.isNull(mMedol))return;
        getRxManage().add(mMedol.getValidateCode(requestBody).subscribe(
                new RxSubscriber<BaseRespose<ValidateCodeBean>>(getContext(), getContext().getResources().getString(R.string.checkUser), true) {
            @Override
            protected void _onNext(BaseRespose<ValidateCodeBean> respose) {
                if(respose.success()){
                    // As in the other code requests, the sent branch is the one where the inner
                    // bean's success() is false.
                    if(!respose.getData().success()) {
                        // Code starts as an empty string in onStart and is overwritten by each
                        // code the server returns.
                        Code=respose.getData().getVerifyCode();
                        showToast("请注意查收验证码");
                        mView.theCountdownCode(respose.getData());
                    }else{
                        showToast(respose.getData().getReturnMessage());
                    }
                }else{
                    showToast(respose.getData() != null ? respose.getData().getReturnMessage() : respose.getMessage());
                }
            }
            @Override
            protected void _onError(String error) {
                mView.onErrorToast(error);
            }
        }));
    }

    @Override
    public void bindingPhone(String elementId, String verifyCodep) {

    }
}

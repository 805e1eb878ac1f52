/*
 * Drives phone-number login: it asks for an SMS verification code, logs in with the phone number
 * and code, then starts a chat-SDK login with the returned token. It also offers a visitor login
 * by device type and id. Each call builds a request body, sends it through the model and handles
 * the reply in an RxSubscriber, which updates shared preferences, static fields in TagStatic and
 * App, and the view. onStart must run first to fetch the model and view and reset the stored code,
 * and onDestroy releases them along with the chat callback. A successful phone login clears any
 * visitor session, and a visitor login sets one.
 */
package lqm.myproject.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.App;
import lqm.myproject.DemoCache;
import lqm.myproject.R;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.bean.accretion.VisitorBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.LoginContrat;
import lqm.myproject.model.LoginMedol;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPreserter extends LoginContrat.Presenter {
    private LoginContrat.View mView;
    private LoginMedol mMedol;
    /**
     * Holds the verification code from the server; reset to empty in onStart and after a
     * successful login.
     */
    private String Code;
    /**
     * Kept in a field so onDestroy can release it.
     */
    private RequestCallback<LoginInfo> callback;

    @Override
    public void onStart() {
        super.onStart();
        Code = "";
        mMedol = (LoginMedol) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        callback = null;
        mView = null;
        mMedol = null;
        super.onDestroy();
    }

    @Override
    public void getValidateCode() {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
        // The same timestamp is both the request id and part of the sign, as in the account login.
        long id = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            jsonObject.put("id", id);//必填，当前时间戳
            jsonObject.put("caller", "User_Android");//必填，固定值
            jsonObject.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));//必填，sign:=MD5(caller+id+密钥)
            // The phone number is read from the view when the call is made, so the view must
            // already be set by onStart.
            innerObject.put("mobile", mView.getPhoneNumber());//发送短信的手机号
            jsonObject.put("data", innerObject);      //data/数据部分
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        // Without a model nothing is sent, though the body has already been built.
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.getValidateCode(body).subscribe(new RxSubscriber<BaseRespose<ValidateCodeBean>>(getContext(),
                getContext().getResources().getString(R.string.checkUser), true) {
            @Override
            protected void _onNext(BaseRespose<ValidateCodeBean> respose) {
                if (respose.success()) {
                    // Both the envelope's and the data's success flags are read: the code is
                    // stored, a toast shown and the countdown started only when the data flag is
                    // false, and otherwise the data's return message is shown.
                    if (!respose.getData().success()) {
                        Code = respose.getData().getVerifyCode();
                        showToast("请注意查收验证码");
                        // The view receives the whole response data.
                        mView.theCountdownCode(respose.getData());
                    } else {
                        showToast(respose.getData().getReturnMessage());
                    }
                } else {
                    showToast(respose.getData().getReturnMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors are passed to the view as they are, without the message mapping used in
                // the account login.
                mView.onErrorToast(message);
            }
        }));
    }

    @Override
    public void UserLogin() {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");//固定值
            jsonObject.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));//SIGN=MD5(caller+id+密钥)
            innerObject.put("mobile", mView.getPhoneNumber());//手机号码
            // The code comes from the view's input field, not from the stored Code field.
            innerObject.put("verifyCode", mView.getValiCode());//手机验证码
            innerObject.put("cellphoneType", "android");//手机类型（iphone\android）
            // The device id is sent as an empty string in this request.
            innerObject.put("cellphoneId", "");//手机设备号
            jsonObject.put("id", id);//当前时间戳
            jsonObject.put("data", innerObject);//data
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        if (Check.isNull(mMedol)) return;
        getRxManage().add(mMedol.UserLogin(body).subscribe(new RxSubscriber<BaseRespose<UserLoginInfo>>(getContext(),
                getContext().getResources().getString(R.string.userLogin), true) {
            @Override
            protected void _onNext(BaseRespose<UserLoginInfo> respose) {
                if (respose.success()) {
                    // Values are turned into text with + "", so a null field is stored as the text
                    // null.
                    SPUtils.setSharedStringData(getContext(), "avatarurl", respose.getData().getOwnerBymobile().getAvatarUrl() + "");
                    SPUtils.setSharedStringData(getContext(), "faceUrl", respose.getData().getOwnerBymobile().getFaceUrl() + "");
                    SPUtils.setSharedStringData(getContext(), "userid", respose.getData().getOwnerBymobile().getId() + "");
                    SPUtils.setSharedStringData(getContext(), "mobile", respose.getData().getOwnerBymobile().getMobile() + "");
                    SPUtils.setSharedStringData(getContext(), "nickName", respose.getData().getOwnerBymobile().getNickName() + "");
                    SPUtils.setSharedStringData(getContext(), "ownerName", respose.getData().getOwnerBymobile().getOwnerName() + "");
                    SPUtils.setSharedBooleanData(getContext(), "loginStatate", true);
                    SPUtils.setSharedStringData(getContext(), "cardNo", respose.getData().getOwnerBymobile().getCardNo() + "");
                    SPUtils.setSharedStringData(getContext(), "gender", respose.getData().getOwnerBymobile().getGender() + "");
                    // Only the literal text null is replaced by an empty string; a real null is
                    // stored as given.
                    SPUtils.setSharedStringData(getContext(), "yzxToken", "null".equals(respose.getData().getOwnerBymobile().getYzxToken()) ? "" : respose.getData().getOwnerBymobile().getYzxToken());
                    SPUtils.setSharedStringData(getContext(), "phone_list", "null".equals(respose.getData().getPhonelist()) ? "" : respose.getData().getPhonelist());
                    SPUtils.setSharedStringData(getContext(), "cellphoneId", respose.getData().getOwnerBymobile().getCellphoneId());
                    App.tag = respose.getData().getOwnerBymobile().getCellphoneId();
                    TagStatic.userInfo = respose.getData().getOwnerBymobile();
                    TagStatic.userInfo.setUserIdentity("registerUser");
                    // The view navigates before the chat login below starts, and that login
                    // reports only through its callback, so it does not hold up the screen change.
                    mView.startActivity();
                    Code = "";
                    String neteaseToken = respose.getData().getOwnerBymobile().getNeteaseToken();
                    Log.e("tag", "phonelist--->" + respose.getData().getPhonelist());
                    // The chat login runs only with a non-empty token, and the mobile number is
                    // used as the chat account.
                    if (!TextUtils.isEmpty(neteaseToken)) {
                        LoginInfo info = new LoginInfo(respose.getData().getOwnerBymobile().getMobile(), neteaseToken);
                        SPUtils.setSharedStringData(getContext(), "account", info.getAccount());
                        SPUtils.setSharedStringData(getContext(), "token", info.getToken());
                        Neteaselogin(info);
                    }
                    // Drops any visitor session now that a registered user is logged in.
                    TagStatic.visitorBean = null;
                } else {
                    showToast(respose.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onErrorToast(message);
            }
        }));
    }


    @Override
    public void Neteaselogin(LoginInfo info) {
        // Each call replaces the stored callback, so only the latest chat login's callback is
        // held.
        callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                DemoCache.setAccount(loginInfo.getAccount());
                // Any account containing admin gets the admin type, e.g. admin01 becomes
                // ADMIN_TYPE while user01 becomes NORMAL_TYPE.
                if (loginInfo.getAccount().contains("admin")) {
                    DemoCache.setType(DemoCache.ADMIN_TYPE);
                } else {
                    DemoCache.setType(DemoCache.NORMAL_TYPE);
                }
                Log.e("Neteaselogin", "操作成功==============" + loginInfo.getAccount() );
            }

            @Override
            public void onFailed(int i) {
                // Failures are only logged with the SDK's integer code; the view is not told.
                Log.e("Neteaselogin", "操作失败" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // The model starts the chat login and reports the outcome through the callback.
        mMedol.Neteaselogin(info, callback);
    }

    @Override
    public void visitorLogin(String cellphoneType, String cellphoneId) {
        // The map holds only the data part, and getRequestBody turns it into the request body.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("cellphoneType", cellphoneType);
        data.put("cellphoneId", cellphoneId);
        map.put("data", data);
        if (Check.isNull(mMedol)) return;
        // Uses a fixed logging-in message instead of a string resource.
        getRxManage().add(mMedol.visitorLogin(getRequestBody(map)).subscribe(new RxSubscriber<BaseRespose<VisitorBean>>(getContext(), "正在登陆...", true) {
            @Override
            protected void _onNext(BaseRespose<VisitorBean> respose) {
                // When the envelope reports failure nothing happens: there is no toast and no view
                // call.
                if (respose.success()) {
                    // Stores the visitor session in a static field that both phone and account
                    // logins clear on success.
                    TagStatic.visitorBean = respose.getData();
                    mView.visitorLogin();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onErrorToast(message);
            }
        }));
    }

    interface ReLoginResult {
        void getValidateCode();
    }
}

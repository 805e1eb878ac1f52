/*
 * Builds a signed JSON login request from an account and password and sends it through the model.
 * On success it copies the returned owner profile into shared preferences and into static fields
 * in App and TagStatic, then tells the view to move on. onStart must run before loginAccount,
 * because it fetches the model and view that the request and the callbacks use, and onDestroy
 * clears them again. Network errors become short toast messages.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import android.text.TextUtils;
import android.util.Log;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.auth.LoginInfo;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.LoginAccountContract;
import lqm.myproject.model.LoginAccountModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountPresenter extends LoginAccountContract.Presenter {

    /**
     * Set in onStart and cleared in onDestroy; while it is null, loginAccount builds the body but
     * sends nothing.
     */
    private LoginAccountContract.Model mModel;
    private LoginAccountContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (LoginAccountModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel=null;
        super.onDestroy();
    }

    @Override
    public void loginAccount(String account, String password) {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // One timestamp serves as both the request id and part of the sign string, so the two
        // always agree.
        long id = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            jsonObject.put("caller", "User_Android");//固定值
            // The signed text joins the caller, the literal id=, the id and the key with no
            // separators, e.g. id 1234 gives User_Androidid=1234 followed by the key.
            jsonObject.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));//SIGN=MD5(caller+id+密钥)
            innerObject.put("cellphoneType", "android");//手机类型（iphone\android）
            innerObject.put("account", account);//账号
            innerObject.put("password", password);//密码
            jsonObject.put("id", id);//当前时间戳
            jsonObject.put("data", innerObject);//data
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        // Checked after the body is built, so without a model (before onStart or after onDestroy)
        // nothing is sent.
        if (Check.isNull(mModel)) return;
        // The subscription is added to the presenter's Rx manager, and the subscriber gets the
        // login string resource as its message.
        getRxManage().add(mModel.loginAccount(body).subscribe(new RxSubscriber<BaseRespose<UserLoginInfo>>(getContext(),
                getContext().getResources().getString(R.string.userLogin), true) {
            @Override
            protected void _onNext(BaseRespose<UserLoginInfo> respose) {
                if (respose.success()) {
                    if (respose.success()) {
                        // Values are turned into text with + "", so a null field is stored as the
                        // text null.
                        SPUtils.setSharedStringData(getContext(), "avatarurl", respose.getData().getOwnerBymobile().getAvatarUrl() + "");
                        SPUtils.setSharedStringData(getContext(), "faceUrl", respose.getData().getOwnerBymobile().getFaceUrl() + "");
                        SPUtils.setSharedStringData(getContext(), "userid", respose.getData().getOwnerBymobile().getId() + "");
                        SPUtils.setSharedStringData(getContext(), "mobile", respose.getData().getOwnerBymobile().getMobile() + "");
                        SPUtils.setSharedStringData(getContext(), "nickName", respose.getData().getOwnerBymobile().getNickName() + "");
                        SPUtils.setSharedStringData(getContext(), "ownerName", respose.getData().getOwnerBymobile().getOwnerName() + "");
                        SPUtils.setSharedBooleanData(getContext(), "loginStatate", true);
                        SPUtils.setSharedStringData(getContext(), "cardNo", respose.getData().getOwnerBymobile().getCardNo() + "");
                        SPUtils.setSharedStringData(getContext(), "gender", respose.getData().getOwnerBymobile().getGender() + "");
                        // Only the literal text null from the server is replaced by an empty
                        // string; any other value is stored as given.
                        SPUtils.setSharedStringData(getContext(), "yzxToken", "null".equals(respose.getData().getOwnerBymobile().getYzxToken()) ? "" : respose.getData().getOwnerBymobile().getYzxToken());
                        SPUtils.setSharedStringData(getContext(), "phone_list", "null".equals(respose.getData().getPhonelist()) ? "" : respose.getData().getPhonelist());
                        SPUtils.setSharedStringData(getContext(), "cellphoneId", respose.getData().getOwnerBymobile().getCellphoneId());
                        App.tag = respose.getData().getOwnerBymobile().getCellphoneId();
                        TagStatic.userInfo = respose.getData().getOwnerBymobile();
                        // The shared owner object is marked as a registered user, as opposed to
                        // the visitor session cleared below.
                        TagStatic.userInfo.setUserIdentity("registerUser");
                        mView.startActivity();
                        String neteaseToken = respose.getData().getOwnerBymobile().getNeteaseToken();
                        Log.e("tag", "phonelist--->" + respose.getData().getPhonelist());
                        // Only the chat account (the mobile number) and token are saved here; this
                        // presenter starts no chat login.
                        if (!TextUtils.isEmpty(neteaseToken)) {
                            LoginInfo info = new LoginInfo(respose.getData().getOwnerBymobile().getMobile(), neteaseToken);
                            SPUtils.setSharedStringData(getContext(), "account", info.getAccount());
                            SPUtils.setSharedStringData(getContext(), "token", info.getToken());
                        }
                        // Drops any visitor session now that a registered user is logged in.
                        TagStatic.visitorBean = null;
                    } else {
                        showToast(respose.getMessage());
                    }
                } else {
                    showToast(respose.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                Log.d("bindPhone", "_onError:");
                // Maps the subscriber's error codes to messages for no network, server error and
                // timeout, and shows a generic error for anything else.
                String error_msg = ExceptionCode.ERR_NO_CONNECTION.equals(message) ? "暂无网络" : ExceptionCode.ERR_SERVICE.equals(message) ? "服务器出错" : ExceptionCode.ERR_TIME_OUT.equals(message) ? "网络超时" : "其它错误";
                showToast(error_msg);
            }
        }));
    }
}

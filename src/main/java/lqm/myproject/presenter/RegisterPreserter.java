/*
 * Builds signed JSON requests for the registration screen: fetching an account's security
 * questions, creating a user, and resetting a password by question answers. Each method puts its
 * fields in a "data" object inside an envelope of caller, id and an MD5 sign. It sends the body
 * through the model taken from getModel() and registers the subscription with getRxManage().
 * onStart must run first, because it binds mModel and mView; a request made while mModel is null
 * returns without sending. Results go to the view on success, or show as toasts.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import android.util.Log;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.bean.UserRegisterInfo;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.RegisterContract;
import lqm.myproject.model.RegisterModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPreserter extends RegisterContract.Presenter {


    /**
     * Bound in onStart and set to null in onDestroy. Each request method checks it after building
     * the body and quietly skips the call when it is null.
     */
    private RegisterModel mModel;
    private RegisterContract.View mView;

    private String Code;
    @Override
    public void onStart() {
        super.onStart();
        Code = "";
        mModel = (RegisterModel) getModel();
        mView = getView();

    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel = null;
        super.onDestroy();

    }

    @Override
    public void getQuestions(String account) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The id is the current time in milliseconds and also feeds the signature, so the sign
        // changes with every call.
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("caller", "User_Android");
            // The sign is the MD5 of the caller name, the literal "id=", the id and the TagStatic
            // constant joined in that order. For id 1000 the hashed text begins
            // "User_Androidid=1000", followed by the constant.
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            json.put("id", id);
            // A null account leaves "data" as an empty object rather than failing.
            if (account != null) {
                jsonMobileCode.put("account",account);
            }
            json.put("data", jsonMobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, json.toString());
        // The null check comes after the body is built, so a call before onStart or after
        // onDestroy does the JSON work and then sends nothing.
        if (Check.isNull(mModel)) {
            return;
        }
        getRxManage().add(mModel.getQuestions(body)
                .subscribe(new RxSubscriber<BaseRespose<MbQuestionBean>>(getContext(), "数据获取中", true) {
                    @Override
                    protected void _onNext(BaseRespose<MbQuestionBean> bean) {
                        // On a successful response the question list inside MbQuestionBean goes to
                        // the view; otherwise the server's message is toasted.
                        if (bean.success()) {
                            mView.getQuestions(bean.getData().getQuestion());
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("bindPhone", "_onError:");
                        // Maps the error text to one of four Chinese toasts. It matches the
                        // ExceptionCode constants for no connection, server error and timeout in
                        // that order, and any other message falls through to a generic one.
                        String err = ExceptionCode.ERR_NO_CONNECTION.equals(message) ? "暂无网络" : (ExceptionCode.ERR_SERVICE.equals(message) ? "服务器出错" : (ExceptionCode.ERR_TIME_OUT.equals(message) ? "网络超时" : "其它错误"));
                        showToast(err);
                    }
                }));
    }

    @Override
    public void userRegister(String nickName, boolean gender, String newPassword, String question1, String answer1, String question2, String answer2, String question3, String answer3) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("caller", "User_Android");
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            jsonMobileCode.put("cellphoneType","android");
            jsonMobileCode.put("nickName",nickName);
            jsonMobileCode.put("newPassword",newPassword);
            // true is sent as "0" and false as "1", so gender=true yields "gender":"0".
            jsonMobileCode.put("gender", gender?"0":"1");
            // question1 to question3 are sent under the keys questionId1 to questionId3, each
            // paired with its answer.
            jsonMobileCode.put("questionId1",question1);
            jsonMobileCode.put("answer1",answer1);
            jsonMobileCode.put("questionId2",question2);
            jsonMobileCode.put("answer2",answer2);
            jsonMobileCode.put("questionId3",question3);
            jsonMobileCode.put("answer3",answer3);
            json.put("id", id);
            json.put("data", jsonMobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, json.toString());
        if (Check.isNull(mModel)) {
            return;
        }
        getRxManage().add(mModel.userRegister(body)
                .subscribe(new RxSubscriber<BaseRespose<UserRegisterInfo>>(getContext(), "用户注册中，请稍后。。。", true) {
                    @Override
                    protected void _onNext(BaseRespose<UserRegisterInfo> bean) {
                        if (bean.success()) {
                            // The new account name is read from the owner inside UserRegisterInfo
                            // and handed to the view.
                            String ac=bean.getData().getOwner().getAccount();
                            mView.UserRegister(ac);
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Every transport error gives the same failure toast, without the
                        // ExceptionCode mapping used by the other two requests.
                        showToast("注册失败");
                    }
                }));

    }

    @Override
    public void resetPassword(String passType, String newPassword, String mobile, String account, String landlordMobile, String verifyCode, String question1, String answer1, String question2, String answer2, String question3, String answer3) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("caller", "User_Android");
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            jsonMobileCode.put("cellphoneType","android");
            jsonMobileCode.put("passType",passType);
            // Only passType "1" adds account, the new password and the three question/answer
            // pairs. For any other value the data carries just cellphoneType and passType. mobile,
            // landlordMobile and verifyCode are never sent from this method.
            if("1".equals(passType)){
                jsonMobileCode.put("account",account);
                jsonMobileCode.put("newPassword",newPassword);
                jsonMobileCode.put("questionId1",question1);
                jsonMobileCode.put("answer1",answer1);
                jsonMobileCode.put("questionId2",question2);
                jsonMobileCode.put("answer2",answer2);
                jsonMobileCode.put("questionId3",question3);
                jsonMobileCode.put("answer3",answer3);
            }
            json.put("id", id);
            json.put("data", jsonMobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, json.toString());
        if (Check.isNull(mModel)) {
            return;
        }
        getRxManage().add(mModel.resetPassword(body)
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "重置中", true) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> bean) {
                        if (bean.success()) {
                // The view is only told that the reset succeeded; the JSONObject payload is not
                // read.
                mView.resetPassword();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("bindPhone", "_onError:");
                        String err = ExceptionCode.ERR_NO_CONNECTION.equals(message) ? "暂无网络" : (ExceptionCode.ERR_SERVICE.equals(message) ? "服务器出错" : (ExceptionCode.ERR_TIME_OUT.equals(message) ? "网络超时" : "其它错误"));
                        showToast(err);
                    }
                }));
    }
}

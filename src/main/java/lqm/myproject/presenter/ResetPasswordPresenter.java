/*
 * Drives the password reset screen with two signed JSON requests. One asks the server to send a
 * verification code to a mobile number; the other resets the password by that code or by a
 * landlord's mobile. Both put their fields in "data" under an envelope of id, caller and an MD5
 * sign. They go through the model bound in onStart and report back through the view or toasts.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.R;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ResetPasswordContract;
import lqm.myproject.model.ResetPasswordModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {

    /**
     * Declared as the contract type but cast to ResetPasswordModel in onStart, so a model of any
     * other class fails there with a ClassCastException.
     */
    private ResetPasswordContract.Model mModel;
    private ResetPasswordContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (ResetPasswordModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel = null;
        super.onDestroy();
    }

    @Override
    public void getValidateCode(String mobile) {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("id", id);
            json.put("caller", "User_Android");
            // Same signature as the other presenters: the MD5 of "User_Android", "id=", this id
            // and the TagStatic constant.
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            jsonMobileCode.put("mobile", mobile);
            json.put("data", jsonMobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, json.toString());
        if (Check.isNull(mModel)) {
            return;
        }
        getRxManage().add(mModel.getValidateCode(body)
            .subscribe(new RxSubscriber<BaseRespose<ValidateCodeBean>>(getContext(), getContext().getResources().getString(R.string.checkUser), true) {
                @Override
                protected void _onNext(BaseRespose<ValidateCodeBean> vlidatecodebean) {
                    // Success is checked at two levels: the outer response and the inner
                    // ValidateCodeBean. When the outer succeeds and the inner success() returns
                    // false, a notice toast is shown and the view is told. When both succeed, only
                    // the inner return message is toasted.
                    if (vlidatecodebean.success()) {
                        if (!vlidatecodebean.getData().success()) {
                            showToast("请注意查收验证码");
                            mView.getValidateCode();
                        } else {
                            showToast(vlidatecodebean.getData().getReturnMessage());
                        }
                    } else {
                        // On outer failure the inner return message is preferred; the outer
                        // message is used only when no data came back.
                        showToast(vlidatecodebean.getData() != null ? vlidatecodebean.getData().getReturnMessage() : vlidatecodebean.getMessage());
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Any transport error yields one fixed toast.
                    showToast("获取验证码失败，请稍后再试！");
                }
            }));
    }

    /**
     * The parameter order differs from RegisterPreserter.resetPassword: account comes before
     * mobile, and verifyCode before landlordMobile. Callers must match this signature
     * positionally.
     */
    @Override
    public void resetPassword(String passType, String newPassword, String account, String mobile, String verifyCode, String landlordMobile, String question1, String answer1, String question2, String answer2, String question3, String answer3) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("caller", "User_Android");
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));
            jsonMobileCode.put("cellphoneType","android");
            jsonMobileCode.put("passType",passType);
            // passType selects which fields join the data. "2" sends mobile, newPassword and
            // verifyCode; "3" sends account, newPassword and landlordMobile. Any other value, such
            // as "1", sends only cellphoneType and passType, and the question parameters are never
            // used here.
            if("2".equals(passType)){
                jsonMobileCode.put("mobile",mobile);
                jsonMobileCode.put("newPassword",newPassword);
                jsonMobileCode.put("verifyCode",verifyCode);
            }
            if("3".equals(passType)){
                jsonMobileCode.put("account",account);
                jsonMobileCode.put("newPassword",newPassword);
                jsonMobileCode.put("landlordMobile",landlordMobile);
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
                            mView.resetPassword();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Same four-way error mapping to toasts as in RegisterPreserter.
                        String err = ExceptionCode.ERR_NO_CONNECTION.equals(message) ? "暂无网络" : (ExceptionCode.ERR_SERVICE.equals(message) ? "服务器出错" : (ExceptionCode.ERR_TIME_OUT.equals(message) ? "网络超时" : "其它错误"));
                        showToast(err);
                    }
                }));
    }
}

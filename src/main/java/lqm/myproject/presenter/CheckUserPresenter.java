/*
 * Checks whether an account, given as a mobile number, exists before letting the view continue.
 * The request is hand-built JSON with caller "User_Android" and id set to the current millisecond
 * timestamp. It also carries a sign that is the MD5 of "User_Android" + "id=" + timestamp +
 * TagStatic.ECRET_KEY, with the number under data.account. Only a successful response whose
 * isexist field equals "400010" calls mView.checkUser. Every other outcome ends in a toast, so the
 * view is never called on failure.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.bean.CheckUserBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.CheckUserContract;
import lqm.myproject.model.CheckUserModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserPresenter extends CheckUserContract.Presenter {

    private CheckUserContract.View mView;
    private CheckUserContract.Model mModel;
    private String Code;

    @Override
    public void onStart() {
        super.onStart();
        Code = "";
        mModel = ((CheckUserModel) getModel());
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel = null;
        super.onDestroy();
    }

    @Override
    public void checkUser(String mobile) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        long timestamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            object.put("caller", "User_Android");
            // Sign and id come from one timestamp value, so they match even though id is added to
            // the object after sign.
            object.put("sign", MD5.getStringMD5("User_Android" + "id=" + timestamp + TagStatic.ECRET_KEY));
            data.put("account", mobile);
            object.put("id", timestamp);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, object.toString());
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.checkUser(requestBody).subscribe(new RxSubscriber<BaseRespose<CheckUserBean>>(getContext(), "用户校验中。。。", true) {
            @Override
            protected void _onNext(BaseRespose<CheckUserBean> respose) {
                if (respose.success()) {
                    // The literal is compared from its own side, so a null isexist takes the else
                    // branch and its toast rather than throwing.
                    if("400010".equals(respose.getData().getIsexist())){
                        mView.checkUser();
                    }else{
                        showToast("用户不存在");
                    }
                } else {
                    showToast(respose.getMessage());
                }

            }

            @Override
            protected void _onError(String error) {
                // Error codes map to four fixed messages: no connection, server error, timeout,
                // and everything else, which includes a null error string.
                String errStr = "";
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

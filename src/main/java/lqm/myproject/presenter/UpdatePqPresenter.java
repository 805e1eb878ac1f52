/*
 * Manages an owner's security settings: one call loads the list of security questions, and the
 * other changes either the password or the question answers. Both build the same signed JSON
 * envelope of caller, sign, id and a data object, then send it through the model. Each
 * subscription is registered with RxManage. On success the result goes to the view, a server
 * failure shows its message, and a transport error becomes a toast chosen by its code. Model and
 * view are read in onStart and cleared in onDestroy, and a null model stops a request before it is
 * sent.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import android.text.TextUtils;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;

import lqm.myproject.bean.MbQuestionBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.UpdatePqContract;
import lqm.myproject.model.UpdatePqModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePqPresenter extends UpdatePqContract.Presenter {

    private UpdatePqContract.View mView;
    private UpdatePqContract.Model mModel;

    {
        mModel = (UpdatePqModel) getModel();
        mView = getView();
    }
    public void onStart() {
        super.onStart();
        mModel = (UpdatePqModel) getModel();
        mView = getView();
    }

    public void onDestroy() {
        mView=null;
        mModel=null;
        super.onDestroy();
    }

    /**
     * 获取问题列表
     * @param ownerId
     */
    @Override
    public void getQuestions(String ownerId) {

        MediaType mediaType=MediaType.parse("application/json; charset=utf-8");

        // The same timestamp fills the id field and the signed text, so the two always match
        // within one request.
        long time=System.currentTimeMillis();
        JSONObject o=new JSONObject();
        JSONObject json=new JSONObject();

        try {
            o.put("caller","User_Android");

            // The signed text is the caller name, then id=, then the time, then the key, the same
            // scheme as the unregister request.
            String sign= MD5.getStringMD5("User_Android" +
                    "id=" +time +TagStatic.ECRET_KEY);
            o.put("sign",sign);

            o.put("id",time);
            // An empty owner id leaves the data object empty rather than sending a blank field.
            if(!TextUtils.isEmpty(ownerId)){
                json.put("ownerId",ownerId);
            }
            o.put("data",json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType,o.toString());
        if (Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.getQuestions(body).subscribe(new RxSubscriber<BaseRespose<MbQuestionBean>>(getContext(),
                "数据获取中",true) {
            @Override
            protected void _onNext(BaseRespose<MbQuestionBean> baseRespose) {
                if (baseRespose.success()){
                    // On success the view receives only the question list taken from the response
                    // data.
                    mView.getQuestions(baseRespose.getData().getQuestion());
                }else {
                    showToast(baseRespose.getMessage());
                }
            }

            @Override
            protected void _onError(String errorCode) {
                String error=null;
                // The error callback receives a code string that is matched against the library
                // codes: no connection, server error and timeout each get their own message, and
                // any other code gets a generic one.
                if(ExceptionCode.ERR_NO_CONNECTION.equals(errorCode)){
                    error="暂无网络";
                }else if(ExceptionCode.ERR_SERVICE.equals(errorCode)){
                    error="服务器出错";
                }else if(ExceptionCode.ERR_TIME_OUT.equals(errorCode)) {
                    error="网络超时";
                }else{
                    error="其它错误";
                }
                showToast(error);
            }
        }));
    }


    @Override
    public void updatePq(String updateType, String ownerId, String oldPassword, String newPassword,
                         String questionId1, String answer1, String questionId2, String answer2, String questionId3, String answer3) {
        MediaType mediaType=MediaType.parse("application/json; charset=utf-8");

        long times = System.currentTimeMillis();
        JSONObject o=new JSONObject();
        JSONObject json=new JSONObject();

        try {
            o.put("caller","User_Android");

            String sign= MD5.getStringMD5("User_Android" +
                    "id=" +times +TagStatic.ECRET_KEY);
            o.put("sign",sign);

            json.put("cellphoneType","android");

            json.put("updateType",updateType);//修改类型（ 1为修改密码 2 为修改密码问题）
            json.put("ownerId",ownerId);
            // Any updateType other than "1", not only "2", takes the question branch, which sends
            // three question ids with their answers and no password fields.
            if("1".equals(updateType)){
                json.put("oldPassword",oldPassword);
                json.put("newPassword",newPassword);
            }else{
                json.put("questionId1",questionId1);
                json.put("answer1",answer1);
                json.put("questionId2",questionId2);
                json.put("answer2",answer2);
                json.put("questionId3",questionId3);
                json.put("answer3",answer3);
            }

            // id is added after the data fields but holds the same timestamp used in the sign
            // above.
            o.put("id",times);
            o.put("data",json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType,o.toString());
        if (Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.updatePq(body).subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(),
                "修改中...",true) {
            @Override
            protected void _onNext(BaseRespose<JSONObject> baseRespose) {
                // Success calls the view with no data, leaving it to decide what to show after the
                // change.
                if (baseRespose.success()){
                    mView.updatePq();
                }else {
                    showToast(baseRespose.getMessage());
                }
            }

            @Override
            protected void _onError(String errorCode) {
                // Same code-to-message mapping as in getQuestions, so both requests report
                // transport failures alike.
                String error=null;
                if(ExceptionCode.ERR_NO_CONNECTION.equals(errorCode)){
                    error="暂无网络";
                }else if(ExceptionCode.ERR_SERVICE.equals(errorCode)){
                    error="服务器出错";
                }else if(ExceptionCode.ERR_TIME_OUT.equals(errorCode)) {
                    error="网络超时";
                }else{
                    error="其它错误";
                }
                showToast(error);
            }
        }));
    }

}

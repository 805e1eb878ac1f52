/*
 * Handles account unregistration by building a signed JSON request for one owner and sending it
 * through the model. When the server reports success, it clears the visitor and app data, removes
 * the push alias and sends the view to login. Model and view are cached in onStart and cleared in
 * onDestroy, and a null model makes unregister return before sending.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.SettingContract;
import lqm.myproject.jiguang.JPushUtils;
import lqm.myproject.model.SettingModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPreserter extends SettingContract.Presenter {

    private SettingContract.View mView;
    private SettingModel mMedol;
    private RequestCallback<LoginInfo> callback;

    @Override
    public void onStart() {
        super.onStart();
        mMedol = (SettingModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        callback=null;
        mView=null;
        mMedol=null;
        super.onDestroy();
    }

    @Override
    public void unregister(String ownerId) {
        MediaType mediaType=MediaType.parse("application/json; charset=utf-8");

        // This one timestamp is used both as the request id and inside the signed text, so the two
        // fields agree.
        long time=System.currentTimeMillis();
        JSONObject o=new JSONObject();
        JSONObject json=new JSONObject();

        try {
            o.put("caller","User_Android");

            // The signed text is the caller name, the literal id=, the time and the key joined
            // together; for time 1000 it starts User_Androidid=1000.
            String sign= MD5.getStringMD5("User_Android" +
                    "id=" +time +TagStatic.ECRET_KEY);
            o.put("sign",sign);

            json.put("ownerId",ownerId);
            o.put("id",time);
            o.put("data",json);

        } catch (JSONException e) {
            // A JSON error is only printed; the body is still built from whatever fields were set
            // before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType,o.toString());
        if (Check.isNull(mMedol)){
            return;
        }
        getRxManage().add(mMedol.unregister(body).subscribe(new RxSubscriber<BaseRespose<Map>>(getContext(),
                getContext().getResources().getString(R.string.userUregister), true) {
            @Override
            protected void _onNext(BaseRespose<Map> baseRespose) {
                // Local state is cleared only after the server confirms; a failed response keeps
                // the session and shows the server message.
                if (baseRespose.success()){
                    //退出登陆
                    TagStatic.visitorBean=null;
                    App.clearData();

                    //清除别名
                    JPushUtils.unInitJPush();

                    mView.goLogin();
                }else {
                    showToast(baseRespose.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }));
    }

    interface ReLoginResult {

        void getValidateCode();

    }
}

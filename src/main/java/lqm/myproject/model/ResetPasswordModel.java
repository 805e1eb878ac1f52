/*
 * Backs ResetPasswordContract with two common-host calls, each forwarding the request body and
 * applying the shared RxSchedulers transformer. Both calls appear elsewhere too: getValidateCode
 * in LoginMedol and resetPassword in RegisterModel.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.contract.ResetPasswordContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class ResetPasswordModel implements ResetPasswordContract.Model{
    @Override
    public Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody requestBody) {
        // The ValidateCodeBean result is returned as it comes; nothing is kept here for the later
        // resetPassword call.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getValidateCode(requestBody).compose(RxSchedulers.<BaseRespose<ValidateCodeBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> resetPassword(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .resetPassword(requestBody).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}

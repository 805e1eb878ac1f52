/*
 * Backs phone binding with two calls on the common-host API service, one for a validation code and
 * one for the bind itself, each returned as an Observable with io_main applied.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.contract.BindPhoneContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class BindPhoneModel implements BindPhoneContract.Model{

    @Override
    public Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody body) {
        // Uses the getValidateCodeNew endpoint, whereas BindingModel asks getValidateCode for the
        // same ValidateCodeBean result.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getValidateCodeNew(body).compose(RxSchedulers.<BaseRespose<ValidateCodeBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> bindPhone(RequestBody body) {
        // The bind result is typed as a JSONObject payload.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .bindPhone(body).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}

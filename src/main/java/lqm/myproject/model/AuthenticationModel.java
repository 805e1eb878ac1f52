/*
 * Loads owner testimony for the authentication screen by sending the request body to
 * getOwnersTestimony on the common-host API service.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.contract.AuthenticationContract;

import okhttp3.RequestBody;

import rx.Observable;

public class AuthenticationModel implements AuthenticationContract.Model{


    @Override
    public Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody body) {
        // Returns the Observable with the io_main transformer applied; ContraModelV1 makes the
        // same call.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getOwnersTestimony(body).compose(RxSchedulers.<BaseRespose<AuthenticationBean>>io_main());
    }
}

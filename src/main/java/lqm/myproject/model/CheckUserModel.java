/*
 * Checks a user against the server by sending the request body to the checkUser endpoint and
 * returning a CheckUserBean Observable with io_main applied.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CheckUserBean;
import lqm.myproject.contract.CheckUserContract;

import okhttp3.RequestBody;

import rx.Observable;

public class CheckUserModel implements CheckUserContract.Model{

    @Override
    public Observable<BaseRespose<CheckUserBean>> checkUser(RequestBody body) {
        // The request body goes to the server as given, and any failure reaches the subscriber
        // through the Observable.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .checkUser(body).compose(RxSchedulers.<BaseRespose<CheckUserBean>>io_main());
    }
}

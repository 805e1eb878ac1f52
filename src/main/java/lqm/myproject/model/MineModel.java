/*
 * Sends the request body to the common host's getOwnersTestimony call and returns the
 * AuthenticationBean response stream after the shared RxSchedulers transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.contract.MineContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Fetches the owner's testimony for the "mine" screen.
 */
public class MineModel implements MineContract.Model {

    @Override
    public Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody requestBody) {
        // No state is kept; each call looks up the API service through ServerApi again.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getOwnersTestimony(requestBody).compose(RxSchedulers.<BaseRespose<AuthenticationBean>>io_main());

    }
}

package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.ServerApi;
import lqm.myproject.api.server.ServerApiService;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.contract.AuthenticationContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Despite its name, this class implements AuthenticationContract.Model and fetches the owner's
 * testimony.
 */
public class MineModel implements AuthenticationContract.Model {

    @Override
    public Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody requestBody) {
        // Returns AuthenticationBean via ServerApi instance 100, with the io_main transformer
        // applied.
        return ((ServerApiService) ServerApi.getInstance(100).getApiService())
                .getOwnersTestimony(requestBody).compose(RxSchedulers.<BaseRespose<AuthenticationBean>>io_main());

    }
}

/*
 * Backs HouseAttestationContract with two common-host calls: getOwnersAps returns a HouseBean
 * response and deleteOwnerAp returns an Object-typed response. Each call looks up the API service
 * through ServerApi again and applies the shared RxSchedulers transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.contract.HouseAttestationContract;

import okhttp3.RequestBody;

import rx.Observable;

public class HouseAttestationModel implements HouseAttestationContract.Model {


    @Override
    public Observable<BaseRespose<HouseBean>> getOwnersAps(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getOwnersAps(requestBody).compose(RxSchedulers.<BaseRespose<HouseBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<Object>> deleteOwnerAp(RequestBody requestBody) {
        // The two calls are independent streams, and the caller sets their order; nothing here
        // reloads getOwnersAps after a deletion.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .deleteOwnerAp(requestBody).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }
}

/*
 * Sends a request body to the common host's compareApartment call and returns the response stream
 * after the shared RxSchedulers transformer; the payload is typed only as Object, so callers must
 * cast or ignore it.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.HouseAddAttestationContract;

import okhttp3.RequestBody;

import rx.Observable;

public class HouseAddAttestationModel implements HouseAddAttestationContract.Model {
    @Override
    public Observable<BaseRespose<Object>> compareApartment(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .compareApartment(requestBody).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }
}

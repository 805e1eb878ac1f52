/*
 * Gives the ApartmentContract presenter apartment data by sending the request body to the
 * apartment endpoint of the common-host API service and returning the resulting Observable.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.ApartmentBean;
import lqm.myproject.contract.ApartmentContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ApartmentModel implements ApartmentContract.Model {
    @Override
    public Observable<BaseRespose<ApartmentBean>> getApartment(RequestBody body) {
       // The io_main transformer from RxSchedulers is applied here, so callers receive the stream
       // with its schedulers already set.
       return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().apartment(body).compose(RxSchedulers.<BaseRespose<ApartmentBean>>io_main());
    }
}

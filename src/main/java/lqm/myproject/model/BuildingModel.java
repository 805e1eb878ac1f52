/*
 * Loads building data for the BuildingContract presenter from the common-host API service's
 * building endpoint and returns it as an Observable with io_main applied.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.BuildingBean;
import lqm.myproject.contract.BuildingContract;

import okhttp3.RequestBody;

import rx.Observable;

public class BuildingModel implements BuildingContract.Model{

    @Override
    public Observable<BaseRespose<BuildingBean>> getBuilding(RequestBody body) {
        // The request body is passed through unchanged; this method does not build or check it.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .building(body).compose(RxSchedulers.<BaseRespose<BuildingBean>>io_main());
    }
}

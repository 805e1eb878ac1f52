/*
 * Sends the request body to the common host's property call and returns the CityRegionPropertyBean
 * response stream after the shared RxSchedulers transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.contract.SearchResultContract;

import okhttp3.RequestBody;

import rx.Observable;

public class SearchResultModel implements SearchResultContract.Model{

    @Override
    public Observable<BaseRespose<CityRegionPropertyBean>> property(RequestBody params) {
        // This is identical to SelectHouseModel.property, so both contracts share one endpoint.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .property(params).compose(RxSchedulers.<BaseRespose<CityRegionPropertyBean>>io_main());
    }
}

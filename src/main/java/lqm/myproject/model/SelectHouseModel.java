/*
 * Backs SelectHouseContract with four common-host lookups that return ProvinceBean, CityBean,
 * CityRegionBean and CityRegionPropertyBean responses. Each method is independent and keeps no
 * state, and nothing here carries a result from one call into the next request body. The caller
 * must build each body itself.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.bean.ProvinceBean;
import lqm.myproject.contract.SelectHouseContract;

import okhttp3.RequestBody;

import rx.Observable;

public class SelectHouseModel implements SelectHouseContract.Model {

    @Override
    public Observable<BaseRespose<ProvinceBean>> getProvince(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getProvince(requestBody).compose(RxSchedulers.<BaseRespose<ProvinceBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<CityBean>> getCity(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getCity(requestBody).compose(RxSchedulers.<BaseRespose<CityBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<CityRegionBean>> getCityRegion(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getCityRegion(requestBody).compose(RxSchedulers.<BaseRespose<CityRegionBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<CityRegionPropertyBean>> property(RequestBody params) {
        // This is the same service call as SearchResultModel.property.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .property(params).compose(RxSchedulers.<BaseRespose<CityRegionPropertyBean>>io_main());
    }
}

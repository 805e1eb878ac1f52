/*
 * Loads a CouseTypeBean: getCouseType passes the caller's RequestBody unchanged to the api service
 * for HOST_TYPE_COMMON_FLAG and returns that Observable composed with RxSchedulers.io_main().
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MoreContract;

import okhttp3.RequestBody;

import rx.Observable;

public class MoreModel implements MoreContract.Model{

    @Override
    public Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getCouseType(params)
                .compose(RxSchedulers.<BaseRespose<CouseTypeBean>>io_main());
    }


}

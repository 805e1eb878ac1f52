/*
 * Loads a CompanyBean: getCompany passes the caller's RequestBody unchanged to the api service for
 * HOST_TYPE_COMMON_FLAG and returns that Observable composed with RxSchedulers.io_main().
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.contract.accretion.SubscribeContract;

import okhttp3.RequestBody;

import rx.Observable;

public class SubscribeModel implements SubscribeContract.Model {
    @Override
    public Observable<BaseRespose<CompanyBean>> getCompany(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getCompany(body)
                .compose(RxSchedulers.<BaseRespose<CompanyBean>>io_main());
    }
}

/*
 * Loads a MoreServiceBean: getSubject passes the caller's RequestBody unchanged to the api service
 * for HOST_TYPE_COMMON_FLAG and returns that Observable composed with RxSchedulers.io_main(). No
 * state is held.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.MoreServiceBean;
import lqm.myproject.contract.accretion.MoreChidrenContract;

import okhttp3.RequestBody;

import rx.Observable;

public class MoreChidrenModel implements MoreChidrenContract.Model{

    @Override
    public Observable<BaseRespose<MoreServiceBean>> getSubject(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getSubject(params)
                .compose(RxSchedulers.<BaseRespose<MoreServiceBean>>io_main());
    }
}

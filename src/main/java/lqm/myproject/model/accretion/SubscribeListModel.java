/*
 * Lists visitor orders through getVisitorOrder and cancels one through cancelOrder. Both pass the
 * RequestBody unchanged to the api service for HOST_TYPE_COMMON_FLAG and compose the result with
 * RxSchedulers.io_main().
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.VisitorOrderBean;
import lqm.myproject.contract.accretion.SubscribeListContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class SubscribeListModel implements SubscribeListContract.Model{
    @Override
    public Observable<BaseRespose<VisitorOrderBean>> getVisitorOrder(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getVisitorOrder(body)
                .compose(RxSchedulers.<BaseRespose<VisitorOrderBean>>io_main());
    }

    /**
     * Returns a JSONObject payload only, not an updated VisitorOrderBean, so the caller must
     * reload or edit its list after cancelling.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> cancelOrder(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .cancelOrder(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}

/*
 * Wraps four calls on the api service for HOST_TYPE_COMMON_FLAG: getCrowdRelationShip,
 * addVisitorOrder, addVisitorOrderNew and checkVisitor. Each passes its RequestBody unchanged and
 * returns the Observable composed with RxSchedulers.io_main(). The class keeps no state, so any
 * sequence such as checking visitors before adding an order is decided by the caller.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import java.util.List;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.contract.accretion.SubscribeApplyContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class SubscribeApplyModel implements SubscribeApplyContract.Model {
    @Override
    public Observable<BaseRespose<CrowdRelationShipBean>> getCrowdRelationShip(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getCrowdRelationShip(body)
                .compose(RxSchedulers.<BaseRespose<CrowdRelationShipBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> addVisitorOrder(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addVisitorOrder(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    /**
     * Differs from addVisitorOrder only in the service method called and in typing the payload as
     * Object rather than JSONObject. Callers must cast or ignore the data.
     */
    @Override
    public Observable<BaseRespose<Object>> addVisitorOrderNew(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addVisitorOrderNew(params)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }

    /**
     * The only method in these models whose payload is a List. The explicit type argument on
     * io_main keeps the composed type as BaseRespose<List<CheckVisitor>>.
     */
    @Override
    public Observable<BaseRespose<List<CheckVisitor>>> checkVisitor(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .checkVisitor(params)
                .compose(RxSchedulers.<BaseRespose<List<CheckVisitor>>>io_main());
    }
}

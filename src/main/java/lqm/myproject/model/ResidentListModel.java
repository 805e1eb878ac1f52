/*
 * Backs ResidentListContract with three common-host calls: getApOwners returns a ResidentBean
 * response, and deleteApOwner and tenementCheck return JSONObject responses. Each forwards its
 * RequestBody untouched, applies the shared RxSchedulers transformer and keeps no state between
 * calls.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.ResidentBean;
import lqm.myproject.contract.ResidentListContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class ResidentListModel implements ResidentListContract.Model {
    @Override
    public Observable<BaseRespose<ResidentBean>> getApOwners(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getApOwners(params).compose(RxSchedulers.<BaseRespose<ResidentBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> deleteApOwner(RequestBody params) {
        // deleteApOwner and getApOwners are independent streams; nothing here reloads the owners
        // after a deletion.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .deleteApOwner(params).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody params) {
        // This is the same service call as the tenementCheck methods of MessagerModel and
        // MessagerDetailModel.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .tenementCheck(params).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}

/*
 * Backs MessagerDetailContract with two common-host calls, updateMessageStatus and tenementCheck,
 * which issue the same service calls as the same-named methods of MessagerModel.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.MessagerDetailContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class MessagerDetailModel implements MessagerDetailContract.Model {
    @Override
    public Observable<BaseRespose<String>> updateMessageStatus(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .updateMessageStatus(params).compose(RxSchedulers.<BaseRespose<String>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody params) {
        // The JSONObject payload type is taken as declared; nothing here parses it.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .tenementCheck(params).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }
}

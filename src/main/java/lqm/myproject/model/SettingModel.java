/*
 * Sends the request body to the service's unRegister call on the common host and returns the
 * stream after the shared RxSchedulers transformer, with a raw Map as its payload.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import java.util.Map;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.SettingContract;

import okhttp3.RequestBody;

import rx.Observable;

public class SettingModel implements SettingContract.Model{
    @Override
    public Observable<BaseRespose<Map>> unregister(RequestBody params) {
        // The raw Map gives no key or value types, so callers must cast whatever they read from
        // it.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .unRegister(params).compose(RxSchedulers.<BaseRespose<Map>>io_main());
    }
}

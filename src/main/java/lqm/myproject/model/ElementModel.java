/*
 * Forwards a request body to the element call of the API service for the common host, and returns
 * that response stream after the shared RxSchedulers transformer to callers of
 * ElementContract.Model.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.api.server.ServerApiService;
import lqm.myproject.bean.ElementBean;
import lqm.myproject.contract.ElementContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ElementModel implements ElementContract.Model{
    @Override
    public Observable<BaseRespose<ElementBean>> getElement(RequestBody requestBody) {
        // The explicit type argument on io_main pins the transformer to BaseRespose<ElementBean>,
        // so compose returns exactly the type the contract declares.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .element(requestBody).compose(RxSchedulers.<BaseRespose<ElementBean>>io_main());
    }
}

/*
 * Reads and updates the owner's basic information. Both methods send a request body to the
 * common-host API service and return an Observable with the io_main transformer applied.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.BaseInfoBean;
import lqm.myproject.contract.BaseInfoContract;

import okhttp3.RequestBody;

import rx.Observable;

public class BaseInfoModel implements BaseInfoContract.Model {

    @Override
    public Observable<BaseRespose<Object>> updateOwnerMsg(RequestBody body) {
        // The update yields BaseRespose<Object>, so callers get no typed payload back, unlike
        // getOwnerMsg with its BaseInfoBean.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .updateOwnerMsg(body).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }

    @Override
    public Observable<BaseRespose<BaseInfoBean>> getOwnerMsg(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getOwnerMsg(body).compose(RxSchedulers.<BaseRespose<BaseInfoBean>>io_main());
    }
}

/*
 * Fetches entrance guard records for EntranceGuardRecordContract by sending the request body to
 * the common host's API service and returning the response stream after the shared RxSchedulers
 * transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.EntranceGuardRecordBean;
import lqm.myproject.contract.EntranceGuardRecordContract;

import okhttp3.RequestBody;

import rx.Observable;

public class EntranceGuardRecordModel implements EntranceGuardRecordContract.Model{
    @Override
    public Observable<BaseRespose<EntranceGuardRecordBean>> getEntranceGuardRecord(RequestBody requestBody) {
        // The record query goes through the service's getDetailOrder method, not through a method
        // named after records.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getDetailOrder(requestBody).compose(RxSchedulers.<BaseRespose<EntranceGuardRecordBean>>io_main());
    }
}

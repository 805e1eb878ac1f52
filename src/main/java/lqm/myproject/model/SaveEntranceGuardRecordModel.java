/*
 * Saves an entrance guard record by sending the request body to the common host's
 * saveEntranceGuardRecordNew call and returning the Object-typed response stream after the shared
 * RxSchedulers transformer.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.contract.SaveEntranceGuardRecordContract;

import okhttp3.RequestBody;

import rx.Observable;

public class SaveEntranceGuardRecordModel implements SaveEntranceGuardRecordContract.Model{
    @Override
    public Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody params) {
        // The contract method name lacks the New suffix that the service method carries.
        return ServerApi
                .getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .saveEntranceGuardRecordNew(params)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }
}

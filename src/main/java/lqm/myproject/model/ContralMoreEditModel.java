/*
 * Backs the screen for editing entrance devices. It sets a default device, sends open requests and
 * saves entrance-guard records through the common-host API service, and each result is returned as
 * an Observable with io_main applied.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.begOpen;
import lqm.myproject.contract.ContralMoreEditContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ContralMoreEditModel implements ContralMoreEditContract.Model {

    /**
     * addDefaultDevice calls the addDefaultTerminal endpoint and returns EntranceBean here,
     * whereas ContraContractV1.Model declares the same method name with an Object payload.
     */
    @Override
    public Observable<BaseRespose<EntranceBean>> addDefaultDevice(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .addDefaultTerminal(body).compose(RxSchedulers.<BaseRespose<EntranceBean>>io_main());
    }

    /**
     * Same begOpen endpoint as ContraModel and ContraModelV1.
     */
    @Override
    public Observable<BaseRespose<begOpen>> begOpen(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .begOpen(body).compose(RxSchedulers.<BaseRespose<begOpen>>io_main());
    }

    /**
     * Shares the saveEntranceGuardRecordNew endpoint with ContraModelV1.
     */
    @Override
    public Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .saveEntranceGuardRecordNew(body).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }
}

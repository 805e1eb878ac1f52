/*
 * Extended data source for ContraContractV1. It covers the same city, open-request,
 * entrance-guard, parent, house and car-channel calls as ContraModel, and adds messages, property
 * data, the user's devices, entrance-guard records, owner testimony and door opening. Each of
 * these builds one endpoint call on the common-host API service and applies the io_main
 * transformer from RxSchedulers before returning the Observable. Several methods share endpoints
 * with other models, so a change to one endpoint affects those models too.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.begOpen;
import lqm.myproject.contract.ContraContractV1;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class ContraModelV1 implements ContraContractV1.Model {

    @Override
    public Observable<BaseRespose<CityBean>> getCity() {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getCity().compose(RxSchedulers.<BaseRespose<CityBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<begOpen>> begOpen(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .begOpen(body).compose(RxSchedulers.<BaseRespose<begOpen>>io_main());
    }

    @Override
    public Observable<BaseRespose<EntranceBean>> getEntranceGuardList(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getEntranceGuardList(body).compose(RxSchedulers.<BaseRespose<EntranceBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<ParentBean>> getParentList(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getParentList(body).compose(RxSchedulers.<BaseRespose<ParentBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<ResidentialBean>> getHouseList(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getHouseList(body).compose(RxSchedulers.<BaseRespose<ResidentialBean>>io_main());
    }

    /**
     * Same endpoint as ContraModel.openCarhannel, with mac in the fifth argument position.
     */
    @Override
    public Observable<BaseHardwareRespose<String>> openCarhannel(String com_id, String buy_id, String un_id, String room_id, String mac, String sign) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .openCarhannel(com_id, buy_id, un_id, room_id, mac, sign).compose(RxSchedulers.<BaseHardwareRespose<String>>io_main());
    }

    /**
     * Messages come back as an InformBean payload.
     */
    @Override
    public Observable<BaseRespose<InformBean>> getMsg(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getMsg(body).compose(RxSchedulers.<BaseRespose<InformBean>>io_main());
    }

    /**
     * Property data comes back as a PropertyBean payload.
     */
    @Override
    public Observable<BaseRespose<PropertyBean>> getProperty(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getProperty(body).compose(RxSchedulers.<BaseRespose<PropertyBean>>io_main());
    }

    /**
     * The device list comes from the getUserTerminal endpoint but uses the same EntranceBean type
     * as getEntranceGuardList.
     */
    @Override
    public Observable<BaseRespose<EntranceBean>> getDevice(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getUserTerminal(body).compose(RxSchedulers.<BaseRespose<EntranceBean>>io_main());
    }

    /**
     * Uses saveEntranceGuardRecordNew, the same endpoint as ContralMoreEditModel, and returns an
     * untyped Object payload.
     */
    @Override
    public Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .saveEntranceGuardRecordNew(body).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }

    /**
     * Same endpoint and result type as AuthenticationModel.getOwnersTestimony.
     */
    @Override
    public Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getOwnersTestimony(body).compose(RxSchedulers.<BaseRespose<AuthenticationBean>>io_main());
    }

    /**
     * The door-open result is typed as a JSONObject payload.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> openDoor(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .openDoor(body).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    @Override
    public Observable<BaseRespose<Object>> addDefaultDevice(RequestBody body) {
        return null;
    }

    @Override
    public Observable<BaseRespose<Object>> deleteDefaultDevice(RequestBody body) {
        return null;
    }

    @Override
    public Observable<BaseRespose<EntranceBean>> getDefaultDevice(RequestBody body) {
        return null;
    }
}

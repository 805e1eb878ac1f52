/*
 * Data source for ContraContract. Each method builds one call on the common-host API service: city
 * list, open request, entrance-guard list, parent list, house list or car-channel opening. Each
 * returns an Observable with the io_main transformer from RxSchedulers applied, so the presenter
 * only subscribes.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.begOpen;
import lqm.myproject.contract.ContraContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ContraModel implements ContraContract.Model{

    /**
     * The only call here with no request body: the city list is fetched with no parameters.
     */
    @Override
    public Observable<BaseRespose<CityBean>> getCity() {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().getCity().compose(RxSchedulers.<BaseRespose<CityBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<begOpen>> begOpen(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .begOpen(body).compose(RxSchedulers.<BaseRespose<begOpen>>io_main());
    }

    /**
     * Returns the entrance guards as an EntranceBean payload.
     */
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

    /**
     * Returns the house list as a ResidentialBean payload.
     */
    @Override
    public Observable<BaseRespose<ResidentialBean>> getHouseList(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getHouseList(body).compose(RxSchedulers.<BaseRespose<ResidentialBean>>io_main());
    }

    /**
     * Unlike the others, this passes six separate strings instead of a body and returns
     * BaseHardwareRespose<String>. type goes in the fifth slot, where ContraModelV1 passes mac.
     */
    @Override
    public Observable<BaseHardwareRespose<String>> openCarhannel(String com_id, String buy_id, String un_id, String room_id, String type, String sign) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .openCarhannel(com_id, buy_id, un_id, room_id, type, sign).compose(RxSchedulers.<BaseHardwareRespose<String>>io_main());
    }
}

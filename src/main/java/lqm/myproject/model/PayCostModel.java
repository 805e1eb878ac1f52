/*
 * Backs PayCostContract with five pass-through calls. getPreCar, onTheScene, getMonthCarFee and
 * toPay send a RequestBody to the common host. getOpenID instead sends four separate string
 * parameters to the host chosen by HOST_TYPE_WEIXIN_FLAG and returns a BaseWeChatRespose. All five
 * apply the shared RxSchedulers transformer and keep no state, so any sequence between them is up
 * to the caller.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.basebean.BaseWeChatRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.MonthCarFeeBean;
import lqm.myproject.bean.PreCarBaen;
import lqm.myproject.bean.TheSceneBean;
import lqm.myproject.contract.PayCostContract;

import okhttp3.RequestBody;

import rx.Observable;

public class PayCostModel implements PayCostContract.Model{

    @Override
    public Observable<BaseRespose<PreCarBaen>> getPreCar(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getPreCar(requestBody).compose(RxSchedulers.<BaseRespose<PreCarBaen>>io_main());
    }

    @Override
    public Observable<BaseRespose<TheSceneBean>> onTheScene(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .onTheScene(requestBody).compose(RxSchedulers.<BaseRespose<TheSceneBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<MonthCarFeeBean>> getMonthCarFee(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getMonthCarFee(requestBody).compose(RxSchedulers.<BaseRespose<MonthCarFeeBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<Object>> toPay(RequestBody requestBody) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .toPay(requestBody).compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }

    @Override
    public Observable<BaseWeChatRespose> getOpenID(String appid, String secret, String js_code, String grant_type) {
        // This is the only call in these models that selects HOST_TYPE_WEIXIN_FLAG. The four
        // strings go to the service unchanged; no value is checked or encoded here, so a null
        // argument is passed along as given.
        return ServerApi.getInstance(HostType.HOST_TYPE_WEIXIN_FLAG).getApiService()
        .getOpenID(appid,secret,js_code,grant_type).compose(RxSchedulers.<BaseWeChatRespose>io_main());
    }
}

/*
 * Backs MessagerContract with four common-host calls: getMsg returns an InformBean response, and
 * updateMessageStatus, tenementCheck and visitorOrderAudit forward their bodies to the same-named
 * service methods. Each call applies the shared RxSchedulers transformer. updateMessageStatus and
 * tenementCheck duplicate MessagerDetailModel, so a change to either endpoint must be made in both
 * classes.
 */
package lqm.myproject.model;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.InformBean;
import lqm.myproject.contract.MessagerContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class MessagerModel implements MessagerContract.Model {
    @Override
    public Observable<BaseRespose<InformBean>> getMsg(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .getMsg(params).compose(RxSchedulers.<BaseRespose<InformBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<String>> updateMessageStatus(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .updateMessageStatus(params).compose(RxSchedulers.<BaseRespose<String>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> tenementCheck(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .tenementCheck(params).compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    @Override
    public Observable<BaseRespose> visitorOrderAudit(RequestBody params) {
        // Uses the raw BaseRespose type, so the payload is unchecked and the type argument given
        // to io_main is raw as well.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService()
                .visitorOrderAudit(params).compose(RxSchedulers.<BaseRespose>io_main());
    }
}

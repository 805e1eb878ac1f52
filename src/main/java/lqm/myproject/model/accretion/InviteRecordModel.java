/*
 * Loads invite records: getTenementLog passes the caller's RequestBody unchanged to the api
 * service for HOST_TYPE_COMMON_FLAG and returns a BaseRespose<InviteRecordBean> Observable
 * composed with RxSchedulers.io_main().
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.InviteRecordBean;
import lqm.myproject.contract.accretion.InviteRecordContract;

import okhttp3.RequestBody;

import rx.Observable;

public class InviteRecordModel implements InviteRecordContract.Model{

    @Override
    public Observable<BaseRespose<InviteRecordBean>> getTenementLog(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getTenementLog(params)
                .compose(RxSchedulers.<BaseRespose<InviteRecordBean>>io_main());
    }
}

/*
 * Backs a browse list with three independent calls: getRead loads a BrowseBean, cancelRead removes
 * entries, and getCouseType loads a CouseTypeBean. Each forwards the caller's RequestBody
 * unchanged to the api service for HOST_TYPE_COMMON_FLAG and composes the result with
 * RxSchedulers.io_main().
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MyBrowseContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class MyBrowseModel implements MyBrowseContract.Model {
    @Override
    public Observable<BaseRespose<BrowseBean>> getRead(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getRead(params)
                .compose(RxSchedulers.<BaseRespose<BrowseBean>>io_main());
    }

    /**
     * Returns only a JSONObject payload, so any list shown from an earlier getRead has to be
     * refreshed or edited by the caller.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> cancelRead(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .cancelRead(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    /**
     * Identical in chain to getCouseType in MoreModel and MyCommentModel; the copies are separate,
     * so each must be changed on its own.
     */
    @Override
    public Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getCouseType(params)
                .compose(RxSchedulers.<BaseRespose<CouseTypeBean>>io_main());
    }
}

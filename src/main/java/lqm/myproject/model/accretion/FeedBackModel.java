/*
 * Fetches feedback types as a QuestionBean and submits feedback, both through the api service for
 * HOST_TYPE_COMMON_FLAG. Each returned Observable is composed with RxSchedulers.io_main(). The
 * class has no fields, so the two calls share nothing.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.QuestionBean;
import lqm.myproject.contract.accretion.FeedBackContract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Observable<BaseRespose<QuestionBean>> getFeedType(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getFeedType(params)
                .compose(RxSchedulers.<BaseRespose<QuestionBean>>io_main());
    }

    /**
     * Unlike every other model method here, this takes a MultipartBody, so the caller must build
     * the multipart form. The response data is typed only as Object.
     */
    @Override
    public Observable<BaseRespose<Object>> feedBackAdd(MultipartBody params){
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .feedBackAdd(params)
                .compose(RxSchedulers.<BaseRespose<Object>>io_main());
    }

}

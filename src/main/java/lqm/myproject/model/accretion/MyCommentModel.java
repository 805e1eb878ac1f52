/*
 * Combines three calls on the api service for HOST_TYPE_COMMON_FLAG: getComment loads a
 * CommentBean, cancelComment deletes, and getCouseType loads a CouseTypeBean. Each forwards the
 * RequestBody unchanged and composes the Observable with RxSchedulers.io_main(). No state links
 * the calls, so refreshing comments after a cancel is left to the caller.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MyCommentContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class MyCommentModel implements MyCommentContract.Model {

    @Override
    public Observable<BaseRespose<CommentBean>> getComment(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getComment(params)
                .compose(RxSchedulers.<BaseRespose<CommentBean>>io_main());
    }

    /**
     * The body is not read or checked here. Which comment is cancelled, and what happens on an
     * empty or null body, depend entirely on the service.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> cancelComment(RequestBody params){
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .cancelComment(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    /**
     * Same chain as the getCouseType methods in MoreModel and MyBrowseModel, kept as a separate
     * copy.
     */
    @Override
    public Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getCouseType(params)
                .compose(RxSchedulers.<BaseRespose<CouseTypeBean>>io_main());
    }
}

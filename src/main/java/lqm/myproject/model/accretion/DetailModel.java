/*
 * Wraps seven remote calls behind DetailContract.Model: getSubjectById, addRead, getComment,
 * addCollect, cancelCollect, addLike and cancelLike. Each method passes the caller's RequestBody
 * unchanged to the matching api service method, using the service for HOST_TYPE_COMMON_FLAG. It
 * then returns that Observable composed with RxSchedulers.io_main(). No fields are kept, so
 * results depend only on the body and on what ServerApi returns.
 */
package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.bean.accretion.ArticlesBean;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.contract.accretion.DetailContract;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public class DetailModel implements DetailContract.Model {

    @Override
    public Observable<BaseRespose<ArticlesBean>> getSubjectById(RequestBody params) {
        // ServerApi.getInstance is called on every request rather than cached in a field, so each
        // call uses whatever instance it returns at that moment.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getSubjectById(params)
                .compose(RxSchedulers.<BaseRespose<ArticlesBean>>io_main());
    }

    /**
     * Five of the seven methods, addRead and the collect and like calls, type their payload as
     * BaseRespose<JSONObject>. Callers get the response data as a JSONObject rather than a bean.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> addRead(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addRead(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    /**
     * Builds the same chain as getComment in AllCommentModel and MyCommentModel, but each copy is
     * separate, so editing one does not change the others.
     */
    @Override
    public Observable<BaseRespose<CommentBean>> getComment(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getComment(params)
                .compose(RxSchedulers.<BaseRespose<CommentBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> addCollect(RequestBody params){
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addCollect(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    /**
     * addCollect and cancelCollect, like addLike and cancelLike, are independent requests. Nothing
     * here stops both from being issued at once, so keeping them in order is the caller's job.
     */
    @Override
    public Observable<BaseRespose<JSONObject>> cancelCollect(RequestBody params){
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .cancelCollect(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> addLike(RequestBody params) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .addLike(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

    @Override
    public Observable<BaseRespose<JSONObject>> cancelLike(RequestBody params){
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .cancelLike(params)
                .compose(RxSchedulers.<BaseRespose<JSONObject>>io_main());
    }

}

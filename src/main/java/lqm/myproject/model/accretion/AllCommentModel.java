package lqm.myproject.model.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSchedulers;

import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.api.server.ServerApiService;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.contract.accretion.AllCommentContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Each method is a single pass-through: it fetches the service from ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG) and
 * applies RxSchedulers.io_main(). It keeps no state, so one instance can be shared.
 */
public class AllCommentModel implements AllCommentContract.Model{
    @Override
    public Observable<BaseRespose<CommentBean>> getComment(RequestBody params) {
        // The cast throws ClassCastException if getApiService() returns anything other than a
        // ServerApiService.
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG)
                .getApiService()
                .getComment(params)
                .compose(RxSchedulers.<BaseRespose<CommentBean>>io_main());
    }
}

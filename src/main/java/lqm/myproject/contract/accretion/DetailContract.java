/*
 * Contract for an article detail screen. It loads the comments and the article itself, and records
 * reads. It also toggles collect and like, each with a separate model call for adding and
 * cancelling. Every model call returns an Rx Observable wrapped in BaseRespose. The view gets one
 * success callback per action, plus a matching fault callback for collect, like and their cancels.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.ArticlesBean;
import lqm.myproject.bean.accretion.CommentBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：详情界面
 */
public interface DetailContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CommentBean>> getComment(RequestBody requestBody);

        /**
         * The add and cancel calls return a bare JSONObject payload, so their view callbacks carry
         * no data and only signal the outcome.
         */
        Observable<BaseRespose<JSONObject>> addCollect(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> addLike(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> addRead(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> cancelCollect(RequestBody requestBody);

        Observable<BaseRespose<JSONObject>> cancelLike(RequestBody requestBody);

        Observable<BaseRespose<ArticlesBean>> getSubjectById(RequestBody requestBody);
    }

    interface View extends BaseView {
        void comment(CommentBean bean);
        void collect();

        void collectFault();

        /**
         * addRead has no fault counterpart, unlike collect and like, so a failed read record has
         * no dedicated view callback.
         */
        void addRead();

        void like();

        void likeFault();

        void cancelLike();

        void cancelLikeFault();

        void cancelCollect();

        void cancelCollectFault();

        void subjectById(ArticlesBean bean);
        void onError(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * The argument order is userId, page, num, id, which differs from
         * AllCommentContract.getComment. Callers must follow this signature, because all four
         * parameters are Strings and a swap still compiles.
         */
        public abstract void getComment(String userId, String page, String num, String id);

        public abstract void addCollect(String id, String userId, String type, String articleId);

        public abstract void cancelCollect(String id, String userId, String type, String articleId);

        public abstract void addLike(String id, String userId, String type, String articleId);

        public abstract void addRead(String id, String userId, String type, String articleId);

        public abstract void cancelLike(String id, String userId, String type, String articleId);

        /**
         * The order here is id, type, userId, articleId, while the other presenter methods take
         * id, userId, type, articleId. Since all are Strings, mixing them up is not caught at
         * compile time.
         */
        public abstract void getSubjectById(String id, String type, String userId, String articleId);
    }

}

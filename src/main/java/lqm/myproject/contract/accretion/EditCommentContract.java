/*
 * Contract for posting a comment. The presenter takes the comment text and ids, the model sends a
 * RequestBody and returns a BaseRespose<JSONObject> Observable, and the view is told only that the
 * comment was added.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：编辑评论 界面
 */
public interface EditCommentContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<JSONObject>> addComment(RequestBody requestBody);
    }

    interface View extends BaseView {
        void addComment();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * The parameters include page and num alongside content and articleId, and all are
         * Strings, so the order must be kept exactly.
         */
        public abstract void addComment(String userId, String page, String num, String content, String articleId);
    }

}

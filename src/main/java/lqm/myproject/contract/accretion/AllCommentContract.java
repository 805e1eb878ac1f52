/*
 * Contract for a paged comment list. The presenter takes the request values, the model returns the
 * server reply as an Rx Observable of BaseRespose<CommentBean>, and the view receives the bean or
 * handles an error view, its retry click and the end of loading.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CommentBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：评论 消息 界面
 */
public interface AllCommentContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CommentBean>> getComment(RequestBody requestBody);
    }

    interface View extends BaseView {
        void comment(CommentBean bean);

        android.view.View getErrorView();

        void onErrorClick();
        void cancelLoading();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * Page and num arrive as strings. The model accepts only a RequestBody, so an
         * implementation must pack these four values into one before calling getComment.
         */
        public abstract void getComment(String id,String page,String num,String userId);
    }
}

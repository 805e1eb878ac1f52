/*
 * Contract for the user's comment messages. It fetches course types as categories, loads paged
 * comments per type and deletes comments. Results reach the view through the bean callbacks, and
 * errors reach it through two channels: onError and onErrorToast.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CouseTypeBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 功能描述：评论 消息 界面
 */
public interface MyCommentContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CouseTypeBean>> getCouseType(RequestBody requestBody);

        Observable<BaseRespose<CommentBean>> getComment(RequestBody requestBody);

        /**
         * Deleting returns only a JSONObject, so View.cancelComment carries no data about which
         * comments were removed.
         */
        Observable<BaseRespose<JSONObject>> cancelComment(RequestBody requestBody);
    }

    interface View extends BaseView {
        void couseType(CouseTypeBean bean);

        void comment(CommentBean bean);

        void cancelComment();

        /**
         * onError and onErrorToast are two distinct error paths. An implementation picks one per
         * failure, so the view must handle both.
         */
        void onError(String msg);

        void onErrorToast(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getCouseType();

        public abstract void getComment(String userId,String type,String page,String num,String token);

        /**
         * Takes an array of comment ids, so several comments can be deleted in one call.
         */
        public abstract void cancelComment(String[] commentIds);
    }

}

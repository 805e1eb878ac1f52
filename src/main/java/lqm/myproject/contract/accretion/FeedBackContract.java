/*
 * Contract for the feedback screen. It loads the feedback categories as a QuestionBean, then
 * submits feedback text together with attached files. The submit call uses a MultipartBody so that
 * files can travel as separate parts, and the raw BaseRespose is passed back to the view
 * unchanged.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import java.io.File;
import java.util.List;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.QuestionBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：意见反馈
 */
public interface FeedBackContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<QuestionBean>> getFeedType(RequestBody requestBody);

        Observable<BaseRespose<Object>> feedBackAdd(MultipartBody body);
    }

    interface View extends BaseView {
        void feedType(QuestionBean bean);

        /**
         * The view receives the whole BaseRespose<Object> rather than an unwrapped bean, so it
         * must read the response status itself.
         */
        void feedBackAdd(BaseRespose<Object> respose);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        public abstract void getFeedType();

        /**
         * The presenter gets plain content, int type and source, and a File list. These must be
         * assembled into the MultipartBody that Model.feedBackAdd expects.
         */
        public abstract void feedBackAdd(String content, int type, int source, List<File> files);
    }
}

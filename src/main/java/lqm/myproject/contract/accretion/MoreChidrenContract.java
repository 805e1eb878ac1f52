/*
 * Contract for a child tab of the "more" portal screen. The presenter requests a page of subject
 * items, the model returns a BaseRespose<MoreServiceBean> Observable, and the view shows the bean
 * or manages its error view, retry click and loading state.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.MoreServiceBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：更多 门户 子标签 界面
 */
public interface MoreChidrenContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<MoreServiceBean>> getSubject(RequestBody requestBody);
    }

    interface View extends BaseView {
        void subject(MoreServiceBean bean);

        android.view.View getErrorView();

        void onErrorClick();
        void cancelLoading();
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * This method takes six String parameters, including a token and a type. Their order must
         * match this signature exactly, because a swap compiles silently.
         */
        public abstract void getSubject(String userId,String id,String page,String num,String token,String type);
    }

}

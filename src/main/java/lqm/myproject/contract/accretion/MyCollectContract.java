/*
 * Contract for the full collection list. The presenter passes the user, paging values and a token,
 * the model returns a BaseRespose<CollectBean> Observable, and the view shows the bean or an error
 * message.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CollectBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：全部收藏
 */
public interface MyCollectContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CollectBean>> getCollect(RequestBody requestBody);
    }

    interface View extends BaseView {
        void collect(CollectBean bean);
        void onError(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * All four arguments are Strings, and they must be placed into the RequestBody that
         * Model.getCollect expects.
         */
        public abstract void getCollect(String userId, String page, String num,String token);
    }

}

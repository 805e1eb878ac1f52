/*
 * Ties the certification check together: the presenter takes an owner id and turns it into the
 * RequestBody the model needs. The model's Observable response is then passed to the view's
 * initOwnersTestimony.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.AuthenticationBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the owner's certification state; the View gets null when the request fails.
 */
public interface AuthenticationContract {
    interface View extends BaseView {

        void initOwnersTestimony(AuthenticationBean authentication);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<AuthenticationBean>> getOwnersTestimony(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes a plain id string; the request body is built inside the presenter implementation.
         */
        public abstract void getOwnersTestimony(String ownerId);
    }
}

package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.CheckUserBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for checking that an account exists before a new password is set.
 */
public interface CheckUserContract {
    interface View extends BaseView {

        /**
         * Called only when the account exists.
         */
        void checkUser();
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<CheckUserBean>> checkUser(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * When the account does not exist, the View's checkUser is never called, so the screen
         * must not wait on it in that case.
         */
        public abstract void checkUser(String mobile);
    }
}

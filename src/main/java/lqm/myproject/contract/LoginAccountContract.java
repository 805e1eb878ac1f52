package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.UserLoginInfo;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for logging in with account and password.
 */
public interface LoginAccountContract {
    interface View extends BaseView {

        /**
         * Separate from startActivity, which comes only after the user has been stored.
         */
        void loginAccount();

        /**
         * Called once the login succeeded and the user was stored.
         */
        void startActivity();
    }

    interface Model extends BaseModel {

        /**
         * The reply carries UserLoginInfo, whose UserInfo is the type held in TagStatic.userInfo.
         */
        Observable<BaseRespose<UserLoginInfo>> loginAccount(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes the plain account and password. The Model call takes a RequestBody.
         */
        public abstract void loginAccount(String account, String password);
    }
}

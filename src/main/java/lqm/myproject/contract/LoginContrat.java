package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.UserLoginInfo;
import lqm.myproject.bean.ValidateCodeBean;
import lqm.myproject.bean.accretion.VisitorBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the SMS-code login, the visitor login and the NIM login that follows.
 */
public interface LoginContrat {
    interface View extends BaseView {

        void theCountdownCode(ValidateCodeBean data);

        void setHint(String hint);

        /**
         * The presenter reads the phone number and the code from the screen when it builds the
         * requests.
         */
        String getPhoneNumber();

        String getValiCode();

        void startActivity();

        void visitorLogin();

        void onErrorToast(String msg);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody requestBody);

        Observable<BaseRespose<UserLoginInfo>> UserLogin(RequestBody requestBody);

        /**
         * Replies with VisitorBean, the type held in TagStatic.visitorBean.
         */
        Observable<BaseRespose<VisitorBean>> visitorLogin(RequestBody requestBody);

        /**
         * The NIM result comes through the callback, not an Observable.
         */
        void Neteaselogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * getValidateCode and UserLogin take no arguments. They read the phone and the code from
         * the View's getPhoneNumber and getValiCode, so those must be filled first.
         */
        public abstract void getValidateCode();

        public abstract void UserLogin();

        /**
         * Nothing is returned, because the NIM result arrives through the Model's callback.
         */
        public abstract void Neteaselogin(LoginInfo info);

        /**
         * The visitor login identifies the device by its phone type and id, both as strings.
         */
        public abstract void visitorLogin(String cellphoneType, String cellphoneId);
    }
}

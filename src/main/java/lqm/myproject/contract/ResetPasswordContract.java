/*
 * Declares the contract for resetting a password. The presenter asks for a validation code by
 * phone and submits the reset, and the model returns each as an Observable. The view's callbacks
 * carry no data, so they only signal completion.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.ValidateCodeBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

public interface ResetPasswordContract {
    interface View extends BaseView {
        void resetPassword();

        void getValidateCode();
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<JSONObject>> resetPassword(RequestBody requestBody);

        Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {
        /**
         * Questions and answers alternate here: q1, a1, q2, a2, q3, a3.
         */
        public abstract void resetPassword(String username, String random_code, String password_new, String password_again, String q1, String a1, String q2, String a2, String q3, String a3, String user_id, String is_first);

        public abstract void getValidateCode(String phone);
    }
}

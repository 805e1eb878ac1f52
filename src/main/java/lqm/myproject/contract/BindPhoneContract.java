/*
 * Splits phone binding into two calls in order: getValidateCode asks for an SMS code for the
 * number, then bindPhone sends owner id, number and the received code. Each view method only
 * reports that its step finished.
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

/**
 * Contract for binding a mobile number to the account: request an SMS code, then bind with it.
 */
public interface BindPhoneContract {
    interface View extends BaseView {

        /**
         * Takes no data, so the view gets no part of the ValidateCodeBean through this call.
         */
        void getValidateCode();

        void bindPhone();
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<ValidateCodeBean>> getValidateCode(RequestBody body);

        /**
         * Returns an untyped JSONObject, so any field in the reply has to be read by key.
         */
        Observable<BaseRespose<JSONObject>> bindPhone(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        public abstract void getValidateCode(String phone);

        public abstract void bindPhone(String ownerId, String phone, String verifyCode);
    }
}

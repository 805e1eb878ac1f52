package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;

import lqm.myproject.base.ExBasePresenter;

/**
 * Contract for binding a phone with an SMS code. Its presenter works on the login model and the
 * login View (LoginContrat), so View and Model declare nothing of their own.
 */
public interface BindingContrat {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes no phone argument. The number comes from the login View named in the contract.
         */
        public abstract void getValidateCode();

        /**
         * Call this after getValidateCode. verifyCode is the code that call sent.
         */
        public abstract void bindingPhone(String elementId, String verifyCode);
    }
}

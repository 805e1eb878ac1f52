/*
 * Contract for the booking entry screen. It loads the company data with no arguments, shows a
 * CompanyBean in the view on success, and sends an error message string otherwise.
 */
package lqm.myproject.contract.accretion;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.CompanyBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 功能描述：预约
 */
public interface SubscribeContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<CompanyBean>> getCompany(RequestBody requestBody);
    }

    interface View extends BaseView {
        void company(CompanyBean bean);
        void onError(String msg);
    }

    abstract class Presenter<T> extends ExBasePresenter<Model, View> {
        /**
         * Takes no arguments, yet Model.getCompany needs a RequestBody, so an implementation has
         * to build one itself.
         */
        public abstract void getCompany();
    }

}

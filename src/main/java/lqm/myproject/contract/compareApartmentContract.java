/*
 * Declares a contract whose model fetches a compareApartmentBean without any request body. The
 * view has no callbacks, and the presenter declares no abstract methods.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.compareApartmentBean;

import rx.Observable;

public interface compareApartmentContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<compareApartmentBean>> getCompareApartment();
    }

    abstract class Presenter<T> extends ExBasePresenter<ContraContractV1.Model, ContraContractV1.View> {

    }
}

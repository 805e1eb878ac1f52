package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.ApartmentBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the apartments (rooms) of one element; the View gets null when nothing was found.
 */
public interface ApartmentContract {
    interface View extends BaseView {

        /**
         * apartmentBean is null when nothing was found, so read it only after a null check.
         */
        void initApartment(ApartmentBean apartmentBean);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<ApartmentBean>> getApartment(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes the plain element id. Only the Model call works on a RequestBody.
         */
        public abstract void getApartment(String elementId);
    }
}

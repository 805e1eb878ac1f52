package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for certifying the owner on one apartment.
 */
public interface HouseAddAttestationContract {
    interface View extends BaseView {

        /**
         * Receives the server message, or the error code when the request failed.
         */
        void compareApartment(Object result);
    }

    interface Model extends BaseModel {

        /**
         * The reply data is untyped, so the View receives Object. On failure that Object is the
         * error code.
         */
        Observable<BaseRespose<Object>> compareApartment(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Three strings in the order owner type, apartment id, owner id. Swapped values still
         * compile.
         */
        public abstract void compareApartment(String ownerType, String apartmentId, String ownerId);
    }
}

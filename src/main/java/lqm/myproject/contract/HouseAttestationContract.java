package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.HouseBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the owner's certified houses: list them and remove one.
 */
public interface HouseAttestationContract {
    interface View extends BaseView {

        /**
         * Receives null when the owner has no apartment or the request failed.
         */
        void getOwnersAps(HouseBean houseBean);

        /**
         * Receives the whole response rather than only its data.
         */
        void deleteOwnerAp(BaseRespose<Object> respose);

        void onError(String errorCode);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<HouseBean>> getOwnersAps(RequestBody requestBody);

        /**
         * The reply data is untyped.
         */
        Observable<BaseRespose<Object>> deleteOwnerAp(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        public abstract void getOwnersAps(String ownerId);

        /**
         * Both ids are strings: the owner id comes first, the apartment id second.
         */
        public abstract void deleteOwnerAp(String ownerId, String apartmentId);
    }
}

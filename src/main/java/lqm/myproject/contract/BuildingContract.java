package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.BuildingBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the buildings of one property; the View gets null when nothing was found.
 */
public interface BuildingContract {
    interface View extends BaseView {

        /**
         * buildingBean is null when nothing was found, so check it before use.
         */
        void initBuilding(BuildingBean buildingBean);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<BuildingBean>> getBuilding(RequestBody body);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes the plain property id. The Model call takes a RequestBody.
         */
        public abstract void getBuilding(String propertyId);
    }
}

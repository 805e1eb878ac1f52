package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.ElementBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contract for the elements (units) of one building; the View gets null when nothing was found.
 */
public interface ElementContract {
    interface View extends BaseView {

        /**
         * data is null when nothing was found, so check it before use.
         */
        void initElement(ElementBean data);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<ElementBean>> getElement(RequestBody requestBody);
    }

    abstract class Presenter extends ExBasePresenter<Model, View> {

        /**
         * Takes the plain building id. The Model call takes a RequestBody.
         */
        public abstract void getElement(String buildingId);
    }
}

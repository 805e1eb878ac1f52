/*
 * Declares the contract for searching properties by keyword within a province. The presenter takes
 * the keyword and the province id. The model's property call returns a CityRegionPropertyBean,
 * which the view receives without its wrapper through returnSearchProperty.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.CityRegionPropertyBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface SearchResultContract {

    interface View extends BaseView {
        void returnSearchProperty(CityRegionPropertyBean data);
    }

    interface Model extends BaseModel {

        Observable<BaseRespose<CityRegionPropertyBean>> property(RequestBody requestBody);
    }

    abstract class Presenter<T> extends ExBasePresenter<BuildingContract.Model, BuildingContract.View> {

        public abstract void searchProperty(String keyword, String province_id);

    }
}

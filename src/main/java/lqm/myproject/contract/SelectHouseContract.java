/*
 * Declares the contract for picking a house step by step: first a province, then a city by
 * province id, then a region by city id, then a property by region id. Each later presenter call
 * takes the id chosen at the step before it. Each model method returns its bean inside
 * BaseRespose, and the view has one init callback per step that receives the bean without its
 * wrapper.
 */
package lqm.myproject.contract;

import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BaseView;
import com.garlario.android.library.basebean.BaseRespose;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.bean.ProvinceBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface SelectHouseContract {

    interface View extends BaseView {

        void initCity(CityBean data);

        void initCityRegion(CityRegionBean data);

        void initProperty(CityRegionPropertyBean data);

        void initProvince(ProvinceBean data);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<CityRegionPropertyBean>> property(RequestBody requestBody);

        Observable<BaseRespose<CityBean>> getCity(RequestBody requestBody);

        Observable<BaseRespose<CityRegionBean>> getCityRegion(RequestBody requestBody);

        Observable<BaseRespose<ProvinceBean>> getProvince(RequestBody requestBody);
    }

    abstract class Presenter<T> extends ExBasePresenter<BuildingContract.Model, BuildingContract.View> {

        /**
         * Takes no arguments, since it is the first step of the chain.
         */
        public abstract void getProvince();

        public abstract void getCity(String provinceId);

        public abstract void getCityRegion(String cityId);

        public abstract void property(String regionId);
    }
}

/*
 * Drives a cascading address picker with four levels: provinces, then the cities of a province,
 * the regions of a city, and the property communities of a region. Each level posts a request to
 * the model and passes the decoded data to the matching view callback. Each call after the first
 * needs the id picked at the level above. The model and view are cached in onStart and cleared in
 * onDestroy, so each request method first checks the model and returns without sending once it is
 * gone. Transport errors pass null to the view, and so do unsuccessful responses for the first
 * three levels.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.bean.ProvinceBean;
import lqm.myproject.contract.SelectHouseContract;
import lqm.myproject.model.SelectHouseModel;
import lqm.myproject.utils.Check;

public class SelectHousePresenter extends SelectHouseContract.Presenter {

    private SelectHouseContract.View mView;
    private SelectHouseModel mModel;

    /**
     * Caches the model and view once the base start has run; every request method reads these
     * fields.
     */
    @Override
    public void onStart() {
        super.onStart();
        //得到对用的Model实例
        mModel = (SelectHouseModel) getModel();
        mView = (SelectHouseContract.View) getView();
    }

    @Override
    public void onDestroy() {
        // Clearing both references before the base destroy makes any later request stop at its
        // null-model check instead of sending.
        mModel=null;
        mView=null;
        super.onDestroy();
    }

    //获取省
    @Override
    public void getProvince() {
        ViseLog.e("获取省");
        // The province lookup has no parameters, so the body is built from an empty map with no
        // data entry.
        Map<String, Object> map = new HashMap<>();
        if (Check.isNull(mModel)){
            return;
        }
        // The subscriber shows a loading dialog with the given text while the request runs, and
        // adding it to RxManage ties the subscription's lifetime to the presenter.
        getRxManage().add(mModel.getProvince(getRequestBody(map)).subscribe(new RxSubscriber<BaseRespose<ProvinceBean>>(getContext(),"正在加载...",true) {
            @Override
            protected void _onNext(BaseRespose<ProvinceBean> apartmentBeanBaseRespose) {
                ViseLog.e("获取省返回数据----》"+apartmentBeanBaseRespose.getData());
                // An unsuccessful response reaches the view as null, the same as a transport
                // error, so the view handles one empty case for both.
                if (apartmentBeanBaseRespose.success()) {
                    mView.initProvince(apartmentBeanBaseRespose.getData());
                } else {
                    mView.initProvince(null);
                }
            }

            @Override
            protected void _onError(String message) {
                ViseLog.e("获取省失败----->"+message);
                mView.initProvince(null);
            }
        }));
    }

    //获取市
    @Override
    public void getCity(String provinceId) {
        ViseLog.e("获取省下的市");
        // An empty province id ends the call before a payload is built, and the view gets no
        // callback at all.
        if (Check.isEmpty(provinceId)){
            ViseLog.e("获取省下的市参数有误--->apartmentId:"+provinceId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id is nested under a data key, giving a payload such as {data: {provinceId: 12}}
        // before getRequestBody wraps it.
        Map dataMap=new HashMap();
        dataMap.put("provinceId",provinceId);
        map.put("data",dataMap);
        // The model check comes after the payload is built, so after onDestroy the map is still
        // filled but nothing is sent.
        if (Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.getCity(getRequestBody(map)).subscribe(new RxSubscriber<BaseRespose<CityBean>>(getContext(),"正在加载...",true) {
            @Override
            protected void _onNext(BaseRespose<CityBean> apartmentBeanBaseRespose) {
                ViseLog.e("获取省下的市返回数据----》"+apartmentBeanBaseRespose.getData());
                if (apartmentBeanBaseRespose.success()) {
                    mView.initCity(apartmentBeanBaseRespose.getData());
                } else {
                    mView.initCity(null);
                }
            }

            @Override
            protected void _onError(String message) {
                ViseLog.e("获取省下的市失败----->"+message);
                mView.initCity(null);
            }
        }));
    }

    //获取市下面的区
    @Override
    public void getCityRegion(String cityId) {
        ViseLog.e("获取市下面的区");
        // Same guard as getCity: an empty city id sends nothing and leaves the view uninformed.
        if (Check.isEmpty(cityId)){
            ViseLog.e("获取市下面的区参数有误--->apartmentId:"+cityId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map dataMap=new HashMap();
        dataMap.put("cityId",cityId);
        map.put("data",dataMap);
        if (Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.getCityRegion(getRequestBody(map)).subscribe(new RxSubscriber<BaseRespose<CityRegionBean>>(getContext(),"正在加载...",true) {
            @Override
            protected void _onNext(BaseRespose<CityRegionBean> apartmentBeanBaseRespose) {
                ViseLog.e("获取市下面的区返回数据----》"+apartmentBeanBaseRespose.getData());
                if (apartmentBeanBaseRespose.success()) {
                    mView.initCityRegion(apartmentBeanBaseRespose.getData());
                } else {
                    mView.initCityRegion(null);
                }
            }

            @Override
            protected void _onError(String message) {
                ViseLog.e("获取市下面的区失败----->"+message);
                mView.initCityRegion(null);
            }
        }));
    }

    //获取区域下的小区物业
    @Override
    public void property(String cityRegionId) {
        ViseLog.e("获取区域下的小区物业");
        if (Check.isEmpty(cityRegionId)){
            ViseLog.e("获取区域下的小区物业参数有误--->cityRegionId:"+cityRegionId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map dataMap=new HashMap();
        dataMap.put("cityRegionId",cityRegionId);
        map.put("data",dataMap);
        if (Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.property(getRequestBody(map)).subscribe(new RxSubscriber<BaseRespose<CityRegionPropertyBean>>(getContext(),"正在加载...",true) {
            @Override
            protected void _onNext(BaseRespose<CityRegionPropertyBean> apartmentBeanBaseRespose) {
                // Unlike the other levels, a null response is passed on as null, while an
                // unsuccessful one shows the server message as a toast instead of notifying the
                // view.
                if (!Check.isNull(apartmentBeanBaseRespose)){
                    if (apartmentBeanBaseRespose.success()) {
                        // The view is called only when the data is present and its property list
                        // is non-empty; otherwise initProperty is not invoked for this response.
                        if (!Check.isNull(apartmentBeanBaseRespose.getData())&&
                                !Check.isEmpty(apartmentBeanBaseRespose.getData().getPropertys())){
                            mView.initProperty(apartmentBeanBaseRespose.getData());
                        }
                    }else {
                        showToast(apartmentBeanBaseRespose.getMessage());
                    }
                }else {
                    mView.initProperty(null);
                }
            }

            @Override
            protected void _onError(String message) {
                ViseLog.e("获取区域下的小区物业失败----->"+message);
                // A transport error still clears the view's property list by passing null.
                mView.initProperty(null);
            }
        }));
    }


}

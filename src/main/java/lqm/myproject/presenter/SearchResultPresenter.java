/*
 * Searches the properties of a city region by name and passes the result to the search screen's
 * view. The request map holds both fields under "data". The inherited getRequestBody turns it into
 * a body, which is sent through the model bound in onStart.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.CityRegionPropertyBean;
import lqm.myproject.contract.SearchResultContract;
import lqm.myproject.model.SearchResultModel;
import lqm.myproject.utils.Check;

public class SearchResultPresenter extends SearchResultContract.Presenter {

    private SearchResultModel mModel;
    private SearchResultContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (SearchResultModel)getModel();
        mView = (SearchResultContract.View)getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    @Override
    public void searchProperty(String cityRegionId,String propertyName) {
        ViseLog.e("获取区域下的小区物业");
        Map<String, Object> parmar = new HashMap<String, Object>();
        Map<String, Object> parmarData = new HashMap<String, Object>();
        // Neither field is checked, so null or empty values go to the server as given.
        parmarData.put("cityRegionId",cityRegionId);
        parmarData.put("propertyName",propertyName);
        parmar.put("data",parmarData);

        if(Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.property(getRequestBody(parmar))
            .subscribe(new RxSubscriber<BaseRespose<CityRegionPropertyBean>>(getContext(),"正在加载...", true) {
                @Override
                protected void _onNext(BaseRespose<CityRegionPropertyBean> bean) {
                    if(Check.isNull(bean)){
                        return;
                    }
                    // On success the view is called only when data is present, so a success with
                    // no data leaves the view untouched. On failure the view always gets the data,
                    // which may be null, plus a toast of the server message.
                    if(bean.success()){
                        if(!Check.isNull(bean.getData())){
                            mView.returnSearchProperty(bean.getData());
                        }
                    }else {
                        mView.returnSearchProperty(bean.getData());
                        showToast(bean.getMessage());
                    }
                }
                @Override
                protected void _onError(String message) {
                    // Errors are only logged; the view is not called and keeps whatever it showed
                    // before.
                    ViseLog.e("获取区域下的小区物业失败----->" + message);
                }
            }));
    }
}

/*
 * Requests the buildings under a residential element by id and passes them to the view. onStart
 * must run first: it caches the model and view from the base presenter, and getApartment returns
 * without a request while the model is still null. onDestroy clears both references before the
 * base teardown runs. The request wraps the id as {"data":{"elementId":...}}, passes it through
 * getRequestBody, and registers the subscription with getRxManage().
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.ApartmentBean;
import lqm.myproject.contract.ApartmentContract;
import lqm.myproject.model.ApartmentModel;
import lqm.myproject.utils.Check;

/**
 * 描述：获取小区下的栋座的管理器
 */

public class ApartmentPresenter extends ApartmentContract.Presenter {

    private ApartmentContract.View mView;
    private ApartmentModel mModel;

    @Override
    public void onStart() {
        super.onStart();
        mModel = ((ApartmentModel) getModel());
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getApartment(String elementId) {
        ViseLog.e("获取小区下的栋座");
        // An empty id is logged and dropped, so the view gets no callback in that case.
        if (Check.isEmpty(elementId)) {
            ViseLog.e("获取小区下的栋座参数有误--->propertyId:" + elementId);
            return;
        }

        Map<String, Object> map = new HashMap<>();

        Map<String, String> data = new HashMap<>();

        data.put("elementId", elementId);
        map.put("data", data);

        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getApartment(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<ApartmentBean>>(getContext(), "正在加载...", true) {
                    @Override
                    protected void _onNext(BaseRespose<ApartmentBean> respose) {
                        ViseLog.e("获取小区下的栋座返回数据----》" + respose.getData().toString());
                        // On success the data is passed through. A failed response and the error
                        // path both pass null, so the view treats null as "nothing to show".
                        if (respose.success()) {
                            mView.initApartment(respose.getData());
                        } else {
                            mView.initApartment(null);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        ViseLog.e("获取小区下的栋座失败----->" + error);
                        mView.initApartment(null);
                    }
                }));
    }
}

/*
 * Loads the buildings of a property and passes them to the view. onStart caches the model and
 * view, and getBuilding returns without sending while the model is null. The property id is
 * wrapped as {"data":{"propertyId":...}} and passed through getRequestBody. Responses are checked
 * in layers. A null response or null data ends silently. A success with an empty building list
 * shows the server message and passes null. A failed response or a transport error passes null.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.BuildingBean;
import lqm.myproject.contract.BuildingContract;
import lqm.myproject.model.BuildingModel;
import lqm.myproject.utils.Check;

/**
 * 描述：获取小区下的栋座的管理器
 */

public class BuildingPresenter extends BuildingContract.Presenter {

    private BuildingContract.View mView;
    private BuildingModel mModel;

    @Override
    public void onStart() {
        super.onStart();
        mModel = ((BuildingModel) getModel());
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getBuilding(String propertyId) {
        ViseLog.e("获取小区下的栋座");
        // An empty id is logged, and nothing is requested or reported to the view.
        if (Check.isEmpty(propertyId)) {
            ViseLog.e("获取小区下的栋座参数有误--->propertyId:" + propertyId);
            return;
        }

        Map<String, Object> map = new HashMap<>();

        Map<String, String> data = new HashMap<>();

        data.put("propertyId", propertyId);
        map.put("data", data);

        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getBuilding(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<BuildingBean>>(getContext(), "正在加载...", true) {
                    @Override
                    protected void _onNext(BaseRespose<BuildingBean> respose) {
                        if (Check.isNull(respose))return;
                        if (respose.success()) {
                            if (Check.isNull(respose.getData()))return;
                            // Only a non-empty building list counts as data. For example, a
                            // success carrying zero buildings still reaches the view as null,
                            // after a toast.
                            if (!Check.isEmpty(respose.getData().getBuildings())) {
                                ViseLog.e("获取小区下的栋座返回数据----》" + respose.getData().toString());
                                mView.initBuilding(respose.getData());
                            }else{
                                showToast(respose.getMessage());
                                mView.initBuilding(null);
                            }
                        } else {
                            mView.initBuilding(null);
                        }

                    }

                    @Override
                    protected void _onError(String error) {
                        ViseLog.e("获取小区下的栋座失败----->" + error);
                        mView.initBuilding(null);
                    }
                }));
    }


}

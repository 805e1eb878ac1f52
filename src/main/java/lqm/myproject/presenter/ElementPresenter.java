/*
 * Loads the units of a building and hands them to the view. getElement checks buildingId, sends
 * {"data":{"buildingId":…}} through the model, and calls initElement with the data on success, or
 * with null on a failed response or a transport error. The model and view are bound in onStart and
 * cleared in onDestroy.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.ElementBean;
import lqm.myproject.contract.ElementContract;
import lqm.myproject.model.ElementModel;
import lqm.myproject.utils.Check;

public class ElementPresenter extends ElementContract.Presenter {

    private ElementModel mModel;
    private ElementContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (ElementModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取栋座下的单元
     *
     * @param buildingId
     */
    @Override
    public void getElement(String buildingId) {
        ViseLog.e("获取栋座下的单元");
        // An empty buildingId ends the call with only a log line, so the view gets no callback at
        // all.
        if (Check.isEmpty(buildingId)) {
            ViseLog.e("获取栋座下的单元参数有误--->buildingId:" + buildingId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, String> datas = new HashMap<>();
        datas.put("buildingId", buildingId);
        map.put("data", datas);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getElement(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<ElementBean>>(getContext(), "正在加载...", true) {
                    @Override
                    protected void _onNext(BaseRespose<ElementBean> respose) {
                        ViseLog.e("获取栋座下的单元返回数据----》" + String.valueOf(respose.getData()));
                        if (respose.success()) {
                            mView.initElement(respose.getData());
                        } else {
                            // null is the view's only signal for "no units", whether the server
                            // reported failure or the request failed.
                            mView.initElement(null);
                        }


                    }

                    @Override
                    protected void _onError(String e) {
                        ViseLog.e("获取栋座下的单元失败----->" + e);
                        mView.initElement(null);
                    }
                }));
    }
}

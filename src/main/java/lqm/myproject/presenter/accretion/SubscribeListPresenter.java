/*
 * Loads a user's visitor bookings and cancels a booking. Both requests nest their arguments under
 * a "data" key, convert them with getRequestBody, call SubscribeListModel and register the
 * subscription with getRxManage(). The model and view are cached in onStart and cleared in
 * onDestroy, and each request returns without doing anything while the model is null. A failed
 * list response hands null to the view and toasts the server message. Cancelling toasts the server
 * message whether it succeeded or not.
 */
package lqm.myproject.presenter.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.VisitorOrderBean;
import lqm.myproject.contract.accretion.SubscribeListContract;
import lqm.myproject.model.accretion.SubscribeListModel;
import lqm.myproject.utils.Check;

import org.json.JSONObject;

/**
 * 功能描述：预约列表
 */
public class SubscribeListPresenter extends SubscribeListContract.Presenter {
    /**
     * Set in onStart and cleared in onDestroy; the null check before each request depends on this.
     */
    private SubscribeListModel mModel;
    private SubscribeListContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (SubscribeListModel) getModel();
        this.mView = (SubscribeListContract.View) getView();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    /**
     * 获取预约列表
     *
     * @param ownerId   预约人id
     * @param companyId 公司id
     * @param pageIndex 起始条数
     * @param pageSize  每页条数
     */
    @Override
    public void getVisitorOrder(String ownerId, String companyId, String pageIndex, String pageSize) {
        ViseLog.e("获取预约列表");
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        // Request shape is {"data": {ownerId, companyId, pageIndex, pageSize}}.
        data.put("ownerId", ownerId);
        data.put("companyId", companyId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);
        params.put("data", data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getVisitorOrder(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<VisitorOrderBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<VisitorOrderBean> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.visitorOrder(baseRespose.getData());
                                } else {
                                    // null tells the view the load failed, and it is sent before
                                    // the toast.
                                    mView.visitorOrder(null);
                                    showToast(baseRespose.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                ViseLog.e("获取预约列表失败----->" + message);
                                // On a transport error visitorOrder is not called, unlike a failed
                                // response, which passes null.
                                mView.onError(message);
                            }
                        }));
    }

    /**
     * 取消预约
     *
     * @param id 预约id
     */
    @Override
    public void cancelOrder(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        // The booking id is sent under the key visitorOrderId.
        data.put("visitorOrderId", id);
        params.put("data", data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .cancelOrder(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在取消...", true) {
                            @Override
                            protected void _onNext(BaseRespose<JSONObject> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.cancelOrder();
                                }
                                // This sits outside the if, so the server message is toasted on
                                // success and on failure alike; only success calls cancelOrder on
                                // the view.
                                showToast(baseRespose.getMessage());
                            }

                            @Override
                            protected void _onError(String message) {
                                ViseLog.e("取消预约失败----->" + message);
                                mView.onErrorToast(message);
                            }
                        }));
    }
}

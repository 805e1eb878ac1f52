/*
 * Drives the message centre screen. Each request method nests its arguments under a "data" key,
 * converts the map with getRequestBody, calls the matching MessagerModel method and registers the
 * subscription with getRxManage(). The model and view are cached in onStart and cleared in
 * onDestroy, so every request first checks the model and does nothing while it is null. Responses
 * are split on success(): the list and read-status calls report back through their own view
 * callbacks, while both audit calls also toast the server message when the server reports failure.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.InformBean;
import lqm.myproject.contract.MessagerContract;
import lqm.myproject.model.MessagerModel;
import lqm.myproject.utils.Check;

import org.json.JSONObject;

/**
 * 消息中心(通知、消息)的管理器
 */
public class MessagerPresenter extends MessagerContract.Presenter {

    /**
     * Non-null only between onStart and onDestroy; the null checks before each request rely on
     * that window.
     */
    private MessagerModel mModel;
    private MessagerContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the model bound to this presenter is a MessagerModel; any other model
        // type would throw ClassCastException here.
        mModel = (MessagerModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so a later request hits the null check and returns
        // without sending anything.
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取消息列表
     *
     * @param pageIndex  起始条数
     * @param pageSize   每页条数
     * @param propertyId 当前项目id
     * @param ownerId    业主id
     * @param type       消息类型
     */
    @Override
    public void getMsg(String pageIndex, String pageSize, String propertyId, String ownerId, String type) {
        ViseLog.e("获取消息列表");
        // Request shape is {"data": {propertyId, pageIndex, pageSize, ownerId, type}}, with every
        // value passed through as the given string.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("propertyId", propertyId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);
        data.put("ownerId", ownerId);
        data.put("type", type);
        map.put("data", data);
        // The maps are built before this check, so a call made before onStart or after onDestroy
        // costs only the maps and sends nothing.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getMsg(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<InformBean>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<InformBean> respose) {
                        // A response that arrives but reports failure is treated like no data: the
                        // view gets initMsg(null) and no error text.
                        if (respose.success()) {
                            ViseLog.e("获取消息列表返回数据----》" + String.valueOf(respose.getData()));
                            mView.initMsg(respose.getData());
                        } else {
                            ViseLog.e("获取消息列表失败----》" + respose.getMessage());
                            mView.initMsg(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("获取消息列表失败----->" + message);
                        // On a transport error the view first gets initMsg(null) and then onError
                        // with the message.
                        mView.initMsg(null);
                        mView.onError(message);
                    }
                }));
    }

    /**
     * 更新消息状态为已读
     */
    @Override
    public void updateMessageStatus(InformBean.Inform inform) {
        // A null message returns before any request is built.
        if (Check.isNull(inform)) return;
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // Only the message id and its owner id are sent; the rest of the Inform is not used.
        data.put("messageId", inform.getId());
        data.put("ownerId", inform.getOwnerId());
        map.put("data", data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.updateMessageStatus(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<String>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<String> respose) {
                        if (respose.success()) {
                            // The view is notified only on success; a failed update is logged and
                            // the view is not called.
                            mView.updateMessageStatus();
                        } else {
                            ViseLog.e("更新消息状态失败----》" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("更新消息状态失败----->" + message);
                    }
                }));
    }

    /**
     * 访客预约审核
     *
     * @param visitorOrderId 预约id
     * @param status         1通过 2不通过 3授权免审 4撤消免审
     * @param messageId      消息id
     * @param ownerId        审核人id
     */
    @Override
    public void visitorOrderAudit(String visitorOrderId, String status, String messageId, String ownerId) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("visitorOrderId", visitorOrderId);
        // status is sent as given; the codes 1 to 4 listed above are not checked here.
        data.put("status", status);
        data.put("messageId", messageId);
        data.put("ownerId", ownerId);
        map.put("data", data);
        if (Check.isNull(mModel)) return;
        // Unlike getMsg, this subscriber is given a submitting text and true, the same pair
        // tenementCheck passes.
        getRxManage().add(mModel.visitorOrderAudit(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose>(getContext(), "正在提交...", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        ViseLog.e("访客预约审核返回数据----》" + respose.getMessage());
                        if (!respose.success()) {
                            showToast(respose.getMessage());
                        }
                        // The response reaches the view whether or not it succeeded, so the view
                        // has to check success() itself.
                        mView.visitorOrderAudit(respose);
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("访客预约审核失败----->" + message);
                        // Transport errors go to onErrorToast rather than onError, unlike getMsg.
                        mView.onErrorToast(message);
                    }
                }));
    }

    /**
     * 房客认证(同意或拒绝成为住户)
     *
     * @param ownerId     被认证人id
     * @param apartmentId 房屋id
     * @param status      1同意 2拒绝
     * @param messageId   消息id
     * @param userId      操作人id
     */
    @Override
    public void tenementCheck(String ownerId, String apartmentId, String status, String messageId, String userId) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("ownerId", ownerId);
        data.put("apartmentId", apartmentId);
        data.put("status", status);
        data.put("messageId", messageId);
        data.put("userId", userId);
        map.put("data", data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.tenementCheck(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在提交...", true) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        ViseLog.e("房客认证返回数据----》" + respose.getMessage());
                        // Success and failure map to separate view callbacks; on failure the
                        // server message is also toasted first.
                        if (respose.success()) {
                            mView.upDataTenementCheckSuccess();
                        } else {
                            showToast(respose.getMessage());
                            mView.upDataTenementCheckFail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("房客认证失败----->" + message);
                        mView.onErrorToast(message);
                    }
                }));
    }
}

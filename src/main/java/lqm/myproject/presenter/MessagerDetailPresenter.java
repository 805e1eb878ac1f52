/*
 * Presenter for the message detail screen: it marks a message as read and submits a
 * house-certification review. Each request wraps its fields in a "data" map, turns that into a
 * request body, calls the model, and adds the subscription to getRxManage(). onStart() must run
 * before either request, because it caches the model and view. After onDestroy() both are null and
 * the requests return early.
 */
package lqm.myproject.presenter;

import android.content.Context;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.InformBean;
import lqm.myproject.contract.MessagerDetailContract;
import lqm.myproject.model.MessagerDetailModel;
import lqm.myproject.utils.Check;

import org.json.JSONObject;

/**
 * 消息详情的管理器
 */
public class MessagerDetailPresenter extends MessagerDetailContract.Presenter {

    private MessagerDetailModel mModel;
    private MessagerDetailContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        // Casts to the concrete model type, which has the two request methods.
        mModel = (MessagerDetailModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        // With the references cleared, any later request returns at its mModel check.
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 更新消息状态为已读
     */
    @Override
    public void updateMessageStatus(Context context, InformBean.Inform inform) {
        // A null message is ignored before anything is built.
        if (Check.isNull(inform)) return;
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("messageId", inform.getId());
        data.put("ownerId", inform.getOwnerId());
        map.put("data", data);
        // Checked after the map is built, so a presenter that was never started, or is destroyed,
        // drops the request.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.updateMessageStatus(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<String>>(context, "", false) {
                    @Override
                    protected void _onNext(BaseRespose<String> respose) {
                        if (respose.success()) {
                            ViseLog.e("更新消息状态成功");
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
     * 房屋认证审核(通过或驳回)
     *
     * @param ownerId     申请人id
     * @param apartmentId 房屋id
     * @param status      1通过 2驳回
     * @param messageId   消息id
     * @param userId      审核人id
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
                        ViseLog.e("房屋认证审核返回数据----》" + respose.getMessage());
                        if (respose.success()) {
                            mView.upDataTenementCheckSuccess();
                        } else {
                            // On a rejected request the server's message is shown as a toast
                            // before the view hears of the failure.
                            showToast(respose.getMessage());
                            mView.upDataTenementCheckFail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("房屋认证审核失败----->" + message);
                        showNetWorkErrorToast(message);
                    }
                }));
    }
}

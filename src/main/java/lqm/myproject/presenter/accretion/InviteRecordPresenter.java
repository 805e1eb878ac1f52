/*
 * Fetches one page of a tenant invitation record for an apartment and passes it to the view.
 * onStart caches the model and view, and onDestroy clears them. getTenementLog sends apartmentId,
 * pageIndex and pageSize under "data" and reports through tenementLog, adding onError on a
 * transport failure.
 */
package lqm.myproject.presenter.accretion;

import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.InviteRecordBean;
import lqm.myproject.contract.accretion.InviteRecordContract;
import lqm.myproject.model.accretion.InviteRecordModel;
import lqm.myproject.utils.Check;

public class InviteRecordPresenter extends InviteRecordContract.Presenter {
    private InviteRecordModel mModel;
    private InviteRecordContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (InviteRecordModel) getModel();
        mView = (InviteRecordContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取租客-邀约记录
     *
     * @param apartmentId 公寓ID
     * @param pageIndex   页索引
     * @param pageSize    页大小
     */
    @Override
    public void getTenementLog(String apartmentId, String pageIndex, String pageSize) {
        // For example, getTenementLog("5","1","20") gives
        // {"data":{"apartmentId":"5","pageIndex":"1","pageSize":"20"}}.
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("apartmentId", apartmentId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);

        requestJson.put("data", data);

        // Returns before subscribing when the presenter has not started or has been destroyed.
        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getTenementLog(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<InviteRecordBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<InviteRecordBean> respose) {
                        // On a failed server response the view gets tenementLog(null) and a toast
                        // of the server message, but onError is not called.
                        if (respose.success())
                            mView.tenementLog(respose.getData());
                        else {
                            mView.tenementLog(null);
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport error calls tenementLog(null) first and then onError with
                        // the message, so the view receives both callbacks in that order.
                        mView.tenementLog(null);
                        mView.onError(message);
                    }
                }));
    }
}

/*
 * Reads and updates an owner's basic identity details (name, card number, gender) through the
 * model. updateOwnerMsg posts the four fields as the "data" map. On success it saves the new name
 * both to shared preferences under "ownerName" and to the in-memory TagStatic.userInfo, then tells
 * the view, so the two copies stay in step. getOwnerMsg fetches the details for a user id and
 * answers the view with ownerMsg, where null stands for failure. onStart must run before either
 * call, since both return silently while the model is null.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.BaseInfoBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BaseInfoContract;
import lqm.myproject.model.BaseInfoModel;
import lqm.myproject.utils.Check;

public class BaseInfoPresenter extends BaseInfoContract.Presenter {

    private BaseInfoContract.View mView;
    private BaseInfoModel mModel;

    @Override
    public void onStart() {
        super.onStart();
        mModel = ((BaseInfoModel) getModel());
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * ownerName is final because the anonymous subscriber below reads it when the response
     * arrives.
     */
    @Override
    public void updateOwnerMsg(final String ownerName, String cardNo,
                               String ownerId, String gender) {
        ViseLog.e("基本信息认证");

        Map<String, Object> map = new HashMap<>();

        Map<String, String> data = new HashMap<>();

        data.put("ownerName", ownerName);
        data.put("cardNo", cardNo);
        data.put("ownerId", ownerId);
        data.put("gender", gender);
        map.put("data", data);

        // While the model is unset, before onStart or after onDestroy, no request is sent and the
        // view hears nothing.
        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.updateOwnerMsg(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "正在认证中...", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {
                        ViseLog.e("基本信息认证返回成功数据----》" + respose.toString());
                        // A response that is not successful produces no view call here; only
                        // transport errors reach mView.onError.
                        if (respose.success()) {

                            // Without a logged-in user the name is not stored anywhere and the
                            // view is not notified.
                            if (Check.isNull(TagStatic.userInfo))return;
                            SPUtils.setSharedStringData(BaseInfoPresenter.this.getContext(), "ownerName", ownerName);
                            TagStatic.userInfo.setOwnerName(ownerName);
                            mView.updateOwnerMsg(respose.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String error) {
                        ViseLog.e("基本信息认证失败----->" + error);
                        mView.onError(error);
                    }
                }));
    }

    @Override
    public void getOwnerMsg(String userId) {

        // Unlike the id-based lookups that check for empty input, userId is sent exactly as given.
        Map<String, Object> map = new HashMap<>();

        Map<String, String> data = new HashMap<>();

        data.put("userId", userId);
        map.put("data", data);

        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getOwnerMsg(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<BaseInfoBean>>(getContext(), "数据加载中...", true) {
                    @Override
                    protected void _onNext(BaseRespose<BaseInfoBean> respose) {
                        ViseLog.e("获取基本信息返回成功数据----》" + respose.toString());
                        if (respose.success()) {
                            mView.ownerMsg(respose.getData());
                        } else {
                            mView.ownerMsg(null);
                        }
                    }

                    // A transport error is handled the same way as a failed response: the view
                    // gets null.
                    @Override
                    protected void _onError(String error) {
                        ViseLog.e("基本信息认证失败----->" + error);
                        mView.ownerMsg(null);
                    }
                }));
    }
}

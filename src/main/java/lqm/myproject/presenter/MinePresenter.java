/*
 * Loads the owner verification status for the current user and gives it to the view. onStart gets
 * the model and view and, when TagStatic.userInfo is set, requests the status at once with the
 * user's id. Any failure, whether a non-success response or a request error, passes null to
 * initOwnersTestimony so the view can show the unverified state.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.MineContract;
import lqm.myproject.model.MineModel;
import lqm.myproject.utils.Check;

public class MinePresenter extends MineContract.Presenter{
    private MineModel mModel;//mModel的实现类
    private MineContract.View mView;//mView的实现类


    @Override
    public void onStart() {
        super.onStart();
        mModel = (MineModel) getModel();
        mView = (MineContract.View) getView();
        // Without a logged-in user no request is made, and the view gets no initOwnersTestimony
        // call.
        if (Check.isNull(TagStatic.userInfo))return;
        getOwnersTestimony(TagStatic.userInfo.getId());
    }


    /**
     * 摧毁订阅关系
     */
    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取业主认证状态
     */
    @Override
    public void getOwnersTestimony(String propertyId) {
        ViseLog.e("获取认证状态");
        if (Check.isEmpty(propertyId)) {
            ViseLog.e("获取认证状态参数有误--->propertyId:" + propertyId);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", propertyId);
        // The body sent has the shape {"data":{"ownerId":id}}.
        params.put("data", map);
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.getOwnersTestimony(getRequestBody(params))
                .subscribe(new RxSubscriber<BaseRespose<AuthenticationBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<AuthenticationBean> respose) {
                        if (Check.isNull(respose)) return;
                        // On success the data is passed on even if it is null; the log line runs
                        // only for non-null data.
                        if (respose.success()) {
                            if (!Check.isNull(respose.getData()))
                                ViseLog.e("获取认证状态返回数据----》" + respose.getData().toString());
                            mView.initOwnersTestimony(respose.getData());
                        } else {
                            // A non-success response shows the server message as a toast, then
                            // clears the view state with null.
                            MinePresenter.this.showToast(respose.getMessage());
                            mView.initOwnersTestimony(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ViseLog.e("获取认证状态失败----->" + message);
                        // On a request error the view gets both the null status and the error
                        // message, in that order.
                        mView.initOwnersTestimony(null);
                        mView.onError(message);
                    }
                }));
    }

}

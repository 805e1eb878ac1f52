/*
 * Fetches the owner's certification status and passes it to the view. onStart caches the model and
 * view. Then, when TagStatic.userInfo is set, it requests the status for that user's id straight
 * away, so the status loads as soon as the presenter starts. The request wraps the id as
 * {"data":{"ownerId":...}} through getRequestBody. The view gets the data on success, and null on
 * a failed response or a transport error.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.AuthenticationContract;
import lqm.myproject.model.AuthenticationModel;
import lqm.myproject.utils.Check;

/**
 * 描述：获取认证状态的管理器
 */

public class AuthenticationPresenter extends AuthenticationContract.Presenter {

    private AuthenticationContract.View mView;
    private AuthenticationModel mModel;

    @Override
    public void onStart() {
        super.onStart();
        // The model and view must be assigned before the automatic request below, because
        // getOwnersTestimony returns early while mModel is null.
        mModel = ((AuthenticationModel) getModel());
        mView = getView();
        if (Check.isNull(TagStatic.userInfo)) return;
        getOwnersTestimony(TagStatic.userInfo.getId());
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getOwnersTestimony(String ownerId) {
        ViseLog.e("获取认证状态");
        if (Check.isEmpty(ownerId)) {
            ViseLog.e("获取认证状态参数有误--->propertyId:" + ownerId);
            return;
        }

        Map<String, Object> map = new HashMap<>();

        Map<String, String> data = new HashMap<>();

        data.put("ownerId", ownerId);
        map.put("data", data);

        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getOwnersTestimony(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<AuthenticationBean>>(getContext(), "正在加载...", true) {
                    @Override
                    protected void _onNext(BaseRespose<AuthenticationBean> respose) {
                        // A null response is ignored and produces no view call.
                        if (Check.isNull(respose))return;
                        if (respose.success()) {
                            // Success data may be null. It is logged only when present but is
                            // still forwarded, so the view must accept null on success too.
                            if (!Check.isNull(respose.getData())) {
                                ViseLog.e("获取认证状态返回数据----》" + respose.getData().toString());
                            }
                            mView.initOwnersTestimony(respose.getData());
                        } else {
                            // A failed response shows the server message as a toast before the
                            // view is told there is no data.
                            showToast(respose.getMessage());
                            mView.initOwnersTestimony(null);
                        }

                    }

                    @Override
                    protected void _onError(String error) {
                        ViseLog.e("获取认证状态失败----->" + error);
                        mView.initOwnersTestimony(null);
                    }
                }));
    }
}

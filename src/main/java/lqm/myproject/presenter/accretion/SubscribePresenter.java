/*
 * Fetches the companies that can be booked for a visit and hands the list to the view. The model
 * and view are cached in onStart and cleared in onDestroy, and the request is skipped while the
 * model is null. Unlike the other presenters' requests, the body is built from an empty map, so no
 * "data" key is sent.
 */
package lqm.myproject.presenter.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;

import lqm.myproject.bean.accretion.CompanyBean;
import lqm.myproject.contract.accretion.SubscribeContract;
import lqm.myproject.model.accretion.SubscribeModel;
import lqm.myproject.utils.Check;

/**
 * 功能描述：探访预约(可预约的公司列表)
 */
public class SubscribePresenter extends SubscribeContract.Presenter {
    private SubscribeModel mModel;
    private SubscribeContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (SubscribeModel) getModel();
        this.mView = (SubscribeContract.View) getView();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    @Override
    public void getCompany() {
        ViseLog.e("获取公司列表");
        // Empty on purpose here; the request carries no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getCompany(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CompanyBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CompanyBean> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.company(baseRespose.getData());
                                } else {
                                    // A failed response passes null to the view and toasts the
                                    // server message, while a transport error goes only to
                                    // onError.
                                    mView.company(null);
                                    showToast(baseRespose.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                ViseLog.e("获取公司列表失败----->" + message);
                                mView.onError(message);
                            }
                        }));
    }
}

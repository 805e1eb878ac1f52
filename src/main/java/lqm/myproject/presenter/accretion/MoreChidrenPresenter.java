/*
 * Loads a page of service subjects for a category and audience and shows a retryable error view
 * when the request fails. onStart caches the model and view, and onDestroy clears them. getSubject
 * sends six string fields under "data" and reports the result through View.subject. It uses the
 * base presenter's showToast and initNetWorkErrorView for feedback.
 */
package lqm.myproject.presenter.accretion;

import android.view.View;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.MoreServiceBean;
import lqm.myproject.contract.accretion.MoreChidrenContract;
import lqm.myproject.model.accretion.MoreChidrenModel;
import lqm.myproject.utils.Check;

public class MoreChidrenPresenter extends MoreChidrenContract.Presenter {
    private MoreChidrenModel mModel;
    private MoreChidrenContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (MoreChidrenModel) getModel();
        mView = (MoreChidrenContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取更多服务内容
     * @param courseTypeId 分类ID
     * @param crowdType 人群类型
     * @param crowdId 人群ID
     * @param operators 运营人属性
     * @param pageIndex 页索引
     * @param pageSize 页大小
     */
    @Override
    public void getSubject(String courseTypeId,
                           String crowdType,
                           String crowdId,
                           String operators,
                           String pageIndex,
                           String pageSize){
        ViseLog.e("获取服务内容");
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // For example, getSubject("3","1","7","0","1","10") gives
        // {"data":{"courseTypeId":"3","crowdType":"1","crowdId":"7","operators":"0","pageIndex":"1","pageSize":"10"}}.
        data.put("courseTypeId",courseTypeId);
        data.put("crowdType",crowdType);
        data.put("crowdId",crowdId);
        data.put("operators",operators);
        data.put("pageIndex",pageIndex);
        data.put("pageSize",pageSize);
        requestJson.put("data",data);


        // Returns before subscribing when the presenter has not started or has been destroyed.
        if (Check.isNull(mModel))return;

        getRxManage().add(mModel.getSubject(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<MoreServiceBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<MoreServiceBean> respose) {
                        // A failed server response gives subject(null) and a toast of the server
                        // message; the error view is used only for transport errors.
                        if (respose.success())
                            mView.subject(respose.getData());
                        else {
                            mView.subject(null);
                            showToast(respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        // On a transport error the view first gets subject(null), then the error
                        // view is set up with the message and true, and cancelLoading is called
                        // last.
                        mView.subject(null);
                        initNetWorkErrorView(mView.getErrorView(), errorMessage, true, new ExBasePresenter.OnErrorClick() {
                            @Override
                            public void onErrorClick(View view) {
                                // The listener reads mView when the error view is clicked, not
                                // when it is built, and forwards the click to the view's
                                // onErrorClick.
                                mView.onErrorClick();
                            }
                        });
                        mView.cancelLoading();
                    }
                }));
    }
}

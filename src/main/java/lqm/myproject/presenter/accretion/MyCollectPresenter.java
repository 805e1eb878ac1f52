/*
 * Loads one page of collected items for a given crowd and hands it to the view. onStart caches the
 * model and view, and onDestroy clears them. getCollect sends nothing while the model is absent. A
 * rejected reply gives the view null plus a toast of the server message, and a transport error
 * goes to the view's onError.
 */
package lqm.myproject.presenter.accretion;

import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.CollectBean;
import lqm.myproject.contract.accretion.MyCollectContract;
import lqm.myproject.model.accretion.MyCollectModel;
import lqm.myproject.utils.Check;

public class MyCollectPresenter extends MyCollectContract.Presenter {
    private MyCollectModel mModel;
    private MyCollectContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (MyCollectModel) getModel();
        this.mView = (MyCollectContract.View) getView();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    @Override
    public void getCollect(String crowdType, String crowdId, String pageIndex, String pageSize) {
        ViseLog.e("获取去的收藏");
        Map<String, Object> params = new HashMap<String, Object>();
        // The four arguments are nested under a "data" key. For example,
        // getCollect("1","2","1","20") sends {data: {crowdType: "1", crowdId: "2", pageIndex: "1",
        // pageSize: "20"}}.
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("crowdType",crowdType);
        data.put("crowdId",crowdId);
        data.put("pageIndex",pageIndex);
        data.put("pageSize",pageSize);
        params.put("data",data);
        // The parameters are built before this guard, so with no model they are dropped and no
        // request is made.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getCollect(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CollectBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CollectBean> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.collect(baseRespose.getData());
                                } else {
                                    mView.collect(null);
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // Transport errors reach the view as text through onError rather
                                // than as a null result. This lets the view tell an error apart
                                // from a rejected reply, which arrives as collect(null).
                                mView.onError(message);
                            }
                        }));
    }

}

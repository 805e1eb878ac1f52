/*
 * Fetches the course-type list from the model and passes the result to the view. onStart caches
 * the model and view from the base class, and onDestroy clears them. A request goes out only while
 * the cached model is present, and each outcome ends in a couseType call, with data or with null.
 */
package lqm.myproject.presenter.accretion;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;

import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.contract.accretion.MoreContract;
import lqm.myproject.model.accretion.MoreModel;
import lqm.myproject.utils.Check;

public class MorePresenter extends MoreContract.Presenter {
    private MoreModel mModel;
    private MoreContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        // Cached here for later requests. The casts assume the base class was bound to a MoreModel
        // and a MoreContract.View.
        this.mModel = (MoreModel) getModel();
        this.mView = (MoreContract.View) getView();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so the Check.isNull guard in getCouseType stops new
        // requests after teardown.
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    @Override
    public void getCouseType() {
        ViseLog.e("获取栏目");
        // An empty map, because this request carries no parameters of its own.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getCouseType(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CouseTypeBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CouseTypeBean> baseRespose) {
                                // A rejected reply still reaches the view as null, and the server
                                // message is toasted. A transport error, handled below, also
                                // passes null but shows no toast.
                                if (baseRespose.success()) {
                                    mView.couseType(baseRespose.getData());
                                } else {
                                    mView.couseType(null);
                                    showToast(baseRespose.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.couseType(null);
                            }
                        }));
    }
}

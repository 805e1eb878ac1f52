/*
 * Forwards a request body, built by the caller, for saving an entrance guard record to the model
 * and subscribes to the result. The presenter adds nothing to the body. Neither result handler
 * calls the view or shows a toast.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;

import lqm.myproject.contract.SaveEntranceGuardRecordContract;
import lqm.myproject.model.SaveEntranceGuardRecordModel;
import lqm.myproject.utils.Check;

import okhttp3.RequestBody;

public class SaveEntranceGuardRecordPresenter extends SaveEntranceGuardRecordContract.Presenter{
    private SaveEntranceGuardRecordModel mModel;
    private SaveEntranceGuardRecordContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (SaveEntranceGuardRecordModel)getModel();
        mView = getView();
    }

    @Override
    public void saveEntranceGuardRecord(RequestBody body) {
        // Before onStart or after onDestroy the model is null, and the body is dropped without a
        // request.
        if(Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.saveEntranceGuardRecord(body)
            .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(),"", false) {
                @Override
                protected void _onNext(BaseRespose<Object> bean) {
                    if(bean.success()){

                    }
                }
                @Override
                protected void _onError(String message) {
                }
            }));

    }
    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }
}

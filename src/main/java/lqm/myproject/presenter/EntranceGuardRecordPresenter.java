/*
 * Fetches a page of door-access records for an owner and passes it to the view. The five arguments
 * go as strings under "data" through the model. A successful response delivers its data, a failed
 * response delivers null, and a transport error goes to view.onError instead. The model and view
 * are bound in onStart and cleared in onDestroy.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.EntranceGuardRecordBean;
import lqm.myproject.contract.EntranceGuardRecordContract;
import lqm.myproject.model.EntranceGuardRecordModel;
import lqm.myproject.utils.Check;

public class EntranceGuardRecordPresenter extends EntranceGuardRecordContract.Presenter {

    private EntranceGuardRecordModel mModel;
    private EntranceGuardRecordContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (EntranceGuardRecordModel) getModel();
        mView = getView();
    }

    /**
     * 获取门禁记录
     *
     * @param ownerId
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void getEntranceGuardRecord(String ownerId, String pageIndex, String pageSize, String date, String recordType) {
        // Paging values are sent as strings exactly as given; for example pageIndex "1" and
        // pageSize "20" are put unchanged, with no parsing or range check.
        Map<String, Object> map = new HashMap<>();
        Map<String, String> datas = new HashMap<>();
        datas.put("ownerId", ownerId);
        datas.put("pageIndex", pageIndex);
        datas.put("pageSize", pageSize);
        datas.put("recordType", recordType);
        datas.put("date", date);
        map.put("data", datas);
        // Nothing is sent once the model has been cleared by onDestroy.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getEntranceGuardRecord(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<EntranceGuardRecordBean>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<EntranceGuardRecordBean> respose) {

                        if (respose.success()){
                            mView.initEntranceGuardRecord( respose.getData());
                        }else {
                            // A failed server response yields null, while transport errors reach
                            // onError below, so the view can tell the two apart.
                            mView.initEntranceGuardRecord( null);
                        }

                    }

                    @Override
                    protected void _onError(String e) {
                        mView.onError(e);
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

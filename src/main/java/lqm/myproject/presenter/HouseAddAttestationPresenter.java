/*
 * Submits a house authentication request with owner type, apartment id and owner id under "data",
 * and reports the result to the view as a single string. The model and view are bound in onStart
 * and cleared in onDestroy, and the request is skipped once the model is null.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.contract.HouseAddAttestationContract;
import lqm.myproject.model.HouseAddAttestationModel;
import lqm.myproject.utils.Check;

public class HouseAddAttestationPresenter extends HouseAddAttestationContract.Presenter {

    private HouseAddAttestationModel mModel;
    private HouseAddAttestationContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (HouseAddAttestationModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }




    /**
     * 房屋认证认证
     */

    @Override

    public void compareApartment(String ownerType, String apartmentId, String ownerId) {
        ViseLog.e("房屋认证认证");
        Map<String,Object> map=new HashMap<>();
        Map<String,String> data=new HashMap<>();
        data.put("ownerType",ownerType);
        data.put("apartmentId",apartmentId);
        data.put("ownerId",ownerId);
        map.put("data",data);
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.compareApartment(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(),"正在认证中...",true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {
                        ViseLog.e("房屋认证认返回数据----》"+respose.toString());
                        // The server's message is passed whether or not the response reports
                        // success.
                        mView.compareApartment(respose.getMessage());

                    }

                    @Override
                    protected void _onError(String e) {
                        ViseLog.e("房屋认证认证失败----->"+e);
                        // The error text goes through the same view method as a server message.
                        mView.compareApartment(e);

                    }
                }));

    }
}

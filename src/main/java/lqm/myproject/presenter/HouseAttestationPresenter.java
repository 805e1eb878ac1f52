/*
 * Lists the apartments tied to an owner and deletes an owner-apartment link, reporting each result
 * to the view. Both methods return early on empty ids or a null model, then send the ids under
 * "data". A failed or empty listing reaches the view as null, and transport errors also reach
 * view.onError. The model and view are bound in onStart and cleared in onDestroy.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.HouseBean;
import lqm.myproject.contract.HouseAttestationContract;
import lqm.myproject.model.HouseAttestationModel;
import lqm.myproject.utils.Check;

public class HouseAttestationPresenter extends HouseAttestationContract.Presenter {

    private HouseAttestationModel mModel;
    private HouseAttestationContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (HouseAttestationModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 查询用户房屋
     *
     * @param ownerId
     */
    @Override
    public void getOwnersAps(String ownerId) {
        ViseLog.e("房屋认证查询用户物业");
        // An empty ownerId ends the call with only a log line, so the view gets no callback.
        if (Check.isEmpty(ownerId)){
            ViseLog.e("房屋认证查询用户物业参数有误--->ownerId:"+ownerId);
            return;
        }
        Map<String,Object> map =new HashMap<>();
        Map<String,String> datas=new HashMap<>();
        datas.put("ownerId",ownerId);
        map.put("data",datas);
        if (Check.isNull(mModel))return;
        getRxManage().add(mModel.getOwnersAps(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<HouseBean>>(getContext(),"正在查询...",false) {
                    @Override
                    protected void _onNext(BaseRespose<HouseBean> respose) {
                        // A null response is ignored without notifying the view.
                        if (Check.isNull(respose)) return;
                        if (respose.success()) {
                            // A successful response with null data also returns with no view
                            // callback.
                            if (Check.isNull(respose.getData())) return;
                            // An empty apartment list is reported as null, the same as a failed
                            // response, so null means "nothing to show".
                            if (Check.isEmpty(respose.getData().getApartments())) {
                                mView.getOwnersAps(null);
                            } else {
                                ViseLog.e("房屋认证查询用户物业返回数据----》" + respose.toString());
                                mView.getOwnersAps(respose.getData());
                            }
                        }else {
                            mView.getOwnersAps(null);

                        }

                    }

                    @Override
                    protected void _onError(String e) {
                        ViseLog.e("房屋认证查询用户物业失败----->"+e);
                        // On error the view first receives null for the list, then the error text.
                        mView.getOwnersAps(null);
                        mView.onError(e);
                    }
                }));
    }

    /**
     * 删除物业用户
     *
     * @param ownerId
     * @param apartmentId
     */
    @Override
    public void deleteOwnerAp(String ownerId, String apartmentId) {
        ViseLog.e("房屋认证删除物业");
        // Both ids must be non-empty; otherwise only a log line is written.
        if (Check.isEmpty(ownerId) || Check.isEmpty(apartmentId)) {
            ViseLog.e("房屋认证删除物业参数有误--->ownerId:" + ownerId + " apartmentId:" + apartmentId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, String> datas = new HashMap<>();
        datas.put("ownerId", ownerId);
        datas.put("apartmentId", apartmentId);
        map.put("data", datas);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.deleteOwnerAp(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "正在删除...", true) {
                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {
                        ViseLog.e("房屋认证证删除物业返回数据----》" + respose.toString());
                        // The full response is passed on, so the view decides success itself; null
                        // below marks a transport error.
                        mView.deleteOwnerAp(respose);

                    }

                    @Override
                    protected void _onError(String e) {
                        ViseLog.e("房屋认证证删除物业失败----->" + e);
                        mView.deleteOwnerAp(null);
                        mView.onError(e);
                    }
                }));
    }



}

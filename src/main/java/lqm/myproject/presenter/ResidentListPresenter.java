/*
 * Handles the residents of an apartment: querying them, deleting one, and changing a resident's
 * review status. The first two build a plain map with a "data" entry and let the inherited
 * getRequestBody turn it into the body. tenementCheck assembles the signed caller/id/sign envelope
 * itself. All three send through the model bound in onStart and report to the view; query failures
 * reach the view as a null result.
 */
package lqm.myproject.presenter;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.ResidentBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ResidentListContract;
import lqm.myproject.model.ResidentListModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentListPresenter extends ResidentListContract.Presenter {

    /**
     * Cast from getModel() in onStart and cleared in onDestroy; each request returns early while
     * it is null.
     */
    private ResidentListModel mModel;
    private ResidentListContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (ResidentListModel)getModel();
        mView = (ResidentListContract.View)getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 房屋认证住户页面 查询住户
     * @param apartmentId       房屋id
     */
    @Override
    public void getApOwners(String apartmentId) {
        ViseLog.e("房屋认证查询住户");
        // An apartmentId that Check.isEmpty rejects ends the call after a log, and the view gets
        // no callback at all.
        if(Check.isEmpty(apartmentId)){
            ViseLog.e("房屋认证查询住户参数有误--->apartmentId:" + apartmentId);
            return;
        }
        Map<String, Object> parmar = new HashMap<String, Object>();
        Map<String, Object> parmarData = new HashMap<String, Object>();
        parmarData.put("apartmentId",apartmentId);
        parmar.put("data",parmarData);

        if(Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.getApOwners(getRequestBody(parmar))
            .subscribe(new RxSubscriber<BaseRespose<ResidentBean>>(getContext(),"正在查询...",false) {
                @Override
                protected void _onNext(BaseRespose<ResidentBean> bean) {
                    // A null response is ignored. A response with no data gives the view null, as
                    // does data whose success() is false, so the view only receives a bean from a
                    // successful reply.
                    if(Check.isNull(bean)){
                        return;
                    }
                    if(Check.isNull(bean.getData())){
                        mView.getApOwners(null);
                    }else {
                        ViseLog.e("房屋认证查询住户返回数据----》" + bean.getData().toString());
                        if(bean.success()){
                            mView.getApOwners(bean.getData());
                        }else {
                            mView.getApOwners(null);
                        }
                    }
                }
                @Override
                protected void _onError(String message) {
                    ViseLog.e("房屋认证查询住户失败----->" + message);
                    // On error the view first gets null, then the raw error message through
                    // onError.
                    mView.getApOwners(null);
                    mView.onError(message);
                }
            }));

    }

    /**
     * 删除住户
     * @param ownerId           被删除人id
     * @param apartmentId       房屋id
     */
    @Override
    public void deleteApOwner(String ownerId,String apartmentId) {

        // Only apartmentId is validated. ownerId is sent as given; a null one is still put in the
        // HashMap, which accepts null values.
        if(Check.isEmpty(apartmentId)){
            ViseLog.e("房屋认证查询住户参数有误--->apartmentId:" + apartmentId);
            return;
        }
        Map<String, Object> parmar = new HashMap<String, Object>();
        Map<String, Object> parmarData = new HashMap<String, Object>();
        parmarData.put("ownerId",ownerId);
        parmarData.put("apartmentId",apartmentId);
        parmar.put("data",parmarData);

        if(Check.isNull(mModel)){
            return;
        }
        getRxManage().add(mModel.deleteApOwner(getRequestBody(parmar))
            .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(),"正在删除...",true) {
                @Override
                protected void _onNext(BaseRespose<JSONObject> bean) {
                    if(Check.isNull(bean)){
                        return;
                    }
                    // The view is told of a deletion only on success, but the server message is
                    // toasted in both cases.
                    if(bean.success()){
                        mView.deleteApOwner();
                    }
                    showToast(bean.getMessage());
                }
                @Override
                protected void _onError(String message) {
                    ViseLog.e("房屋认证删除住户失败----->" + message);
                    mView.onError(message);
                }
            }));
    }

    /**
     * 审核住户状态修改
     * @param ownerId           住户唯一标示
     * @param apartmentId       房屋id
     * @param status            审核状态
     */
    @Override
    public void tenementCheck(String ownerId,String apartmentId,String status) {
        // Builds the signed envelope by hand, as the register and reset presenters do, instead of
        // going through getRequestBody.
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long id = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONObject jsonMobileCode = new JSONObject();
        try {
            json.put("caller", "User_Android");
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY));

            json.put("id", id);
            jsonMobileCode.put("ownerId", ownerId);
            jsonMobileCode.put("apartmentId", apartmentId);
            // status is passed through as given; its values are not checked here.
            jsonMobileCode.put("status", status);
            json.put("data", jsonMobileCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, json.toString());
        if (Check.isNull(mModel)) {
            return;
        }
        getRxManage().add(mModel.tenementCheck(body)
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> bean) {
                        if (Check.isNull(bean)) {
                            return;
                        }
                        // Same pattern as deleteApOwner: success notifies the view, and the server
                        // message is toasted either way.
                        if (bean.success()) {
                            mView.upDataTenementCheckSuccess();
                        }
                        showToast(bean.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors skip the toast and go straight to the view's onError.
                        mView.onError(message);
                    }
                }));
    }
}

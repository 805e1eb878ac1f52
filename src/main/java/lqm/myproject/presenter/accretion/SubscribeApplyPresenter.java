/*
 * Handles a visitor-appointment form. It loads the list of relationships between a visitor and the
 * person sought, submits appointments in two request formats, and looks up the person to visit.
 * onStart caches the model and view and then immediately requests the relationships; onDestroy
 * clears both fields. Every request returns without sending while the model is absent. Each
 * submission builds a "data" map from an ApplyForModel and passes it through the inherited
 * getRequestBody. It tells the view only on success and toasts the server message otherwise.
 */
package lqm.myproject.presenter.accretion;

import android.util.Log;
import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lqm.myproject.bean.accretion.ApplyForModel;
import lqm.myproject.bean.accretion.CheckVisitor;
import lqm.myproject.bean.accretion.CrowdRelationShipBean;
import lqm.myproject.contract.accretion.SubscribeApplyContract;
import lqm.myproject.model.accretion.SubscribeApplyModel;
import lqm.myproject.utils.Check;

import org.json.JSONObject;

public class SubscribeApplyPresenter extends SubscribeApplyContract.Presenter {
    private SubscribeApplyModel mModel;
    private SubscribeApplyContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (SubscribeApplyModel) getModel();
        this.mView = (SubscribeApplyContract.View) getView();
        // This call must run after the fields are assigned. getCrowdRelationShip returns early
        // while mModel is still null, so calling it first would send nothing.
        getCrowdRelationShip();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    @Override
    public void getCrowdRelationShip() {
        ViseLog.e("获取人物关系");
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getCrowdRelationShip(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CrowdRelationShipBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CrowdRelationShipBean> baseRespose) {
                                // A successful reply passes the relationship data. A rejected
                                // reply passes null and toasts the message, and a transport error
                                // passes null with no toast.
                                if (baseRespose.success()) {
                                    mView.crowdRelationShip(baseRespose.getData());
                                } else {
                                    mView.crowdRelationShip(null);
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.crowdRelationShip(null);
                            }
                        }));
    }

    /**
     * applyForModel must be non-null, because its getters are read before the model check. Any
     * null field values go into the map as they are, since HashMap accepts null values.
     */
    @Override
    public void addVisitorOrder(ApplyForModel applyForModel) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("ownerId",applyForModel.getOwnerId());//社区ID
        data.put("visitorName",applyForModel.getVisitorName());//访客姓名联系人
        data.put("visitorMobile",applyForModel.getVisitorMobile());//访客电话联系人
        data.put("isDrive",applyForModel.getIsDrive());//是否有车
        data.put("carNo",applyForModel.getCarNo());//车牌号
        data.put("orderTime",applyForModel.getOrderTime());//访客进入时间
        data.put("orderCompany",applyForModel.getOrderCompany());//访客所属单位
        data.put("seekName",applyForModel.getSeekName());//寻找对象
        data.put("relationship",applyForModel.getRelationship());//寻找对象关系
        data.put("dormNo",applyForModel.getDormNo());//寻找对象的宿舍号
        params.put("data",data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .addVisitorOrder(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在提交...", true) {
                            @Override
                            protected void _onNext(BaseRespose<JSONObject> baseRespose) {
                                // Only success reaches the view. A rejected reply is shown as a
                                // toast with nothing passed to the view, and a transport error
                                // calls no view method at all.
                                if (baseRespose.success()) {
                                    mView.visitorOrderSuccess();
                                } else {
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

    /**
     * Follows the same flow as addVisitorOrder with a different field set. It sends type,
     * reservations and seekMobile but omits dormNo, calls addVisitorOrderNew on the model, and
     * reads the reply as BaseRespose<Object>.
     */
    @Override
    public void addVisitorOrderNew(ApplyForModel applyForModel) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("ownerId",applyForModel.getOwnerId());//社区ID
        data.put("visitorName",applyForModel.getVisitorName());//访客姓名联系人
        data.put("visitorMobile",applyForModel.getVisitorMobile());//访客电话联系人
        data.put("isDrive",applyForModel.getIsDrive());//是否有车
        data.put("carNo",applyForModel.getCarNo());//车牌号
        data.put("orderTime",applyForModel.getOrderTime());//访客进入时间
        data.put("orderCompany",applyForModel.getOrderCompany());//访客所属单位
        data.put("seekName",applyForModel.getSeekName());//寻找对象
        data.put("relationship",applyForModel.getRelationship());//寻找对象关系
        data.put("type",applyForModel.getType());//公寓类型
        data.put("reservations",applyForModel.getReservations());//预约人数
        data.put("seekMobile",applyForModel.getSeekMobile());//被访人电话
        params.put("data",data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .addVisitorOrderNew(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<Object>>(getContext(), "正在提交...", true) {
                            @Override
                            protected void _onNext(BaseRespose<Object> baseRespose) {
                                if (baseRespose.success()) {
                                    // Both submission formats report success through the same view
                                    // method, visitorOrderSuccess.
                                    mView.visitorOrderSuccess();
                                } else {
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

    /**
     * Looks up the person to visit by name and visitor type. For example, checkVisitor("A","1")
     * sends {data: {seekName: "A", visitorType: "1"}}.
     */
    @Override
    public void checkVisitor(String name, String type) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("seekName",name);
        data.put("visitorType",type);
        params.put("data",data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .checkVisitor(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<List<CheckVisitor>>>(getContext(), "", false) {
                            @Override
                            protected void _onNext(BaseRespose<List<CheckVisitor>> baseRespose) {
                                Log.e("tag", "checkVisitor-----成功----->"+baseRespose.getData());
                                if (baseRespose.success()) {
                                    // Only the first match is used: if three entries come back,
                                    // the view receives entry 0 and the rest are ignored. A
                                    // successful reply with no entries is treated the same as a
                                    // rejected one, through checkVisitorFail.
                                    if(!Check.isEmpty(baseRespose.getData())) {
                                        mView.checkVisitor(baseRespose.getData().get(0));
                                    } else {
                                        mView.checkVisitorFail();
                                    }
                                } else {
                                    mView.checkVisitorFail();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // A transport error is only logged. Neither checkVisitor nor
                                // checkVisitorFail is called, so the view receives no result for
                                // this lookup.
                                Log.e("tag", "checkVisitor-----失败----->"+message);
                            }
                        }));
    }
}

/*
 * Presenter that turns view requests into JSON request bodies, sends them through the Rx
 * observables of ContraModelV1, and reports each answer back to the view. onStart binds mModel and
 * mView and at once loads the parent banner list, and onDestroy clears both. Door opening goes
 * either over HTTP or through a socket client whose callbacks reach the view through a Handler.
 * concat chains the authentication, property and device requests so that each one runs only when
 * the previous answer allows it. Every subscription is added to getRxManage().
 */
package lqm.myproject.presenter;

import com.garlario.android.library.baserx.ExceptionCode;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.basebean.BaseHardwareRespose;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lqm.myproject.R;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.InformBean;
import lqm.myproject.bean.ParentBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ResidentialBean;
import lqm.myproject.bean.begOpen;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ContraContractV1;
import lqm.myproject.model.ContraModelV1;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

import garmemex.com.wsocketclient.WSClientPlugin;

public class ContraPresenterV1 extends ContraContractV1.Presenter {

    /**
     * Set in onStart from the base presenter and cleared in onDestroy. Request methods check
     * mModel with Check.isNull and send nothing while it is null.
     */
    private ContraModelV1 mModel;
    private ContraContractV1.View mView;

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires that the base presenter was given a ContraModelV1 instance.
        mModel = (ContraModelV1) getModel();
        mView = getView();
        // Runs only after both fields are assigned, because it needs mModel to send the request
        // and its callbacks report through mView.
        getParentList();
    }

    @Override
    public void onDestroy() {
        // Nulling the fields means a later call to a request method returns without sending
        // anything, and postDatahandler drops any message that arrives afterwards.
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * Delivers socket door-open results to the view on the Looper of the thread that created the
     * presenter. what 0 reads the status under "success", what -1 reads it under "fail", and both
     * read the text under "message". Any other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler postDatahandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops socket results that arrive after onDestroy from reaching a detached view.
            if (mView == null) return;
            switch (msg.what) {
                case 0:
                    mView.begOpenState(msg.getData().getString("success"),msg.getData().getString("message"));
                    break;
                case -1:
                    mView.begOpenState(msg.getData().getString("fail"),msg.getData().getString("message"));
                    break;
            }
        }
    };

    /**
     * Type "1" sends a signed HTTP request. Any other type, null included, opens a socket
     * connection instead. ip, port, key and receiverMsg are used only on the socket path, and
     * terminalId and userId are used on both paths.
     */
    public void begOpen(String ip, final String key, final String terminalId, final String userId, final String type, int port, String receiverMsg) {
        if("1".equals(type))
        {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            long nowtime = System.currentTimeMillis();
            JSONObject jbdata = new JSONObject();
            JSONObject jbparam = new JSONObject();
            try {
                jbdata.put("caller", "User_Android");
                // The sign is the MD5 digest of "User_Androidid=" followed by nowtime and the key
                // constant. The same nowtime is sent as "id", so the signature and the id always
                // carry the same value. For example, nowtime 1000 signs "User_Androidid=1000"
                // followed by the constant.
                jbdata.put("sign", MD5.getStringMD5("User_Androidid=" + nowtime + TagStatic.ECRET_KEY));
                jbparam.put("terminalId", terminalId);//门禁编码
                jbparam.put("userId", userId);//开门人ID
                jbparam.put("type", type);

                jbdata.put("id", nowtime);
                jbdata.put("data", jbparam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody bindBody = RequestBody.create(mediaType, jbdata.toString());
            // The body is already built at this point, but if the presenter has been destroyed, no
            // request is made.
            if (Check.isNull(mModel)) return;

            getRxManage().add(mModel.begOpen(bindBody).subscribe(new RxSubscriber<BaseRespose<begOpen>>(getContext(), "", false) {
                @Override
                protected void _onNext(BaseRespose<begOpen> respose) {
                    if (respose.success()) {
                        // On success, an open record with openType "2" is written before the view
                        // hears the result. That record request runs as its own subscription and
                        // does not delay this callback.
                        saveEntranceGuardRecord(terminalId, userId, "2");
                        mView.begOpenState("success", "开启成功");
                    } else {
                        mView.begOpenState("fail", "开启失败");
                    }
                }
                @Override
                protected void _onError(String message) {
                    // A transport error first reports the "fail" state and then passes the raw
                    // error message to the view.
                    mView.begOpenState("fail", "开启失败");
                    mView.onError(message);
                }
            }));
        }else
        {
            // Each call creates a new socket client. Its callbacks never touch mView directly;
            // they post Messages to postDatahandler, which calls the view on the handler's thread.
            WSClientPlugin wsClientPlugin = new WSClientPlugin(new WSClientPlugin.HandlerEvents() {
                @Override
                public void onOpenDoor(String message) {
                    // Socket success writes the same open record, with openType "2", as the HTTP
                    // path does.
                    saveEntranceGuardRecord(terminalId, userId, "2");
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("message", "开启成功");
                    data.putString("success", "success");
                    msg.setData(data);
                    // what 0 pairs with the "success" key that handleMessage reads for this case.
                    msg.what = 0;
                    postDatahandler.sendMessage(msg);
                }
                @Override
                public void onError(String message) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("message", "开启失败");
                    data.putString("fail", "fail");
                    msg.setData(data);
                    // what -1 pairs with the "fail" key that handleMessage reads for this case.
                    msg.what = -1;
                    postDatahandler.sendMessage(msg);

                }
            });
            // The receive message must be set before connect so the client has it when the
            // connection opens.
            wsClientPlugin.setReceiverMsg(receiverMsg);//设置接收消息
            wsClientPlugin.connect(ip, port, key, userId);
        }
    }
    @Override
    public void addDefaultDevice(RequestBody body) {
        //todo 默认设备绑定接口
    }

    @Override
    public void deleteDefaultDevice(RequestBody body) {
        //todo 默认设备接触接口
    }
    @Override
    public void getMsg(String propertyId, String pageIndex, String pageSize, String ownerId,String type) {
        //todo 获取通知消息接口
        ViseLog.e("开始获取通知===========>");
        // The parameters are nested under a "data" key, and getRequestBody turns the outer map
        // into the request body.
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("propertyId", propertyId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("ownerId", ownerId);
        map.put("type", type);
        data.put("data", map);

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getMsg(getRequestBody(data)).subscribe(new RxSubscriber<BaseRespose<InformBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<InformBean> respose) {
                if (respose.success()) {
                    ViseLog.e("成功获取通知消息----》" + String.valueOf(respose.getData()));
                    // The view receives null on a failed response and on a transport error, so
                    // initMsg must accept null.
                    mView.initMsg(respose.getData());
                } else {
                    mView.initMsg(null);
                    ViseLog.e("获取通知消息失败----->" + respose.getMessage());
                }
            }
            @Override
            protected void _onError(String message) {
                mView.initMsg(null);
                ViseLog.e("获取通知消息失败----->" + message);
                mView.onError(message);
            }
        }));
    }
    @Override
    public void getProperty(String ownerId, String cityName, String type) {
        //todo 获取业主物业接口
        ViseLog.e("开始获取业主物业===========>");
        Map<String, Object> datas = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", ownerId);
        map.put("cityName", cityName);
        map.put("type", type);
        datas.put("data", map);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getProperty(getRequestBody(datas)).subscribe(new RxSubscriber<BaseRespose<PropertyBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<PropertyBean> respose) {
                // A null response or null data returns silently, without any view callback.
                if (Check.isNull(respose)) return;
                if (Check.isNull(respose.getData())) return;
                if (respose.success()) {
                    // A successful response with an empty or null property list shows the server
                    // message as a toast and passes null to the view, so the view treats "no
                    // properties" the same as a failure.
                    if (Check.isEmpty(respose.getData().getPropertList())) {
                        showToast(respose.getMessage());
                        mView.initProperty(null);
                    } else {
                        ViseLog.e("成功获取业主物业----》" + String.valueOf(respose.getData()));
                        mView.initProperty(respose.getData());
                    }
                } else {
                    mView.initProperty(null);
                    ViseLog.e("获取业主物业失败----》" + respose.getMessage());
                }
            }
            @Override
            protected void _onError(String message) {
                mView.initProperty(null);
                ViseLog.e("获取业主物业失败----》" + message);
                mView.onError(message);
            }
        }));
    }

    @Override
    public void getDevice(String userId, String propertyId) {
        //todo 获取用户门禁列表接口
        getRxManage().add(getDeviceObservable(userId, propertyId).subscribe(new RxSubscriber<BaseRespose<EntranceBean>>(getContext(),"",false) {
            @Override
            protected void _onNext(BaseRespose<EntranceBean> respose) {
                if (respose.success()) {
                    mView.initDevice(respose.getData());
                }else{
                    ViseLog.e("获取门禁列表-->" + respose.getMessage());
                    // A failed response shows a toast and still passes its data to the view, which
                    // may be null.
                    showToast(respose.getMessage());
                    mView.initDevice(respose.getData());
                }
            }
            @Override
            protected void _onError(String message) {
                ViseLog.e("获取门禁列表-->" + message);
                mView.onError(message);
            }
        }));
    }

    @Override
    public void getParentList() {
        // The body carries only caller, sign and id, with no "data" object, because this request
        // takes no parameters.
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        long nowtime = System.currentTimeMillis();
        JSONObject jbdata = new JSONObject();
        try {
            jbdata.put("caller", "User_Android");
            jbdata.put("sign", MD5.getStringMD5("User_Androidid=" + nowtime + TagStatic.ECRET_KEY));
            jbdata.put("id", nowtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bindBody = RequestBody.create(JSON, jbdata.toString());

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getParentList(bindBody).subscribe(new RxSubscriber<BaseRespose<ParentBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<ParentBean> respose) {
                Log.d("AA", respose.toString());
                if (respose.success()) {
                    // Only the banner URL list from the response data is passed to the view.
                    mView.initParentList(respose.getData().getUrlbannerUrlList());
                } else {
                    showToast(respose.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onError(message);
            }
        }));
    }

    @Override
    public void getHouseList() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        long nowtime = System.currentTimeMillis();
        JSONObject jbdata = new JSONObject();
        JSONObject jbparam = new JSONObject();
        try {
            jbdata.put("caller", "User_Android");
            jbdata.put("sign", MD5.getStringMD5("User_Androidid=" + nowtime + TagStatic.ECRET_KEY));
            // The owner id comes from the shared TagStatic.userInfo, which must be set before this
            // call, and the city comes from TagStatic.CITY.
            jbparam.put("ownerId", TagStatic.userInfo.getId());
            jbparam.put("cityName", TagStatic.CITY);
            jbdata.put("id", nowtime);
            jbdata.put("data", jbparam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bindBody = RequestBody.create(JSON, jbdata.toString());

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getHouseList(bindBody).subscribe(new RxSubscriber<BaseRespose<ResidentialBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<ResidentialBean> respose) {
                Log.d("AA", respose.toString());
                // All three checks must pass before the list is shown. Any failure, including a
                // successful response with null data, falls to the toast branch instead.
                if (respose.success() && respose.getData() != null && respose.getData().getPropertList() != null) {
                    mView.initHouseList(respose.getData().getPropertList());
                    // An empty list is still shown to the view, but no entrance guard request
                    // follows.
                    if (respose.getData().getPropertList().isEmpty()) return;
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    long nowtime = System.currentTimeMillis();
                    JSONObject jbdata = new JSONObject();
                    JSONObject jbparam = new JSONObject();
                    try {
                        jbdata.put("caller", "User_Android");
                        jbdata.put("sign", MD5.getStringMD5("User_Androidid=" + nowtime + TagStatic.ECRET_KEY));
                        jbparam.put("ownerId", TagStatic.userInfo.getId());
                        // Only the first property is used for the follow-up request. For example,
                        // with the list [A with id 7, B with id 9], entrance guards are requested
                        // for propertyId 7.
                        jbparam.put("propertyId", respose.getData().getPropertList().get(0).getId());
                        jbdata.put("id", nowtime);
                        jbdata.put("data", jbparam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody bindBody = RequestBody.create(JSON, jbdata.toString());
                    // The second request is sent from inside the first callback, so it runs only
                    // after the house list has arrived.
                    getEntranceGuardList(bindBody);
                } else {
                    showToast(respose.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onError(message);
            }
        }));
    }

    @Override
    public void saveEntranceGuardRecord(String terminalId, String userId, String openType) {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("terminalId", terminalId);
        map.put("userId", userId);
        map.put("openType", openType);
        data.put("data", map);

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.saveEntranceGuardRecord(getRequestBody(data)).subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<Object> respose) {
                if (respose.success()) {
                    ViseLog.e("开门日志写入成功-->");
                } else {
                    ViseLog.e("开门日志写入失败-->");
                }
            }
            @Override
            protected void _onError(String message) {
                ViseLog.e("获取门禁列表-->" + message);
                mView.onError(message);
            }
        }));
    }

    @Override
    public void openCarhannel() {
        if (Check.isNull(mModel)) return;
        // All six arguments are empty strings, so the request carries no caller-supplied values.
        // The subscriber is given the R.string.open text and true, unlike the other requests,
        // which pass an empty string and false.
        getRxManage().add(mModel.openCarhannel("", "", "", "", "", "")
                .subscribe(new RxSubscriber<BaseHardwareRespose<String>>(getContext(), getContext().getString(R.string.open), true) {
                    @Override
                    protected void _onNext(BaseHardwareRespose<String> respose) {
                        if (respose.success()) {
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // On failure, the toast shows the error code rather than the message.
                            Toast.makeText(getContext(), respose.getErrorCode(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    @Override
    public void getOwnersTestimony(String ownerId) {
        //todo 获取认证房源
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", ownerId);
        data.put("data", map);

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getOwnersTestimony(getRequestBody(data)).subscribe(new RxSubscriber<BaseRespose<AuthenticationBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<AuthenticationBean> respose) {
                if (Check.isNull(respose)) return;
                // A non-success response makes no view call at all. Only a success with null data
                // sends hasProperty(null) after a toast.
                if (respose.success()) {
                    if (Check.isNull(respose.getData())) {
                        showToast(respose.getMessage());
                        mView.hasProperty(null);
                    } else {
                        ViseLog.e("判断认证房源成功-->" + respose.getData().toString());
                        mView.hasProperty(respose.getData());
                    }
                }
            }
            @Override
            protected void _onError(String message) {
                ViseLog.e("获取门禁列表-->" + message);
                mView.onError(message);
            }
        }));
    }

    private void getCity() {
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.getCity().subscribe(new RxSubscriber<BaseRespose<CityBean>>(getContext(), "", false) {
            @Override
            protected void _onNext(BaseRespose<CityBean> respose) {

            }

            @Override
            protected void _onError(String message) {
                mView.onError(message);
            }
        }));
    }

    @Override
    public void openDoor(String terCode) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        long nowtime = System.currentTimeMillis();
        JSONObject jbdata = new JSONObject();
        JSONObject jbparam = new JSONObject();
        try {
            jbdata.put("caller", "User_Android");
            jbdata.put("sign", MD5.getStringMD5("User_Androidid=" + nowtime + TagStatic.ECRET_KEY));
            // Besides the signed envelope, the payload names the phone platform and the terminal
            // code to open.
            jbparam.put("cellphoneType", "android");
            jbparam.put("terCode", terCode);
            jbdata.put("id", nowtime);
            jbdata.put("data", jbparam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bindBody = RequestBody.create(JSON, jbdata.toString());

        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.openDoor(bindBody).subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "绑定中", true) {
            @Override
            protected void _onNext(BaseRespose<JSONObject> respose) {
                if (respose.success()) {
                    // The view gets the same "success" and "fail" status strings that begOpen
                    // uses, so both open paths share one view callback.
                    mView.begOpenState("success", "开启成功");
                } else {
                    showToast(respose.getMessage());
                    mView.begOpenState("fail", "开启失败");
                }
            }

            @Override
            protected void _onError(String message) {

                mView.begOpenState("fail", "开启失败");

                Log.d("bindPhone", "_onError:");
                String errorMsg;
                // Known error codes are compared in order and the first match picks the toast
                // text: no network, server error, or timeout. Any other message gets the generic
                // text. The view has already been given the "fail" state above.
                if (ExceptionCode.ERR_NO_CONNECTION.equals(message)) {
                    errorMsg = "暂无网络";
                } else if (ExceptionCode.ERR_SERVICE.equals(message)) {
                    errorMsg = "服务器出错";
                } else if (ExceptionCode.ERR_TIME_OUT.equals(message)) {
                    errorMsg = "网络超时";
                } else {
                    errorMsg = "其它错误";
                }

                showToast(errorMsg);
            }
        }));
    }

    @Override
    public void getEntranceGuardList(RequestBody body) {
        if (Check.isNull(mModel)) return;
        // This request passes the loading string from the application context and true to the
        // subscriber. The body is built by the caller; getHouseList is the caller shown here.
        getRxManage().add(mModel.getEntranceGuardList(body).subscribe(new RxSubscriber<BaseRespose<EntranceBean>>(getContext(), BaseApplication.getAppContext().getString(R.string.loading), true) {
            @Override
            protected void _onNext(BaseRespose<EntranceBean> respose) {
                Log.d("AA", respose.toString());
                System.out.println("门禁信息" + respose.toString());
                if (respose.success()) {
                    // On success the data is handed to entranceGuard rather than straight to the
                    // view.
                    entranceGuard(respose.getData());
                } else {
                    Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onError(message);
            }
        }));
    }

    private void entranceGuard(EntranceBean bean) {
        // A null bean makes no view call, so the view keeps its previous device list.
        if (bean == null)
            return;
        // Builds a list of the person, car and bicycle terminal lists in that order, putting an
        // empty list in place of each null one.
        List<List<EntranceBean.Entrance>> allDateList = new ArrayList<>();
        List<EntranceBean.Entrance> persionList = bean.getPersonTerminalList();
        if (persionList == null) persionList = new ArrayList<>();
        allDateList.add(persionList);
        List<EntranceBean.Entrance> carList = bean.getCarTerminalList();
        if (carList == null) carList = new ArrayList<>();
        allDateList.add(carList);
        List<EntranceBean.Entrance> bicycleList = bean.getBicycleTerminalList();
        if (bicycleList == null) bicycleList = new ArrayList<>();
        allDateList.add(bicycleList);
        // The view receives the original bean, not the combined list built above.
        mView.initDevice(bean);
    }

    /**
     * 依次请求认证房源、业主物业和门禁列表，用flatMap把上一个请求的结果传给下一个请求
     */
    public void concat(String ownerId) {
        // Building the observable sends nothing; the authentication request starts only when the
        // chain below is subscribed.
        Observable<BaseRespose<AuthenticationBean>> request1 = getOwnersTestimonyObservable(ownerId);

        getRxManage().add(request1
                //根据请求1判断是否认证房源
                .flatMap(new Func1<BaseRespose<AuthenticationBean>, Observable<BaseRespose<PropertyBean>>>() {
                    @Override
                    public Observable<BaseRespose<PropertyBean>> call(BaseRespose<AuthenticationBean> authenticationBean) {
                        // The chain continues only when authentication succeeded and
                        // isBindedApartment is "1". Otherwise it returns Observable.empty(), so
                        // the chain completes without _onNext being called.
                        if (authenticationBean.success() && authenticationBean.getData().getIsBindedApartment().equals("1")) {
                            // Empty cityName and type are sent, so the property query is filtered
                            // by owner only.
                            return getPropertyObservable(ownerId, "", "");
                        }
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<BaseRespose<PropertyBean>, Observable<BaseRespose<EntranceBean>>>() {
                    @Override
                    public Observable<BaseRespose<EntranceBean>> call(BaseRespose<PropertyBean> propertyBeanBaseRespose) {
                        // A failed response or a null property list ends the chain empty, so no
                        // device request is made.
                        if (propertyBeanBaseRespose.success() && !Check.isNull(propertyBeanBaseRespose.getData().getPropertList())) {
                            if (propertyBeanBaseRespose.getData().getPropertList().size() > 0) {
                                // The view gets the property list as a side effect inside the
                                // chain, and only when the list is non-empty.
                                mView.initProperty(propertyBeanBaseRespose.getData());
                            }
                            for (PropertyBean.Property property : propertyBeanBaseRespose.getData().getPropertList()) {
                                // The first property whose resident value is "0" decides the
                                // device request. For example, with [id 3 with resident "1", id 5
                                // with resident "0"], devices are requested for property 5. If no
                                // property has "0", the chain ends empty.
                                if ("0".equals(property.getResident())) {
                                    return getDeviceObservable(ownerId, property.getId());
                                }
                            }

                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new RxSubscriber<BaseRespose<EntranceBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<EntranceBean> entranceBeanBaseRespose) {
                        // A device response that is not successful is ignored without telling the
                        // user.
                        if (entranceBeanBaseRespose.success()) {
                            mView.initDevice(entranceBeanBaseRespose.getData());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onError(message);
                    }
                }));
    }

    /**
     * These helpers build a request on the base root object from rootJSONObject(), with the
     * parameters under "data", and return the model's observable without subscribing to it. They
     * use mModel directly, so they need the presenter to be between onStart and onDestroy.
     */
    private Observable<BaseRespose<AuthenticationBean>> getOwnersTestimonyObservable(String ownerId) {
        JSONObject jsonObject = rootJSONObject();
        JSONObject dataJSONObject = new JSONObject();
        try {
            // putOpt skips a null value, so a null ownerId leaves the key out of the payload
            // instead of sending a null.
            dataJSONObject.putOpt("ownerId", ownerId);
            jsonObject.putOpt("data", dataJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return mModel.getOwnersTestimony(body);
    }

    private Observable<BaseRespose<PropertyBean>> getPropertyObservable(String ownerId, String cityName, String type) {
        JSONObject jsonObject = rootJSONObject();
        JSONObject dataJSONObject = new JSONObject();
        try {
            dataJSONObject.putOpt("ownerId", ownerId);
            dataJSONObject.putOpt("cityName", cityName);
            // Empty strings are not null, so putOpt still includes them; concat relies on this to
            // send empty cityName and type.
            dataJSONObject.putOpt("type", type);
            jsonObject.putOpt("data", dataJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return mModel.getProperty(body);
    }

    private Observable<BaseRespose<EntranceBean>> getDeviceObservable(String userId, String propertyId) {
        JSONObject jsonObject = rootJSONObject();
        JSONObject dataJSONObject = new JSONObject();
        try {
            dataJSONObject.putOpt("userId", userId);
            // Both ids go into the same "data" object, which matches the layout the getDevice
            // request expects from the other helpers.
            dataJSONObject.putOpt("propertyId", propertyId);
            jsonObject.putOpt("data", dataJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return mModel.getDevice(body);
    }


}

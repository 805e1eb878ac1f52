/*
 * Presenter for editing door access: it updates a user's default door terminals, opens a door and
 * logs door openings, then passes results to the view. The model and view are bound in onStart and
 * cleared in onDestroy, and each request method returns before subscribing when the model is null.
 * begOpen goes one of two ways. Type "1" posts a signed JSON request through the model; any other
 * type opens a WebSocket through WSClientPlugin, whose callbacks post Messages to postDatahandler,
 * which forwards the outcome to view.begOpenState. Both signed requests carry caller
 * "User_Android", the current millis as id, and an MD5 sign.
 */
package lqm.myproject.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.EntranceBean;
import lqm.myproject.bean.begOpen;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.ContralMoreEditContract;
import lqm.myproject.model.ContralMoreEditModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import garmemex.com.wsocketclient.WSClientPlugin;

public class ContralMoreEditPresenter extends ContralMoreEditContract.Presenter {

    /**
     * Assigned in onStart and set to null in onDestroy; the null checks on mModel stop requests
     * made after the presenter is destroyed.
     */
    private ContralMoreEditModel mModel;
    private ContralMoreEditContract.View mView;
   private  final String TAG=getClass().getSimpleName();
    @Override
    public void onStart() {
        super.onStart();
        mModel = (ContralMoreEditModel) getModel();
        mView = getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 修改常用门禁
     */
    @Override
    public void addDefaultDevice(String userId, String propertyId, String[] userTerminalIds) {
        Long[] longs={14L};

        ViseLog.e("修改常用门禁===========>");
        MediaType json = MediaType.parse("application/json;charset=utf-8");
        long timeStamp = System.currentTimeMillis();
        // The sign is the MD5 of "User_Androidid=" followed by the timestamp and
        // TagStatic.ECRET_KEY, and the same timestamp is sent as id. For timestamp 1000 the hashed
        // text is "User_Androidid=1000" plus the key.
        String Sign = MD5.getStringMD5("User_Androidid=" + timeStamp + TagStatic.ECRET_KEY);
        // Gson turns the bean's fields into the JSON keys caller, sign, id and data, with data
        // holding userId, propertyId and userTerminalIds.
        RequstBean bean=new RequstBean();
        bean.setId(timeStamp);
        bean.setCaller("User_Android");
        bean.setSign(Sign);

        // Data is a non-static inner class, so it can only be created through an existing
        // RequstBean instance.
        RequstBean .Data data = bean.new Data();
        data.setUserId(userId);
        data.setPropertyId(propertyId);
        data.setUserTerminalIds(userTerminalIds);
        bean.setData(data);
        RequestBody body = RequestBody.create(json, new Gson().toJson(bean).toString());
        // The body is built first, but nothing is sent once onDestroy has cleared the model.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.addDefaultDevice(body)
                .subscribe(new RxSubscriber<BaseRespose<EntranceBean>>(getContext(), "正在提交...", true) {
                    @Override
                    protected void _onNext(BaseRespose<EntranceBean> respose) {
                        ViseLog.e("成功修改常用门禁----》" + respose.getData());
                        // The view gets the whole response, not only its data, so it must check
                        // success itself.
                        mView.initAddDefaultDevice(respose);
                    }

                    @Override
                    protected void _onError(String e) {
                        // A failure is only logged here; the view gets no callback.
                        ViseLog.e("修改常用门禁失败----->" + e);
                    }
                }));
    }


    /**
     * 开启门禁
     * @param type 0是WS连接方式 1 是http请求方式
     * @param receiverMsg WS发送的信令
     */
    public void begOpen(String httpAddress, String address, String deviceId, String ownerId, String type, int port, String receiverMsg) {
        // Any type other than "1", null included, takes the WebSocket path, because
        // "1".equals(null) is false.
        if (!"1".equals(type)) {
            WSClientPlugin clientPlugin = new WSClientPlugin(new WSClientPlugin.HandlerEvents() {
                @Override
                public void onOpenDoor(String message) {
                    // A successful socket open is also logged to the server, with deviceId as
                    // terminalId, ownerId as userId and open type "2".
                    saveEntranceGuardRecord(deviceId,ownerId,"2");
                    Message msgs = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    bundle.putString("success", "success");
                    msgs.setData(bundle);
                    // what = 0 selects the success branch in postDatahandler, which reads the
                    // "success" key as the state and "message" as the text.
                    msgs.what = 0;
                    postDatahandler.sendMessage(msgs);

                }
                @Override
                public void onError(String error) {
                    Message msgs = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "开启失败");
                    bundle.putString("fail", "fail");
                    msgs.setData(bundle);
                    // what = -1 selects the failure branch, which passes "fail" and a fixed
                    // failure text to the view.
                    msgs.what = -1;
                    postDatahandler.sendMessage(msgs);
                }
            });
            clientPlugin.setReceiverMsg(receiverMsg);
            clientPlugin.connect(httpAddress, port, address, ownerId);
            // Returning here keeps the HTTP request from running for socket opens.
            return;
        }


        MediaType json = MediaType.parse("application/json;charset=utf-8");
        long timeStamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        JSONObject object2 = new JSONObject();
        // If a put throws, the exception is only printed, and whatever the object already holds is
        // still sent.
        try {
            object.put("caller", "User_Android");
            String Sign = MD5.getStringMD5("User_Androidid=" + timeStamp + TagStatic.ECRET_KEY);
            object.put("sign", Sign);
            object2.put("deviceId", deviceId);
            object2.put("ownerId", ownerId);
            // On this path type is always "1".
            object2.put("type",type);
            object.put("id",timeStamp);
            object.put("data",object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,"开门传参--->"+object.toString());
        RequestBody body = RequestBody.create(json, object.toString());
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.begOpen(body)
                .subscribe(new RxSubscriber<BaseRespose<begOpen>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<begOpen> respose) {
                        // On success the view gets "success" with the server's return message;
                        // otherwise it gets "fail" with the same fixed text the socket path uses.
                        if (respose.success()) {
                            mView.begOpenState("success", respose.getData().getReturnMessage());
                        } else {
                            mView.begOpenState("fail", "开启失败");
                        }

                    }

                    @Override
                    protected void _onError(String e) {
                        // Transport errors report the same "fail" state, so the view sees one
                        // shape of outcome from every path.
                        mView.begOpenState("fail", "开启失败");
                    }
                }));
    }


    /**
     * 保存开门记录
     */
    @Override
    public void saveEntranceGuardRecord(String terminalId, String userId, String openType) {
        // Body shape: {"data":{"terminalId":…,"userId":…,"openType":…}}. Unlike the door requests,
        // no caller, sign or id is added here.
        Map<String, Object> map = new HashMap<>();
        Map<String, String> datas = new HashMap<>();
        datas.put("terminalId", terminalId);
        datas.put("userId", userId);
        datas.put("openType", openType);
        map.put("data", datas);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel.saveEntranceGuardRecord(getRequestBody(map))
                .subscribe(new RxSubscriber<BaseRespose<Object>>(getContext(), "", false) {
                    @Override
                    protected void _onNext(BaseRespose<Object> respose) {

                        // The outcome is only logged; neither result reaches the view.
                        if (respose.success()){
                            ViseLog.e("开门日志写入成功-->"+ respose.getData().toString());

                        }else {
                            ViseLog.e("开门日志写入失败-->"+ respose.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String e) {
                        ViseLog.e("获取门禁列表-->" + e);

                    }
                }));
    }



    /**
     * 接收数据回调handler
     */

    private Handler postDatahandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs the WebSocket outcomes through a Handler before calling the view. Only what
            // values -1 and 0 are handled, and other values are ignored. The mView check covers
            // messages that arrive after onDestroy.
            switch (msg.what) {
                case -1:

                    if (Check.isNull(mView)) {
                        return;
                    }
                    mView.begOpenState(msg.getData().getString("fail"), msg.getData().getString("message"));

                    break;
                case 0:

                    if (Check.isNull(mView)) {
                        return;
                    }
                    mView.begOpenState(msg.getData().getString("success"), msg.getData().getString("message"));

                    break;


            }
        }
    };





    /**
     * Request envelope that addDefaultDevice serializes with Gson. Its field names are the JSON
     * keys, so renaming a field changes the request that is sent.
     */
    class RequstBean {
         String caller ;    //调用来源标识符
         String sign ;      //签名效验信息, 使用MD5（调用来源标识符 + timestamp + 秘钥）
         long id;
         Data data;

        public String getCaller() {
            return caller;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Payload nested under "data"; userTerminalIds is serialized as a JSON array of the given
         * ids.
         */
        class Data {
             String userId;
             String propertyId ;
             String[] userTerminalIds;


            public String getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String[] getUserTerminalIds() {
                return userTerminalIds;
            }

            public void setUserTerminalIds(String[] userTerminalIds) {
                this.userTerminalIds = userTerminalIds;
            }
        }
    }
}

/*
 * Drives a browsing-history screen. It loads a page of browsed items filtered by crowd and course
 * type, deletes a set of browse records, and loads course types, passing each result to the view.
 * onStart caches the model and view, and onDestroy clears them. Every request method returns
 * without sending while the cached model is absent. getRead and getCouseType hand a parameter map
 * to the inherited getRequestBody, while cancelRead builds its own JSON body from the nested
 * RequstBean. That body is signed with an MD5 of the caller, a millisecond id and
 * TagStatic.ECRET_KEY.
 */
package lqm.myproject.presenter.accretion;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.base.ExBasePresenter;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MyBrowseContract;
import lqm.myproject.model.accretion.MyBrowseModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyBrowsePresenter extends MyBrowseContract.Presenter {
    private MyBrowseModel mModel;
    private MyBrowseContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (MyBrowseModel) getModel();
        this.mView = (MyBrowseContract.View) getView();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }


    @Override
    public void getRead(String crowdType, String crowdId, String courseTypeId, String pageIndex, String pageSize) {
        ViseLog.e("获取浏览");
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("crowdType",crowdType);
        data.put("crowdId",crowdId);
        data.put("courseTypeId",courseTypeId);
        data.put("pageIndex",pageIndex);
        data.put("pageSize",pageSize);
        params.put("data",data);
        // The map is built before this guard, so when the model is missing the map is discarded
        // and nothing is sent.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getRead(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<BrowseBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<BrowseBean> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.read(baseRespose.getData());
                                } else {
                                    mView.read(null);
                                    showToast(baseRespose.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                Log.e("tag", "_onError-->"+message);
                                // On a transport error, the view's error view and the message go
                                // to initNetWorkErrorView. A click on that error view is forwarded
                                // to mView.onErrorClick.
                                initNetWorkErrorView(mView.getErrorView(), message, true, new ExBasePresenter.OnErrorClick() {// 网络异常
                                    @Override
                                    public void onErrorClick(View v) {
                                        mView.onErrorClick();
                                    }
                                });
                                // Ends the view's loading state on the error path.
                                mView.cancelLoading();
                            }
                        }));
    }

    @Override
    public void cancelRead(String[] readId) {
        ViseLog.e("获取浏览");
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        // One millisecond timestamp serves as both the request id and part of the signed input, so
        // both must come from this single value.
        long id = System.currentTimeMillis();
        // The signed input is caller + "id=" + id + key. With an id of 1000, the MD5 input is
        // "User_Androidid=1000" followed by TagStatic.ECRET_KEY. The caller set on the bean below
        // must be the same string.
        String sign = MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY);
        RequstBean bean = new RequstBean();
        bean.setId(id);
        bean.setCaller("User_Android");
        bean.setSign(sign);
        // Data is an inner class of RequstBean, so it has to be created through the bean instance.
        RequstBean.Data data= bean.new Data();
        data.setReadId(readId);
        bean.setData(data);
        Gson gson = new Gson();
        // Gson writes each field under its own name, giving a body of the form
        // {"id":...,"caller":"User_Android","sign":"...","data":{"readId":[...]}}.
        String json = gson.toJson(bean);
        Log.e("tag",json);
        RequestBody body = RequestBody.create(JSON, json.toString());
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .cancelRead(body)
                .subscribe(
                        new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", true) {
                            @Override
                            protected void _onNext(BaseRespose<JSONObject> baseRespose) {
                                // The server message is toasted whether or not the delete
                                // succeeded. Only a successful reply tells the view, through
                                // cancelRead.
                                if (baseRespose.success()) {
                                    mView.cancelRead();
                                }
                                showToast(baseRespose.getMessage());
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

    @Override
    public void getCouseType() {
        ViseLog.e("获取栏目");
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getCouseType(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CouseTypeBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CouseTypeBean> baseRespose) {
                                // A successful reply passes the data. A rejected reply passes null
                                // and toasts the message, and a transport error passes null
                                // silently.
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
    /**
     * The signed envelope that Gson serializes in cancelRead. It holds a numeric id, the caller
     * name, the signature and a Data payload with the ids to delete.
     */
    class RequstBean{
        long id;
        String caller;
        String sign;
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
         * Payload carrying the browse record ids, serialized as a JSON array under readId.
         */
        class Data {
            String[] readId;

            public String[] getReadId() {
                return readId;
            }

            public void setReadId(String[] readId) {
                this.readId = readId;
            }
        }
    }
}

/*
 * Drives a comments screen. It loads a page of comments filtered by crowd and course type, deletes
 * selected comments, and loads course types, reporting each outcome to the view. onStart caches
 * the model and view, and onDestroy clears them; each request is dropped while the model is
 * absent. getComment and getCouseType pass a parameter map to the inherited getRequestBody,
 * whereas cancelComment uses Gson to serialize its own signed envelope, RequstBean. Transport
 * errors go to the view's onError, except during a delete, which uses onErrorToast.
 */
package lqm.myproject.presenter.accretion;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.netease.nim.uikit.common.util.string.MD5;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CouseTypeBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.MyCommentContract;
import lqm.myproject.model.accretion.MyCommentModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyCommentPresenter extends MyCommentContract.Presenter {
    private MyCommentModel mModel;
    private MyCommentContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        this.mModel = (MyCommentModel) getModel();
        this.mView = (MyCommentContract.View) getView();
    }

    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
        super.onDestroy();
    }

    @Override
    public void getComment(String crowdType, String crowdId, String courseTypeId, String pageIndex, String pageSize) {
        ViseLog.e("获取评论");
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String,Object>();
        data.put("crowdType",crowdType);
        data.put("crowdId",crowdId);
        data.put("courseTypeId",courseTypeId);
        data.put("pageIndex",pageIndex);
        data.put("pageSize",pageSize);
        params.put("data",data);
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .getComment(getRequestBody(params))
                .subscribe(
                        new RxSubscriber<BaseRespose<CommentBean>>(getContext(), "正在加载...", false) {
                            @Override
                            protected void _onNext(BaseRespose<CommentBean> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.comment(baseRespose.getData());
                                } else {
                                    // A rejected reply still reaches the view as null, and the
                                    // server message is toasted.
                                    mView.comment(null);
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.onError(message);
                            }
                        }));
    }

    @Override
    public void cancelComment(String[] commentId) {
        ViseLog.e("获取评论");
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        // One millisecond timestamp acts as both the request id and part of the signed input. With
        // an id of 1000, the MD5 input is "User_Androidid=1000" followed by TagStatic.ECRET_KEY.
        long id = System.currentTimeMillis();
        String sign = MD5.getStringMD5("User_Android" + "id=" + id + TagStatic.ECRET_KEY);
        RequstBean bean = new RequstBean();
        bean.setId(id);
        bean.setCaller("User_Android");
        bean.setSign(sign);
        // Created through the bean because Data is an inner class of RequstBean.
        RequstBean.Data data= bean.new Data();
        data.setCommentId(commentId);
        bean.setData(data);
        Gson gson = new Gson();
        // Gson uses the field names, so the body has the form
        // {"id":...,"caller":"User_Android","sign":"...","data":{"commentId":[...]}}.
        String json = gson.toJson(bean);
        Log.e("tag",json);
        RequestBody body = RequestBody.create(JSON, json.toString());
        // The body is fully built before this guard; when there is no model it is simply dropped.
        if (Check.isNull(mModel)) return;
        getRxManage().add(mModel
                .cancelComment(body)
                .subscribe(
                        new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", true) {
                            @Override
                            protected void _onNext(BaseRespose<JSONObject> baseRespose) {
                                if (baseRespose.success()) {
                                    mView.cancelComment();
                                }
                                // The message is toasted on success and failure alike. Only a
                                // successful reply triggers the view's cancelComment.
                                Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.onErrorToast(message);
                            }
                        }));
    }

    /**
     * The signed request envelope for cancelComment. It has the same shape as the envelope in
     * MyBrowsePresenter, except that its payload holds comment ids.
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
         * Payload holding the ids of the comments to delete, written as a JSON array under
         * commentId.
         */
        class Data {
            String[] commentId;

            public String[] getCommentId() {
                return commentId;
            }

            public void setCommentId(String[] commentId) {
                this.commentId = commentId;
            }
        }
    }
    /**
     * Holds a commentId array with plain accessors. It has the same shape as RequstBean.Data but
     * sits outside the envelope.
     */
    class CommentId {
        String[] commentId;

        public String[] getCommentId() {
            return commentId;
        }

        public void setCommentId(String[] commentId) {
            this.commentId = commentId;
        }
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
                                if (baseRespose.success()) {
                                    mView.couseType(baseRespose.getData());
                                } else {
                                    mView.couseType(null);
                                    Toast.makeText(getContext(), baseRespose.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Unlike the course-type loaders in the other presenters, this one
                            // sends a transport error to the view's onError instead of passing
                            // null.
                            @Override
                            protected void _onError(String message) {
                                mView.onError(message);
                            }
                        }));
    }
}

/*
 * Loads an article's detail and its comments and sends collect, like and read actions for it,
 * passing results to DetailContract.View. Most public methods share one pattern: they put four
 * string arguments into a "data" map wrapped in an outer map and convert it with getRequestBody.
 * They then stop if the model is null, subscribe, and register the subscription with the Rx
 * manager. concat instead chains the detail request into the comment request, building both bodies
 * itself with org.json from rootJSONObject. mModel and mView are set in onStart and cleared in
 * onDestroy.
 */
package lqm.myproject.presenter.accretion;

import android.util.Log;
import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.ArticlesBean;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.contract.accretion.DetailContract;
import lqm.myproject.model.accretion.DetailModel;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class DetailPresenter extends DetailContract.Presenter {
    /**
     * Cast from getModel in onStart; every public request method except concat checks it for null
     * before subscribing.
     */
    private DetailModel mModel;
    private DetailContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (DetailModel) getModel();
        mView = (DetailContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取文章详情
     *
     * @param courseTypeId 分类ID
     * @param subjectId    主题ID
     * @param crowdType    人群类型
     * @param crowdId      人群ID
     */
    @Override
    public void getSubjectById(String courseTypeId, String subjectId, String crowdType, String crowdId) {
        ViseLog.e("获取详情");
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        // The request is {"data":{"courseTypeId":…,"subjectId":…,"crowdType":…,"crowdId":…}}; the
        // outer map holds only the data key.
        data.put("courseTypeId", courseTypeId);
        data.put("subjectId", subjectId);
        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);

        requestJson.put("data", data);

        // Runs after the map is built, so calls made before onStart or after onDestroy do the
        // mapping work but send nothing.
        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.getSubjectById(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<ArticlesBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<ArticlesBean> respose) {
                        // A failed response gives subjectById(null) plus a toast of the server
                        // message; a transport error gives subjectById(null) only.
                        if (respose.success())
                            mView.subjectById(respose.getData());
                        else {
                            mView.subjectById(null);
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.subjectById(null);
                    }
                }));
    }

    /**
     * Records a read of the subject with the same four fields as the collect and like requests;
     * neither the response nor an error is passed on to the view.
     */
    @Override
    public void addRead(String crowdType, String crowdId, String subjectType, String subjectId) {
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.addRead(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {

                    }
                }));
    }

    /**
     * 获取评论
     *
     * @param subjectType 主体类型
     * @param subjectId   主体ID
     * @param pageIndex   页索引
     * @param pageSize    页大小
     */
    @Override
    public void getComment(String subjectType, String subjectId, String pageIndex, String pageSize) {
        // Same request and callbacks as AllCommentPresenter.getComment: comment(data) on success,
        // comment(null) on a failed response or an error, with a toast only for a failed response.
        ViseLog.e("获取文章评论");
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.getComment(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<CommentBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<CommentBean> respose) {
                        if (respose.success())
                            mView.comment(respose.getData());
                        else {
                            mView.comment(null);
                            Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.comment(null);
                    }
                }));
    }

    /**
     * For example, ("1","7","2","42") sends
     * {"data":{"crowdType":"1","crowdId":"7","subjectType":"2","subjectId":"42"}}.
     */
    @Override
    public void addCollect(String crowdType, String crowdId, String subjectType, String subjectId) {
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.addCollect(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        // collect() is called only when the server reports success; a failed
                        // response and a transport error both end in collectFault().
                        if (respose.success())
                            mView.collect();
                        else
                            mView.collectFault();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.collectFault();
                    }
                }));
    }

    /**
     * Takes the same four fields as addCollect; success calls cancelCollect(), and a failed
     * response or a transport error calls cancelCollectFault().
     */
    @Override
    public void cancelCollect(String crowdType, String crowdId, String subjectType, String subjectId) {
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.cancelCollect(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        if (respose.success())
                            mView.cancelCollect();
                        else
                            mView.cancelCollectFault();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.cancelCollectFault();
                    }
                }));
    }

    /**
     * Same body as addCollect; success calls like(), and a failed response or a transport error
     * calls likeFault().
     */
    @Override
    public void addLike(String crowdType, String crowdId, String subjectType, String subjectId) {
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.addLike(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        if (respose.success())
                            mView.like();
                        else
                            mView.likeFault();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.likeFault();
                    }
                }));
    }

    /**
     * Same body as addLike; success calls cancelLike(), and a failed response or a transport error
     * calls cancelLikeFault().
     */
    @Override
    public void cancelLike(String crowdType, String crowdId, String subjectType, String subjectId) {
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);

        requestJson.put("data", data);

        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.cancelLike(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        if (respose.success())
                            mView.cancelLike();
                        else
                            mView.cancelLikeFault();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.cancelLikeFault();
                    }
                }));
    }

    /**
     * 两次网络请求
     */
    public void concat(String courseTypeId, String subjectId,
                       String crowdType, String crowdId,
                       String subjectType,
                       String pageIndex, String pageSize) {

        // Runs the detail request first. flatMap receives its response, passes the article to
        // subjectById only when success() is true, and then returns the comment request, so
        // comments are requested even when the detail response reports failure. If the detail
        // request itself errors, flatMap is never called and no comment request is made.
        getRxManage().add(getSubjectByIdObservable(courseTypeId, subjectId, crowdType, crowdId)
                .flatMap(new Func1<BaseRespose<ArticlesBean>, Observable<BaseRespose<CommentBean>>>() {
                    @Override
                    public Observable<BaseRespose<CommentBean>> call(BaseRespose<ArticlesBean> respose) {
                        if (respose.success()) {
                            Log.e("subjectById-------->", "");
                            mView.subjectById(respose.getData());
                        }
                        return getCommentObservable(subjectType, subjectId, pageIndex, pageSize);
                    }
                })
                .subscribe(new RxSubscriber<BaseRespose<CommentBean>>(getContext(), "正在加载...", true) {
                    @Override
                    protected void _onNext(BaseRespose<CommentBean> respose) {
                        // Only a successful comment response reaches the view, and a failed one
                        // produces no callback. This subscriber is created with true where the
                        // single-request methods pass false.
                        if (respose.success()) {
                            Log.e("comment-------->", "");
                            mView.comment(respose.getData());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error from either request ends the chain here and is reported once
                        // through onError, not through subjectById(null) or comment(null) as in
                        // the single calls.
                        Log.e("_onError-------->", "");
                        mView.onError(message);
                    }
                }));
    }

    private Observable<BaseRespose<ArticlesBean>> getSubjectByIdObservable(String courseTypeId, String subjectId,
                                                                           String crowdType, String crowdId) {
        // Builds the same detail body as getSubjectById, but with org.json. putOpt skips a key
        // whose value is null, so a null argument is left out of data rather than sent as null.
        JSONObject root = rootJSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.putOpt("courseTypeId", courseTypeId);
            dataJson.putOpt("subjectId", subjectId);
            dataJson.putOpt("crowdType", crowdType);
            dataJson.putOpt("crowdId", crowdId);
            root.putOpt("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is posted as UTF-8 JSON; a JSONException is only printed, and the body is then
        // built from whatever keys were added before it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                root.toString());
        return mModel.getSubjectById(body);
    }

    private Observable<BaseRespose<CommentBean>> getCommentObservable(String subjectType, String subjectId,
                                                                      String pageIndex, String pageSize) {
        // Comment counterpart of getSubjectByIdObservable, with the same putOpt null handling; its
        // data carries the four paging fields used by getComment.
        JSONObject root = rootJSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.putOpt("subjectType", subjectType);
            dataJson.putOpt("subjectId", subjectId);
            dataJson.putOpt("pageIndex", pageIndex);
            dataJson.putOpt("pageSize", pageSize);
            root.putOpt("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                root.toString());

        return mModel.getComment(body);
    }
}

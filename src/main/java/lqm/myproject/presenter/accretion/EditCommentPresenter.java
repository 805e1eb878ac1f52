/*
 * Posts a new comment on a subject. onStart caches the model and view, and onDestroy clears them.
 * addComment wraps five string fields under "data" and sends them through the model. On a reply it
 * shows the server message and calls View.addComment only when the server reports success.
 */
package lqm.myproject.presenter.accretion;

import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.contract.accretion.EditCommentContract;
import lqm.myproject.model.accretion.EditCommentModel;
import lqm.myproject.utils.Check;

import org.json.JSONObject;

/**
 * des:写评论
 */
public class EditCommentPresenter extends EditCommentContract.Presenter {
    private EditCommentModel mModel;
    private EditCommentContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (EditCommentModel) getModel();
        mView = (EditCommentContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 发表评论
     * @param crowdType 人群类型
     * @param crowdId 人群ID
     * @param subjectType 主体类型
     * @param subjectId 主体ID
     * @param comment 评论内容
     */
    @Override
    public void addComment(String crowdType, String crowdId,
                           String subjectType, String subjectId,
                           String comment) {

        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        // Besides the four identifying fields used by the like and collect requests, comment
        // carries the text itself, e.g.
        // {"data":{"crowdType":"1","crowdId":"7","subjectType":"2","subjectId":"42","comment":"Nice"}}.
        data.put("crowdType", crowdType);
        data.put("crowdId", crowdId);
        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);
        data.put("comment", comment);

        requestJson.put("data", data);

        // Returns before subscribing when the presenter has not started or has been destroyed, so
        // nothing is posted.
        if (Check.isNull(mModel))return;

        // The response type is a plain JSONObject because only success() and the message are read
        // from it; the subscriber is created with the submitting text and true.
        getRxManage().add(mModel.addComment(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<JSONObject>>(getContext(), "正在提交...", true) {
                    @Override
                    protected void _onNext(BaseRespose<JSONObject> respose) {
                        // The message is shown either way; only a stored comment reaches the view.
                        Toast.makeText(getContext(), respose.getMessage(), Toast.LENGTH_SHORT).show();
                        if (respose.success())
                            mView.addComment();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}

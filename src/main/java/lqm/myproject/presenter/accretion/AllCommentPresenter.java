/*
 * Fetches one page of comments for a subject and hands the result to the view. onStart caches the
 * model and view from the base presenter, and onDestroy clears them. getComment builds a {"data":
 * {...}} map and turns it into a request body. It then registers the subscription with the
 * presenter's Rx manager and reports every outcome through View.comment.
 */
package lqm.myproject.presenter.accretion;

import android.widget.Toast;

import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxSubscriber;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.contract.accretion.AllCommentContract;
import lqm.myproject.model.accretion.AllCommentModel;
import lqm.myproject.utils.Check;

/**
 * des:展示所有评论
 */
public class AllCommentPresenter extends AllCommentContract.Presenter {
    /**
     * Set in onStart and cleared in onDestroy; while it is null, getComment returns before any
     * request is made.
     */
    private AllCommentModel mModel;
    private AllCommentContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mModel = (AllCommentModel) getModel();
        mView = (AllCommentContract.View) getView();
    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
        super.onDestroy();
    }

    /**
     * 获取文章评论
     *
     * @param subjectType 主体类型
     * @param subjectId   主体ID
     * @param pageIndex   页索引
     * @param pageSize    页大小
     */
    @Override
    public void getComment(String subjectType, String subjectId, String pageIndex, String pageSize) {
        ViseLog.e("获取文章评论");
        // For example, getComment("1","42","1","10") gives
        // {"data":{"subjectType":"1","subjectId":"42","pageIndex":"1","pageSize":"10"}}; all four
        // values stay strings.
        Map<String, Object> requestJson = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        data.put("subjectType", subjectType);
        data.put("subjectId", subjectId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);

        requestJson.put("data", data);

        // The map is already built when this runs, so a call made before onStart or after
        // onDestroy does the mapping work but sends nothing.
        if (Check.isNull(mModel)) return;

        getRxManage().add(mModel.getComment(getRequestBody(requestJson))
                .subscribe(new RxSubscriber<BaseRespose<CommentBean>>(getContext(), "正在加载...", false) {
                    @Override
                    protected void _onNext(BaseRespose<CommentBean> respose) {
                        // A failed server response still calls comment(null) and then shows the
                        // server's message, so the view gets a callback in every case; a transport
                        // error in _onError calls comment(null) with no toast.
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
}

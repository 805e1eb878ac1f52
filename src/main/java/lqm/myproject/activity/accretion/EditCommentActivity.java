/*
 * Collects a comment for a subject passed in the launching intent and sends it through the
 * presenter. initView reads subjectType and subjectId from the extras, then focuses the text box
 * and keeps the soft keyboard up. commentSumit checks the network and the text, picks the poster's
 * id and type, and calls addComment on the presenter. The View callback addComment then posts an
 * EventBus event and closes the screen.
 */
package lqm.myproject.activity.accretion;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.R;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.EditCommentContract;
import lqm.myproject.model.accretion.EditCommentModel;
import lqm.myproject.presenter.accretion.EditCommentPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

import org.greenrobot.eventbus.EventBus;

public class EditCommentActivity extends BaseActivity<EditCommentPresenter,EditCommentModel> implements EditCommentContract.View {

    @Bind(R.id.et_editcomment)
    EditText etEditcomment;
    private String subjectType;
    private String subjectId;

    /**
     * Requires the launching intent to carry extras holding both keys; without any extras, bundle
     * is null here.
     */
    private void getIntentMsg(){
        Bundle bundle=getIntent().getExtras();
        subjectType=bundle.getString("subjectType");
        subjectId=bundle.getString("subjectId");
    }

    @Override
    protected void initView() {
        getIntentMsg();
        etEditcomment.setFocusable(true);
        etEditcomment.setFocusableInTouchMode(true);
        etEditcomment.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @OnClick(R.id.tv_editcomment_cancel)
    public void commentCancel(){
        finish();
    }
    @OnClick(R.id.tv_editcomment_ok)
    public void commentSumit(){
        if(!Network.isConnected(this)){
            showToastWithImg(getText(R.string.net_error).toString(),R.mipmap.network_err);
            return;
        }
        if(Check.isEmpty(etEditcomment.getText().toString())){
            showToastWithImg("评论内容为空",0);
            return;
        }
        String userId;
        String userType;
        // A signed-in user is sent with type "1" and their own id; otherwise the visitor record is
        // used with type "2".
        if(!Check.isNull(TagStatic.userInfo)){
            userId=TagStatic.userInfo.getId();
            userType="1";
        }else {
            userId=TagStatic.visitorBean.getId();
            userType="2";
        }
        mPresenter.addComment(userType,userId,subjectType,subjectId,etEditcomment.getText().toString());
    }

    @Override
    public void addComment() {
        // Posts the plain string "setCommentCount" so any subscriber to that string event can
        // refresh its count before this screen closes.
        EventBus.getDefault().post("setCommentCount");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editcomment;
    }
}

/*
 * Runs the first guide step. It shows the host activity's default property name read-only and asks
 * for the user's name. A non-empty name is sent through the presenter's updateOwnerMsg together
 * with the stored user id. On success, the string "twoFragment" is posted on the default EventBus.
 * Errors are turned into a toast chosen by the error code.
 */
package lqm.myproject.fragment;

import com.garlario.android.library.baserx.ExceptionCode;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.commonutils.NetWorkUtils;

import lqm.myproject.R;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.bean.accretion.BaseInfoBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.BaseInfoContract;
import lqm.myproject.model.BaseInfoModel;
import lqm.myproject.presenter.BaseInfoPresenter;
import lqm.myproject.utils.Check;

import org.greenrobot.eventbus.EventBus;

public class FirstStepFragment extends BaseFragment<BaseInfoPresenter, BaseInfoModel> implements BaseInfoContract.View {

    @Bind(R.id.edt_property_name)
    EditText edtPropertyName;//物业名称
    @Bind(R.id.edt_name)
    EditText edtName;//姓名
    @Bind(R.id.tv_next_btn)
    TextView tvNextBtn;

    @Override
    protected void initView() {
        // Casts the context to FirstGuideActivity, so this fragment must be hosted there.
        edtPropertyName.setText(((FirstGuideActivity) getContext()).defaultProperty);
        edtPropertyName.setEnabled(false);
    }

    @OnClick(R.id.tv_next_btn)
    public void onNext() {
        if (Check.isEmpty(edtName.getText().toString())) {
            showShortToast("请填写您的姓名");
            return;
        }
        //提交个人信息
        commitBaseInfo(edtName.getText().toString());
    }

    private void commitBaseInfo(String name) {
        if (!NetWorkUtils.isNetConnected(getContext())) {
            showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
            return;
        }
        // If there is no stored user info, nothing is sent and no message is shown.
        if (!Check.isNull(TagStatic.userInfo)) {
            // Only the name and the user id are filled. The other two arguments go out as empty
            // strings.
            mPresenter.updateOwnerMsg(name, "", TagStatic.userInfo.getId(), "");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_first_step;
    }

    @Override
    public void ownerMsg(BaseInfoBean result) {

    }

    @Override
    public void updateOwnerMsg(Object result) {
        EventBus.getDefault().post("twoFragment");
    }

    @Override
    public void onError(String msg) {
        String errStr;
        // This calls equals on msg, so msg must not be null. Any code other than the first two
        // falls back to the same timeout text as ERR_TIME_OUT.
        if (msg.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            errStr = "暂无网络";
        } else if (msg.equals(ExceptionCode.ERR_SERVICE)) {
            errStr = "服务器出错";
        } else if (msg.equals(ExceptionCode.ERR_TIME_OUT)) {
            errStr = "网络超时";
        } else {
            errStr = "网络超时";
        }
        showToastWithImg(errStr, R.mipmap.network_err);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

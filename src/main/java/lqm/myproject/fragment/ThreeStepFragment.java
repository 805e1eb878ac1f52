package lqm.myproject.fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseFragment;

import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;

/**
 * 首次登录引导 第三步：完成引导，进入首页
 */
public class ThreeStepFragment extends BaseFragment {

    /**
     * Nothing to set up; the only view is the finish button, bound by the generated ViewBinder.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_three_step;
    }

    //进入首页
    @OnClick(R.id.tv_finish_btn)
    public void onFinish() {
        startActivity(MainActivity.class);
        // The guide swallows the back key, so this is its only way out.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made for the click handler.
        ButterKnife.unbind(this);
    }
}

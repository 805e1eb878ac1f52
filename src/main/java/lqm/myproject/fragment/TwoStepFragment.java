package lqm.myproject.fragment;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseFragment;

import lqm.myproject.R;
import lqm.myproject.activity.FaceDetectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次登录引导 第二步：人脸录入(可跳过)
 */
public class TwoStepFragment extends BaseFragment {

    /**
     * FaceDetectorActivity answers with this result code, and the "isFaceEntering" extra tells
     * whether the upload succeeded.
     */
    private static final int FACE_RESULT_CODE = 10000;
    private static final int FACE_REQUEST_CODE = 1000;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_two_step;
    }

    //开始录入人脸
    @OnClick(R.id.tv_face_btn)
    public void onFace() {
        startActivityForResult(FaceDetectorActivity.class, FACE_REQUEST_CODE);
    }

    //跳过
    @OnClick(R.id.tv_skip_btn)
    public void onSkip() {
        nextStep();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful upload moves on; after a failure the user can try again or skip.
        if (requestCode == FACE_REQUEST_CODE && resultCode == FACE_RESULT_CODE
                && data != null && data.getBooleanExtra("isFaceEntering", false)) {
            nextStep();
        }
    }

    private void nextStep() {
        // FirstGuideActivity swaps in the third step on this exact text.
        EventBus.getDefault().post("threeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

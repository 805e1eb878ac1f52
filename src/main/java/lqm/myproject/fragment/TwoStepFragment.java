/*
 * Second step of the first-login guide, where the user either records a face or skips. Recording
 * checks the camera permission, asks for it when missing, and then, granted or not, opens
 * FaceDetectorActivity for a result. A skip, or a result that reports a successful upload, posts
 * "threeFragment" on EventBus to move the guide on.
 */
package lqm.myproject.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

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
    /**
     * Lets onActivityResult() recognise the answer from the face capture screen.
     */
    private static final int FACE_REQUEST_CODE = 1000;
    /**
     * Lets onRequestPermissionsResult() recognise the answer to the camera request.
     */
    private static final int CAMERA_PERMISSION_CODE = 1001;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_two_step;
    }

    //开始录入人脸：引导在首页之前，相机权限还没有申请过，先申请
    @OnClick(R.id.tv_face_btn)
    public void onFace() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera_rationale), CAMERA_PERMISSION_CODE);
            return;
        }
        // With the permission already held, capture opens at once with no prompt.
        startActivityForResult(FaceDetectorActivity.class, FACE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 拒绝时也进入采集界面，由它提示权限被拒绝
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // grantResults is not read, so both outcomes reach this line the same way.
            startActivityForResult(FaceDetectorActivity.class, FACE_REQUEST_CODE);
        }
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

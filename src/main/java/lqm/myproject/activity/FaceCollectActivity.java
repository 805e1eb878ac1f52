/*
 * Shows the entry screen for face capture, with one of two layouts chosen from the
 * AuthenticationBean passed in the intent. With no face update time it shows the first-time
 * collect layout; otherwise it shows the recollect layout with the stored face photo and its date.
 * getLayoutId makes the choice and records it in isEntering, and initView reads that flag to look
 * up only the views that layout has. Both start buttons go through onClick to
 * FaceDetectorActivity, and back finishes the screen through AppManager.
 */
package lqm.myproject.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nim.uikit.NimUIKit;
import com.squareup.picasso.Picasso;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.AuthenticationBean;
import lqm.myproject.utils.Check;
import lqm.myproject.widget.HeadImageView;

/**
 * des:人脸识别activity
 */

public class FaceCollectActivity extends BaseActivity implements View.OnClickListener {

    Button faceCollectBtnStart;
    TextView returnLeft;
    private AuthenticationBean authentication;
    Button faceReCollectBtnStart;
    private TextView tv_face_date;
    private HeadImageView iv_photo;
    /**
     * True when the bean has a face update time. It is set in getLayoutId and read by initView, so
     * getLayoutId must run first.
     */
    private boolean isEntering;

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        // The launching intent must carry extras, since a null bundle fails here. A missing bean
        // or an empty update time selects the first-time layout.
        Bundle bundle = getIntent().getExtras();
        authentication = (AuthenticationBean) bundle.getSerializable("authentication");
        if (Check.isNull(authentication)||Check.isEmpty(authentication.getFaceUpdateTime())) {//没有进入过人脸界面
            isEntering = false;
            return R.layout.activity_face_collect;
        } else {//进入过人脸界面
            isEntering = true;
            return R.layout.activity_face_recollect;
        }
    }



    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        if (isEntering) {
            faceReCollectBtnStart = (Button) findViewById(R.id.face_recollect_btn_start);
            iv_photo = (HeadImageView) findViewById(R.id.iv_photo);
            iv_photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tv_face_date = (TextView)findViewById(R.id.tv_face_date);
            String faceUpdateTime = authentication.getFaceUpdateTime();
            tv_face_date.setText(faceUpdateTime);
            faceReCollectBtnStart.setOnClickListener(this);
            Log.e("tag","人脸url--->"+HostType.INAGES+SPUtils.getSharedStringData(FaceCollectActivity.this,"faceUrl"));
            // The image URL is HostType.INAGES followed by the faceUrl value that
            // FaceDetectorActivity saves after a successful upload. The default icon shows while
            // loading and when loading fails.
            Picasso.with(this)
                    .load(HostType.INAGES+SPUtils.getSharedStringData(FaceCollectActivity.this,"faceUrl"))
                    .placeholder(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                    .error(NimUIKit.getUserInfoProvider().getDefaultIconResId())
                    .into(iv_photo);
        }else{
            faceCollectBtnStart = (Button) findViewById(R.id.face_collect_btn_start);
            faceCollectBtnStart.setOnClickListener(this);
        }
        // This is the return_left_icon view and only gets the icon typeface; the back click is
        // bound on return_left by the view binder.
        returnLeft = (TextView) findViewById(R.id.return_left_icon);
        returnLeft.setTypeface(App.getIconTypeFace());
    }

    /**
     * 开始采集
     */
    private void goToStartFaceCollect() {
        startActivity(FaceDetectorActivity.class);
    }


    @OnClick(R.id.return_left)
    public void back(){
        AppManager.getAppManager().finishActivity();
    }


    @Override
    public void onClick(View v) {

        // Both start buttons open the detector, so a first capture and a repeat capture follow the
        // same flow.
        switch (v.getId()) {
            case R.id.face_collect_btn_start:
                goToStartFaceCollect();
                break;
            case R.id.face_recollect_btn_start:
                goToStartFaceCollect();
                break;
            default:
                break;
        }
    }
}

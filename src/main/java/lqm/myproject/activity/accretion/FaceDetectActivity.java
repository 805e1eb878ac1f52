/*
 * Shows a camera surface with a pulsing effect label and a back control. initView hides the title,
 * sets the icon font on the back icon and starts an endless scale animation on tvEffect, which
 * onDestroy cancels.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.widget.CameraSurfaceView;

public class FaceDetectActivity extends BaseActivity {

    @Bind(R.id.return_left_icon)
    TextView returnLeftIcon;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.sfv_surfaceView)
    CameraSurfaceView sfvSurfaceView;
    @Bind(R.id.tv_effect)
    TextView tvEffect;

    private AnimatorSet heartBeatSet;


    @Override
    protected void initView() {
        titleText.setVisibility(View.GONE);
        returnLeftIcon.setTypeface(App.getIconTypeFace());
        heartBeatAni();
    }

    private void heartBeatAni() {
        // Both axes go from 1.2 to 0.8 in step, each cycle lasting the 1000 ms set on the whole
        // AnimatorSet; a repeat count of -1 repeats forever, so the animation does not end by
        // itself.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tvEffect, "scaleX", 1.2f, 0.8f);
        objectAnimator1.setRepeatCount(-1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tvEffect, "scaleY", 1.2f, 0.8f);
        objectAnimator2.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator1).with(objectAnimator2);
        set.setDuration(1000);
        set.start();
        heartBeatSet = set;
    }

    @Override
    protected void onDestroy() {
        // Cancelling is needed because the infinite animators would otherwise keep running against
        // tvEffect after the screen is gone.
        if (heartBeatSet != null) {
            heartBeatSet.cancel();
            heartBeatSet = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @OnClick(R.id.return_left)
    public void onViewClicked() {
        AppManager.getAppManager().finishActivity();
    }
}

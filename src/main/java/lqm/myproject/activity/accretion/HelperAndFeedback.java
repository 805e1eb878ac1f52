/*
 * A menu screen with two rows: one opens HelperActivity and the other opens FeedBackActivity,
 * while the header's back control closes the screen. initView puts the icon font on the three icon
 * TextViews and writes the title.
 */
package lqm.myproject.activity.accretion;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;

public class HelperAndFeedback extends BaseActivity{

    @Bind(R.id.return_left_icon)
    TextView returnLeftIcon;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_question_right_icon)
    TextView tvQuestionRightIcon;
    @Bind(R.id.tv_feedback_right_icon)
    TextView tvFeedbackRightIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper_feedback;
    }

    @Override
    protected void initView() {
        // These TextViews hold glyph characters that only render correctly in the typeface from
        // App.getIconTypeFace.
        returnLeftIcon.setTypeface(App.getIconTypeFace());
        tvQuestionRightIcon.setTypeface(App.getIconTypeFace());
        tvFeedbackRightIcon.setTypeface(App.getIconTypeFace());
        titleText.setText("帮助与反馈");
    }

    @OnClick(R.id.rl_question)
    public void toQuestion(){
        startActivity(HelperActivity.class);
    }

    @OnClick(R.id.rl_feedback_layout)
    public void toFeedback(){
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.return_left)
    public void back(){
        finish();
    }
}

/*
 * Connects the help-and-feedback layout to HelperAndFeedback: bind looks up each required view in
 * the source, stores four TextViews in the target's fields, and attaches click listeners that
 * forward to toQuestion, toFeedback and back. unbind clears only the stored fields, so the
 * listeners stay on the views. bind must run after the layout is in place, because a missing id
 * makes findRequiredView fail.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class HelperAndFeedback$$ViewBinder<T extends HelperAndFeedback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message ButterKnife raises when the id is absent
    // or castView finds the wrong view type.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeftIcon'");
    target.returnLeftIcon = finder.castView(view, R.id.return_left_icon, "field 'returnLeftIcon'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_question_right_icon, "field 'tvQuestionRightIcon'");
    target.tvQuestionRightIcon = finder.castView(view, R.id.tv_question_right_icon, "field 'tvQuestionRightIcon'");
    view = finder.findRequiredView(source, R.id.tv_feedback_right_icon, "field 'tvFeedbackRightIcon'");
    target.tvFeedbackRightIcon = finder.castView(view, R.id.tv_feedback_right_icon, "field 'tvFeedbackRightIcon'");
    view = finder.findRequiredView(source, R.id.rl_question, "method 'toQuestion'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts the question screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toQuestion();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback_layout, "method 'toFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeftIcon = null;
    target.titleText = null;
    target.tvQuestionRightIcon = null;
    target.tvFeedbackRightIcon = null;
  }
}

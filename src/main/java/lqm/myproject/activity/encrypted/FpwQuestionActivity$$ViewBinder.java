/*
 * Connects FpwQuestionActivity's view fields to the widgets of its inflated layout and routes
 * their clicks back into it. bind looks up each required id in the source through the Finder,
 * casts the view to the field's type and assigns it to the target. The return button, the three
 * question selectors and the next button also get a debouncing click listener. Each listener
 * forwards to the target's single onViewClicked handler, which tells the views apart by id. unbind
 * clears every field that bind set, so bind must run before any of those fields is read.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class FpwQuestionActivity$$ViewBinder<T extends lqm.myproject.activity.encrypted.FpwQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_fpw_question_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = (InputMethodRelativeLayout) finder.castView(view, R.id.ac_fpw_question_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = (TextView) finder.castView(view, R.id.ac_fpw_question_return, "field 'tvReturn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A quick double tap on return or next therefore reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_question_tv_mb1_1, "field 'tvQuestion1'");
    target.tvQuestion1 = (TextView) finder.castView(view, R.id.ac_fpw_question_tv_mb1_1, "field 'tvQuestion1'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_tv_mb2_1, "field 'tvQuestion2'");
    target.tvQuestion2 = (TextView) finder.castView(view, R.id.ac_fpw_question_tv_mb2_1, "field 'tvQuestion2'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_tv_mb3_1, "field 'tvQuestion3'");
    target.tvQuestion3 = (TextView) finder.castView(view, R.id.ac_fpw_question_tv_mb3_1, "field 'tvQuestion3'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_rl_mb1_3, "field 'rlQuestionSelect1' and method 'onViewClicked'");
    target.rlQuestionSelect1 = (RelativeLayout) finder.castView(view, R.id.ac_fpw_question_rl_mb1_3, "field 'rlQuestionSelect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_question_rl_mb2_3, "field 'rlQuestionSelect2' and method 'onViewClicked'");
    target.rlQuestionSelect2 = (RelativeLayout) finder.castView(view, R.id.ac_fpw_question_rl_mb2_3, "field 'rlQuestionSelect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_question_rl_mb3_3, "field 'rlQuestionSelect3' and method 'onViewClicked'");
    target.rlQuestionSelect3 = (RelativeLayout) finder.castView(view, R.id.ac_fpw_question_rl_mb3_3, "field 'rlQuestionSelect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_question_et_answer_1, "field 'etAnswer1'");
    target.etAnswer1 = (EditText) finder.castView(view, R.id.ac_fpw_question_et_answer_1, "field 'etAnswer1'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_et_answer_2, "field 'etAnswer2'");
    target.etAnswer2 = (EditText) finder.castView(view, R.id.ac_fpw_question_et_answer_2, "field 'etAnswer2'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_et_answer_3, "field 'etAnswer3'");
    target.etAnswer3 = (EditText) finder.castView(view, R.id.ac_fpw_question_et_answer_3, "field 'etAnswer3'");
    view = finder.findRequiredView(source, R.id.ac_fpw_question_line_1, "field 'line1'");
    // No castView is needed for the three divider lines because their fields are typed as View,
    // which every found view already is.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.ac_fpw_question_line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.ac_fpw_question_line_3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.ac_fpw_question_tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = (TextView) finder.castView(view, R.id.ac_fpw_question_tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvQuestion1 = null;
    target.tvQuestion2 = null;
    target.tvQuestion3 = null;
    target.rlQuestionSelect1 = null;
    target.rlQuestionSelect2 = null;
    target.rlQuestionSelect3 = null;
    target.etAnswer1 = null;
    target.etAnswer2 = null;
    target.etAnswer3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tvNext = null;
  }
}

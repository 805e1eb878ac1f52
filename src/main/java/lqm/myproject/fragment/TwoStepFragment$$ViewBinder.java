/*
 * Wires the two buttons of TwoStepFragment, tv_face_btn to onFace() and tv_skip_btn to onSkip().
 * Each is found as a required view and given a debouncing click listener, so rapid repeat taps do
 * not call the target twice.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class TwoStepFragment$$ViewBinder<T extends TwoStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_face_btn, "method 'onFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip_btn, "method 'onSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}

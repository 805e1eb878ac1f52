/*
 * Binds the finish button of ThreeStepFragment: it finds tv_finish_btn as a required view and
 * sends its clicks to onFinish() through a debouncing listener that drops rapid repeat taps.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ThreeStepFragment$$ViewBinder<T extends ThreeStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish_btn, "method 'onFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}

/*
 * Binds a FaceCollectActivity to its views: it looks up the required return_left view and gives it
 * a debounced click listener that calls back() on the target. unbind has nothing to clear because
 * bind assigns no fields.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class FaceCollectActivity$$ViewBinder<T extends FaceCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

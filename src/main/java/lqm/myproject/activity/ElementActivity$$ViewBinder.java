/*
 * Binds ElementActivity's title views and RecyclerView into its fields and routes clicks on one
 * more view to onViewClicked through a debounced listener. Every lookup is required, so binding
 * fails if the layout lacks any of these ids. unbind clears the three fields but leaves the
 * listener attached.
 */
package lqm.myproject.activity;

import android.view.View;

import lqm.myproject.R;

public class ElementActivity$$ViewBinder<T extends lqm.myproject.activity.ElementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // This view is looked up only to attach the listener and is never stored.
    view = finder.findRequiredView(source, 2131297369, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.recyclerview = null;
  }
}

/*
 * Generated ButterKnife binder for ApartmentActivity. bind looks up each required view in source,
 * casts it into the matching activity field, and attaches a debounced click handler to the
 * return_left view. unbind clears the three fields afterwards.
 */
package lqm.myproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ApartmentActivity$$ViewBinder<T extends lqm.myproject.activity.ApartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The click target uses the id return_left, which differs from the return_left_icon view
    // stored in returnLeft, so it needs its own required lookup.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.recyclerview = null;
  }
}

/*
 * Connects SimpleCardFragment's refresh layout, list and date label fields to views in its layout,
 * and routes clicks on date_icon to dateIcon. The date_icon view only gets a listener and is never
 * stored in a field, so unbind clears just the three fields.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class SimpleCardFragment$$ViewBinder<T extends SimpleCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id refreshLayout is stored in the home_refreshlayout field; a missing id fails
    // with this description.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'home_refreshlayout'");
    target.home_refreshlayout = finder.castView(view, R.id.refreshLayout, "field 'home_refreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.date_icon, "method 'dateIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.dateIcon();
      }
    });
  }

  @Override public void unbind(T target) {
    target.home_refreshlayout = null;
    target.recyclerview = null;
    target.date = null;
  }
}

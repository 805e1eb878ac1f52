/*
 * Wires the payment result screen. bind finds the icon, title, parking-lot and result-title
 * TextViews by id in source and stores each one in the target's field. It routes debounced taps on
 * backout to the target's backout method, and unbind clears the four fields.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class PayResultsActivity$$ViewBinder<T extends PayResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the layout, and the quoted text names the field
    // or method that needed it.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title_city, "field 'title_city'");
    target.title_city = finder.castView(view, R.id.title_city, "field 'title_city'");
    view = finder.findRequiredView(source, R.id.parking_lot, "field 'parking_lot'");
    target.parking_lot = finder.castView(view, R.id.parking_lot, "field 'parking_lot'");
    view = finder.findRequiredView(source, R.id.pay_results_title, "field 'pay_results_title'");
    target.pay_results_title = finder.castView(view, R.id.pay_results_title, "field 'pay_results_title'");
    view = finder.findRequiredView(source, R.id.backout, "method 'backout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backout();
      }
    });
  }

  /**
   * Only the fields are cleared; the backout listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title_city = null;
    target.parking_lot = null;
    target.pay_results_title = null;
  }
}

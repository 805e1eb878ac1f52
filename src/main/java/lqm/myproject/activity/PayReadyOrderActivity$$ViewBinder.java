/*
 * Wires the order-confirmation screen. bind looks up each view by id in source and casts it into
 * the matching TextView field of the target. It also attaches debounced click listeners that
 * forward taps to the target's confirmPayOrder and backout methods. unbind clears the four fields
 * again.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class PayReadyOrderActivity$$ViewBinder<T extends PayReadyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its error uses the quoted text
    // to name the field or method that needed the view, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_city, "field 'title_city'");
    target.title_city = finder.castView(view, R.id.title_city, "field 'title_city'");
    view = finder.findRequiredView(source, R.id.parking_lot, "field 'parking_lot'");
    target.parking_lot = finder.castView(view, R.id.parking_lot, "field 'parking_lot'");
    view = finder.findRequiredView(source, R.id.car_number, "field 'car_number'");
    target.car_number = finder.castView(view, R.id.car_number, "field 'car_number'");
    view = finder.findRequiredView(source, R.id.Pay_the_amount, "field 'Pay_the_amount'");
    target.Pay_the_amount = finder.castView(view, R.id.Pay_the_amount, "field 'Pay_the_amount'");
    view = finder.findRequiredView(source, R.id.payl, "method 'confirmPayOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmPayOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.backout, "method 'backout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backout();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title_city = null;
    target.parking_lot = null;
    target.car_number = null;
    target.Pay_the_amount = null;
  }
}

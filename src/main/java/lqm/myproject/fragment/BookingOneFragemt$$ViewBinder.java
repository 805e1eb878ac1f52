/*
 * ButterKnife view binder for BookingOneFragemt. bind finds each required view in the source by
 * its id, casts it into the fragment's matching field, and attaches debounced click listeners that
 * call selectTime and onNext. unbind only nulls the fields. bind must run before the fragment
 * touches any of these fields, and the fragment calls ButterKnife.unbind from onDestroyView.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class BookingOneFragemt$$ViewBinder<T extends BookingOneFragemt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_visitor_name, "field 'etVisitorName'");
    target.etVisitorName = finder.castView(view, R.id.et_visitor_name, "field 'etVisitorName'");
    view = finder.findRequiredView(source, R.id.et_visitor_mobile, "field 'etVisitorMobile'");
    target.etVisitorMobile = finder.castView(view, R.id.et_visitor_mobile, "field 'etVisitorMobile'");
    view = finder.findRequiredView(source, R.id.cb_is_drive, "field 'cbIsDrive'");
    target.cbIsDrive = finder.castView(view, R.id.cb_is_drive, "field 'cbIsDrive'");
    view = finder.findRequiredView(source, R.id.ll_car_layout, "field 'llCarLayout'");
    target.llCarLayout = finder.castView(view, R.id.ll_car_layout, "field 'llCarLayout'");
    view = finder.findRequiredView(source, R.id.et_car_no, "field 'etCarNo'");
    target.etCarNo = finder.castView(view, R.id.et_car_no, "field 'etCarNo'");
    view = finder.findRequiredView(source, R.id.tv_visit_date, "field 'tvVisitDate' and method 'selectTime'");
    target.tvVisitDate = finder.castView(view, R.id.tv_visit_date, "field 'tvVisitDate'");
    // The visit date view is both a field and a click target. The debouncing listener drops repeat
    // clicks that arrive while one is still being handled, so the picker opens once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.et_reservations, "field 'etReservations'");
    target.etReservations = finder.castView(view, R.id.et_reservations, "field 'etReservations'");
    // The next button gets only a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_next_btn, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  /**
   * Listeners stay on the views, and only the fragment's references are cleared, so any access
   * after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.etVisitorName = null;
    target.etVisitorMobile = null;
    target.cbIsDrive = null;
    target.llCarLayout = null;
    target.etCarNo = null;
    target.tvVisitDate = null;
    target.etReservations = null;
  }
}

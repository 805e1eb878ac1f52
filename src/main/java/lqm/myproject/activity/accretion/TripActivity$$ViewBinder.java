/*
 * Connects TripActivity's bound fields and click handlers to views in the given source for
 * ButterKnife. bind looks up each required view by id, casts it into the matching field, and
 * attaches debounced click listeners that call selectTime, commitTask and back; unbind only clears
 * the nine field references.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class TripActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.TripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the source,
    // so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.et_trip_name, "field 'etTripName'");
    target.etTripName = finder.castView(view, R.id.et_trip_name, "field 'etTripName'");
    view = finder.findRequiredView(source, R.id.et_trip_mobile, "field 'etTripMobile'");
    target.etTripMobile = finder.castView(view, R.id.et_trip_mobile, "field 'etTripMobile'");
    view = finder.findRequiredView(source, R.id.ll_mobile_number, "field 'llMobileNumber'");
    target.llMobileNumber = finder.castView(view, R.id.ll_mobile_number, "field 'llMobileNumber'");
    // tv_trip_date is both a field and a click target, so the same view is cast into tvTripDate
    // and also gets the listener that opens the date picker.
    view = finder.findRequiredView(source, R.id.tv_trip_date, "field 'tvTripDate' and method 'selectTime'");
    target.tvTripDate = finder.castView(view, R.id.tv_trip_date, "field 'tvTripDate'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap triggers the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.et_trip_reasons, "field 'etTripReasons'");
    target.etTripReasons = finder.castView(view, R.id.et_trip_reasons, "field 'etTripReasons'");
    view = finder.findRequiredView(source, R.id.ll_content_layout, "field 'llContentLayout'");
    target.llContentLayout = finder.castView(view, R.id.ll_content_layout, "field 'llContentLayout'");
    // The field is bound to return_left_icon, while the back click is attached below to the
    // separate return_left view.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // The commit button gets no field; the activity reaches it only through this listener.
    view = finder.findRequiredView(source, R.id.tv_trip_commit_btn, "method 'commitTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitTask();
      }
    });
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's references are set to null.
    target.headImg = null;
    target.etTripName = null;
    target.etTripMobile = null;
    target.llMobileNumber = null;
    target.tvTripDate = null;
    target.etTripReasons = null;
    target.llContentLayout = null;
    target.returnLeft = null;
    target.titleText = null;
  }
}

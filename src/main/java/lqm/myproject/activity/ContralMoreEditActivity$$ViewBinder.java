/*
 * Connects ContralMoreEditActivity's view fields to its inflated layout and routes three clicks to
 * its onViewClicked handler. bind looks up each view by resource id in source, casts it to the
 * field's declared type and stores it on the target. unbind clears those fields again. The ids
 * used here match the activity's @Bind and @OnClick declarations.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.MyGridView;

/**
 * T is bounded by the activity, so bind and unbind can write its package-visible fields directly.
 */
public class ContralMoreEditActivity$$ViewBinder<T extends ContralMoreEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails with its description
    // string when the id is absent from source, so every listed view must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced. It passes the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle_text, "field 'titleMiddleText'");
    target.titleMiddleText = finder.castView(view, R.id.title_middle_text, "field 'titleMiddleText'");
    view = finder.findRequiredView(source, R.id.btn_text, "field 'btnText'");
    target.btnText = finder.castView(view, R.id.btn_text, "field 'btnText'");
    view = finder.findRequiredView(source, R.id.btn_complete_text, "field 'btnCompleteText' and method 'onViewClicked'");
    target.btnCompleteText = finder.castView(view, R.id.btn_complete_text, "field 'btnCompleteText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_common_door, "field 'gvCommonDoor'");
    target.gvCommonDoor = finder.castView(view, R.id.gv_common_door, "field 'gvCommonDoor'");
    view = finder.findRequiredView(source, R.id.ll_common_door, "field 'llCommonDoor'");
    target.llCommonDoor = finder.castView(view, R.id.ll_common_door, "field 'llCommonDoor'");
    view = finder.findRequiredView(source, R.id.gv_person_door, "field 'gvPersonDoor'");
    target.gvPersonDoor = finder.castView(view, R.id.gv_person_door, "field 'gvPersonDoor'");
    view = finder.findRequiredView(source, R.id.ll_person_door, "field 'llPersonDoor'");
    target.llPersonDoor = finder.castView(view, R.id.ll_person_door, "field 'llPersonDoor'");
    view = finder.findRequiredView(source, R.id.gv_car_door, "field 'gvCarDoor'");
    target.gvCarDoor = finder.castView(view, R.id.gv_car_door, "field 'gvCarDoor'");
    view = finder.findRequiredView(source, R.id.ll_car_door, "field 'llCarDoor'");
    target.llCarDoor = finder.castView(view, R.id.ll_car_door, "field 'llCarDoor'");
    view = finder.findRequiredView(source, R.id.gv_bicycle_door, "field 'gvBicycleDoor'");
    target.gvBicycleDoor = finder.castView(view, R.id.gv_bicycle_door, "field 'gvBicycleDoor'");
    view = finder.findRequiredView(source, R.id.ll_bicycle_door, "field 'llBicycleDoor'");
    target.llBicycleDoor = finder.castView(view, R.id.ll_bicycle_door, "field 'llBicycleDoor'");
    // The back handler is attached to the view with id return_left, which has no field. The
    // returnLeft field holds the return_left_icon view found above.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.returnLeft = null;
    target.titleText = null;
    target.cancelText = null;
    target.titleMiddleText = null;
    target.btnText = null;
    target.btnCompleteText = null;
    target.gvCommonDoor = null;
    target.llCommonDoor = null;
    target.gvPersonDoor = null;
    target.llPersonDoor = null;
    target.gvCarDoor = null;
    target.llCarDoor = null;
    target.gvBicycleDoor = null;
    target.llBicycleDoor = null;
  }
}

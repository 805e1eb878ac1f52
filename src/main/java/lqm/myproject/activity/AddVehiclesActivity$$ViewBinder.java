/*
 * Connects AddVehiclesActivity's ten view fields to views found by id and attaches debounced click
 * handlers for save, reload, province, letter and back. unbind clears the fields only; the click
 * listeners stay on the views. Any id missing from the layout makes bind throw while it runs.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class AddVehiclesActivity$$ViewBinder<T extends AddVehiclesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.return_left = finder.castView(finder.findRequiredView(source, R.id.return_left_icon, "field 'return_left'"), R.id.return_left_icon, "field 'return_left'");
    target.province_title = finder.castView(finder.findRequiredView(source, R.id.province_title, "field 'province_title'"), R.id.province_title, "field 'province_title'");
    target.letter_title = finder.castView(finder.findRequiredView(source, R.id.letter_title, "field 'letter_title'"), R.id.letter_title, "field 'letter_title'");
    target.input_name = finder.castView(finder.findRequiredView(source, R.id.input_name, "field 'input_name'"), R.id.input_name, "field 'input_name'");
    target.input = finder.castView(finder.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'");
    // The save view is both stored in a field and given a click handler, so the activity can
    // change its enabled state and background while taps still reach save().
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.save();
      }
    });
    target.province_icon = finder.castView(finder.findRequiredView(source, R.id.province_icon, "field 'province_icon'"), R.id.province_icon, "field 'province_icon'");
    target.letter_icon = finder.castView(finder.findRequiredView(source, R.id.letter_icon, "field 'letter_icon'"), R.id.letter_icon, "field 'letter_icon'");
    // Tapping the network-error panel retries loading through loadData.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.loadData();
      }
    });
    // The province and letter views are looked up only for clicks, with no field; both handlers
    // open the same plate-prefix popup.
    view = finder.findRequiredView(source, R.id.province, "method 'province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.province();
      }
    });
    view = finder.findRequiredView(source, R.id.letter, "method 'letter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.letter();
      }
    });
    // The click target here is R.id.return_left, a different id from R.id.return_left_icon, which
    // is the view held in the return_left field.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only fields are nulled, ten in total, matching the ten assigned in bind.
   */
  @Override public void unbind(T target) {
    target.title_text = null;
    target.return_left = null;
    target.province_title = null;
    target.letter_title = null;
    target.input_name = null;
    target.input = null;
    target.save = null;
    target.province_icon = null;
    target.letter_icon = null;
    target.rlNetworkErr = null;
  }
}

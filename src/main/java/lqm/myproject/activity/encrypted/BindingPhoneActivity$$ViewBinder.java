/*
 * Wires the binding-phone screen's views into a BindingPhoneActivity. bind looks up each view by
 * its resource ID in the given source, casts it to the field's type and stores it. It also
 * attaches click forwarders to the return, get-code and submit views, and unbind clears the same
 * eleven fields. bind must run after the layout is in place, because every lookup is required.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the field description when the ID is absent, and castView does
   * the same when the view's type does not match the field. A layout change that drops or retypes
   * a view therefore shows up here at bind time rather than as a null later on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_binding_phone_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_binding_phone_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.ac_binding_phone_tv_return, "field 'tvReturn'");
    // Forwards return clicks to onViewClicked, whose return case finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.ac_binding_phone_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.ac_binding_phone_rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.ac_binding_phone_tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.ac_binding_phone_tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.ac_binding_phone_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.ac_binding_phone_tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.ac_binding_phone_et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.ac_binding_phone_tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener ignores a second click that comes before the first has finished
    // dispatching. The tappable views route to the same onViewClicked, which tells them apart by
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_binding_phone_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.ac_binding_phone_tv_submit, "field 'tvSubmit'");
    // Submit also forwards to onViewClicked, but that method's switch has no submit case. Once
    // onResume subscribes RxView.clicks on tvSubmit, that subscription's listener replaces this
    // one, since a view holds a single click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvTitle = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.tvAccount = null;
    target.etAccount = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSubmit = null;
  }
}

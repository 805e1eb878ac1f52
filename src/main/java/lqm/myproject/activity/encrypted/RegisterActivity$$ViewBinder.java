/*
 * Binds fifteen views of the registration screen into RegisterActivity's fields, wires the return
 * and next buttons to its onViewClicked method, and nulls the fields again on unbind. Every lookup
 * uses findRequiredView, so a missing id fails at bind time with the field or method named in the
 * message. castView adds the same check for the view's class.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.inputMethodRelativeLayout = (InputMethodRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_page, "field 'inputMethodRelativeLayout'"), R.id.ac_register_page, "field 'inputMethodRelativeLayout'");
    // One local is reused for the two views that also get click listeners.
    View view;
    // The description names both the field and the click method, so an error for a missing id
    // reports both.
    view = (View) finder.findRequiredView(source, R.id.ac_register_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = (TextView) finder.castView(view, R.id.ac_register_return, "field 'tvReturn'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, then forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_account_title, "field 'tvAccount'"), R.id.ac_register_account_title, "field 'tvAccount'");
    target.tvPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_password_title, "field 'tvPassword'"), R.id.ac_register_password_title, "field 'tvPassword'");
    target.tvPasswordSure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_password_sure_title, "field 'tvPasswordSure'"), R.id.ac_register_password_sure_title, "field 'tvPasswordSure'");
    target.etAccount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_account, "field 'etAccount'"), R.id.ac_register_account, "field 'etAccount'");
    target.rgSex = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_rg_sex, "field 'rgSex'"), R.id.ac_register_rg_sex, "field 'rgSex'");
    target.rbNan = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_sex_nan, "field 'rbNan'"), R.id.ac_register_sex_nan, "field 'rbNan'");
    target.rbNv = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_sex_nv, "field 'rbNv'"), R.id.ac_register_sex_nv, "field 'rbNv'");
    target.etPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_password, "field 'etPassword'"), R.id.ac_register_password, "field 'etPassword'");
    target.etPasswordSure = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_register_password_sure, "field 'etPasswordSure'"), R.id.ac_register_password_sure, "field 'etPasswordSure'");
    // The underline views are plain View fields, so no castView is needed.
    target.line1 = (View) finder.findRequiredView(source, R.id.ac_register_line_1, "field 'line1'");
    target.line2 = (View) finder.findRequiredView(source, R.id.ac_register_line_2, "field 'line2'");
    target.line3 = (View) finder.findRequiredView(source, R.id.ac_register_line_3, "field 'line3'");
    target.line4 = (View) finder.findRequiredView(source, R.id.ac_register_line_4, "field 'line4'");
    // The next button has no field; it is looked up only to attach the listener, and it shares
    // onViewClicked with the return button.
    view = (View) finder.findRequiredView(source, R.id.ac_register_tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the next button had no field, so nothing here refers to it.
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvAccount = null;
    target.tvPassword = null;
    target.tvPasswordSure = null;
    target.etAccount = null;
    target.rgSex = null;
    target.rbNan = null;
    target.rbNv = null;
    target.etPassword = null;
    target.etPasswordSure = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
  }
}

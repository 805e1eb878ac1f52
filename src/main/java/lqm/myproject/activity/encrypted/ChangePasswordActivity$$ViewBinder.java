/*
 * Wires the change-password screen's six views into a ChangePasswordActivity by resource ID, with
 * each lookup required and cast to its field's type, and unbind clears the same fields. No click
 * listeners are attached here, because the activity subscribes to clicks itself through RxView.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID or a view of the wrong type makes bind throw with the field description, so
   * layout edits must keep all six IDs and their types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_change_password_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_change_password_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_change_password_tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.ac_change_password_tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.ac_change_password_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.ac_change_password_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.ac_change_password_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.ac_change_password_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.ac_change_password_new_password_sure, "field 'etNewPasswordSure'");
    target.etNewPasswordSure = finder.castView(view, R.id.ac_change_password_new_password_sure, "field 'etNewPasswordSure'");
    // The field tvNext is bound to the change button's ID, which the activity uses as its submit
    // trigger.
    view = finder.findRequiredView(source, R.id.ac_change_password_change, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.ac_change_password_change, "field 'tvNext'");
  }

  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordSure = null;
    target.tvNext = null;
  }
}

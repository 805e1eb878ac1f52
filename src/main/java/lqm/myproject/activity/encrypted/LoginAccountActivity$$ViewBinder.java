/*
 * Binds the views of the account-login screen into the fields of a LoginAccountActivity and wires
 * its clicks, doing by hand what the activity's @Bind and @OnClick annotations declare. bind looks
 * up each view by id in the source, casts it into the matching field and, for five ids, routes
 * taps to the target's single onViewClicked, which tells them apart by view id. unbind clears the
 * same eleven fields so the activity no longer holds them.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class LoginAccountActivity$$ViewBinder<T extends LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the quoted text names the field or method that needs the view and
    // is used in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ac_login_account_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_login_account_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_login_account_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.ac_login_account_return, "field 'tvReturn'");
    // A debouncing listener drops extra taps that arrive while an earlier tap is still being
    // handled. This keeps a quick double tap from, for example, calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_account_tv_account_title, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.ac_login_account_tv_account_title, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ac_login_account_et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.ac_login_account_et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.ac_login_account_tv_password_title, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.ac_login_account_tv_password_title, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.ac_login_account_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.ac_login_account_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ac_login_account_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.ac_login_account_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.ac_login_account_tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.ac_login_account_tv_choose, "field 'tvChoose'");
    view = finder.findRequiredView(source, R.id.ac_login_account_ll_choose, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = finder.castView(view, R.id.ac_login_account_ll_choose, "field 'llAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_account_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.ac_login_account_tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    // The phone-login and forgot-password views get only a click listener and no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ac_login_account_tv_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_account_fpw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvAccount = null;
    target.etAccount = null;
    target.tvPassword = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvChoose = null;
    target.llAgreement = null;
    target.tvAgreement = null;
    target.checkBox = null;
  }
}

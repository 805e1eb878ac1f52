/*
 * Binds the six views of FpwCodeActivity's layout to its package-private fields in bind() and
 * clears them in unbind(). Each view is found by id with findRequiredView, which fails with the
 * quoted field description when the id is absent. castView then casts it to the field's declared
 * type and fails with the same description on a type mismatch.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;
import lqm.myproject.widget.verifyCodeView.VerifyCodeView;

public class FpwCodeActivity$$ViewBinder<T extends FpwCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout has been set on source, because every lookup is required. The order
   * of the six lookups does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_fpw_code_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_fpw_code_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_fpw_code_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.ac_fpw_code_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_code_tv_show, "field 'tvCodeShow'");
    target.tvCodeShow = finder.castView(view, R.id.ac_login_phone_code_tv_show, "field 'tvCodeShow'");
    view = finder.findRequiredView(source, R.id.ac_fpw_code_vcv, "field 'verifyCodeView'");
    target.verifyCodeView = finder.castView(view, R.id.ac_fpw_code_vcv, "field 'verifyCodeView'");
    view = finder.findRequiredView(source, R.id.ac_fpw_code_send, "field 'tvSendCode'");
    target.tvSendCode = finder.castView(view, R.id.ac_fpw_code_send, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.ac_fpw_code_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.ac_fpw_code_next, "field 'tvNext'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. The fields stay null until
   * bind() runs again.
   */
  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvCodeShow = null;
    target.verifyCodeView = null;
    target.tvSendCode = null;
    target.tvNext = null;
  }
}

/*
 * Connects the login code screen's views to its fields. bind looks up each view by resource id in
 * the source, casts it and stores it on the target, and routes the return button's clicks to
 * onViewClicked. unbind clears the same six fields afterwards.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;
import lqm.myproject.widget.verifyCodeView.VerifyCodeView;

public class LoginPhoneStepCodeActivity$$ViewBinder<T extends  LoginPhoneStepCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails, using the description string that names the
    // field, when the id is absent. castView checks the found view against the field's type.
    target.inputMethodRelativeLayout = (InputMethodRelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ac_login_phone_code_page, "field 'inputMethodRelativeLayout'"), R.id.ac_login_phone_code_page, "field 'inputMethodRelativeLayout'");
    view = (View)finder.findRequiredView(source, R.id.ac_login_phone_code_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = (TextView)finder.castView(view, R.id.ac_login_phone_code_return, "field 'tvReturn'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a burst of
    // taps on return calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCodeShow = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ac_login_phone_code_tv_show, "field 'tvCodeShow'"), R.id.ac_login_phone_code_tv_show, "field 'tvCodeShow'");
    target.verifyCodeView = (VerifyCodeView)finder.castView((View)finder.findRequiredView(source, R.id.ac_login_phone_code_vcv, "field 'verifyCodeView'"), R.id.ac_login_phone_code_vcv, "field 'verifyCodeView'");
    target.tvSendCode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ac_login_phone_code_send, "field 'tvSendCode'"), R.id.ac_login_phone_code_send, "field 'tvSendCode'");
    target.tvLogin = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ac_login_phone_code_login, "field 'tvLogin'"), R.id.ac_login_phone_code_login, "field 'tvLogin'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared, and the click listener stays on the view; bind must
    // run again before the fields are used.
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvCodeShow = null;
    target.verifyCodeView = null;
    target.tvSendCode = null;
    target.tvLogin = null;
  }
}

/*
 * Connects the login activity's view fields and click handlers to its inflated layout, and
 * detaches the fields again. bind looks up each view by resource id through the Finder, casts it
 * to the field's declared type and stores it on the target. For clickable ids it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked or touristLogin. unbind sets the same
 * fields back to null but leaves the listeners on the views. Each description string is used in
 * the exception message if a required view is absent.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class LoginPhoneStepOneActivity$$ViewBinder<T extends LoginPhoneStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored or given a listener before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ac_login_phone_loginpage, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_login_phone_loginpage, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_hint_text, "field 'hint_text'");
    target.hint_text = finder.castView(view, R.id.ac_login_phone_hint_text, "field 'hint_text'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_account_title, "field 'account_title'");
    target.account_title = finder.castView(view, R.id.ac_login_phone_account_title, "field 'account_title'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_account, "field 'mTextAccount'");
    target.mTextAccount = finder.castView(view, R.id.ac_login_phone_account, "field 'mTextAccount'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_line, "field 'vLine1'");
    // vLine1 is declared as a plain View, so the found view is stored without a cast.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.ac_login_phone_next_step, "field 'mBtnNextStep'");
    target.mBtnNextStep = finder.castView(view, R.id.ac_login_phone_next_step, "field 'mBtnNextStep'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_tourist_text, "field 'tvTouristTxt'");
    target.tvTouristTxt = finder.castView(view, R.id.ac_login_phone_tv_tourist_text, "field 'tvTouristTxt'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_tourist_icon, "field 'tvTouristIcon'");
    target.tvTouristIcon = finder.castView(view, R.id.ac_login_phone_tv_tourist_icon, "field 'tvTouristIcon'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.ac_login_phone_tv_choose, "field 'tvChoose'");
    // This id is both a field and a click target, so the description names both and the listener
    // goes onto the same view after the field is set.
    view = finder.findRequiredView(source, R.id.ac_login_phone_ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = finder.castView(view, R.id.ac_login_phone_ll_agreement, "field 'llAgreement'");
    // The debouncing listener ignores repeat taps that arrive before its posted re-enable step
    // runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.ac_login_phone_tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.ac_login_phone_tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    // Ids bound only for a method get no field, but findRequiredView still fails if the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ac_login_phone_tv_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_register_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_phone_ll_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tourist entry calls the no-argument touristLogin, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.ac_login_phone_ll_tourist, "method 'touristLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touristLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all thirteen fields that bind set, so the activity stops holding its views; the click
    // listeners are not removed.
    target.inputMethodRelativeLayout = null;
    target.hint_text = null;
    target.account_title = null;
    target.mTextAccount = null;
    target.vLine1 = null;
    target.mBtnNextStep = null;
    target.tvTouristTxt = null;
    target.tvTouristIcon = null;
    target.tvChoose = null;
    target.llAgreement = null;
    target.tvAgreement = null;
    target.tvVersion = null;
    target.checkbox = null;
  }
}

/*
 * Fills the annotated view fields of a LoginActivity from a view source and wires click callbacks,
 * then clears those fields again on unbind. bind looks up each required view by resource id and
 * casts it to the field's declared type; for some ids it also installs a debouncing click listener
 * that forwards to a method on the activity. The descriptive strings passed with each lookup only
 * name the field or method for error messages. bind must run before the activity touches any of
 * these fields, and after unbind they are all null.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is mandatory, so a layout lacking any of these ids makes binding fail instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is found and then cast in two steps, reusing the single local 'view' so the cast
    // reports the same id and field name as the lookup.
    view = finder.findRequiredView(source, R.id.account, "field 'mTextAccount'");
    target.mTextAccount = finder.castView(view, R.id.account, "field 'mTextAccount'");
    view = finder.findRequiredView(source, R.id.token, "field 'mTextToken'");
    target.mTextToken = finder.castView(view, R.id.token, "field 'mTextToken'");
    view = finder.findRequiredView(source, R.id.login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.code_id, "field 'code_id'");
    target.code_id = finder.castView(view, R.id.code_id, "field 'code_id'");
    view = finder.findRequiredView(source, R.id.account_ton, "field 'account_ton'");
    target.account_ton = finder.castView(view, R.id.account_ton, "field 'account_ton'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hint_text'");
    target.hint_text = finder.castView(view, R.id.hint_text, "field 'hint_text'");
    view = finder.findRequiredView(source, R.id.icon_id, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.icon_id, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.account_title, "field 'account_title'");
    target.account_title = finder.castView(view, R.id.account_title, "field 'account_title'");
    view = finder.findRequiredView(source, R.id.token_icon, "field 'token_icon'");
    target.token_icon = finder.castView(view, R.id.token_icon, "field 'token_icon'");
    view = finder.findRequiredView(source, R.id.loginpage, "field 'layout'");
    target.layout = finder.castView(view, R.id.loginpage, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
    // One lookup serves both the field and the click listener, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = finder.castView(view, R.id.ll_agreement, "field 'llAgreement'");
    // The clicked view is passed through so onViewClicked can tell this view apart from ll_choose,
    // which shares the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    // This listener calls the no-argument onClose, so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_tourist_text, "field 'tvTouristTxt'");
    target.tvTouristTxt = finder.castView(view, R.id.tv_tourist_text, "field 'tvTouristTxt'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_tourist_icon, "field 'tvTouristIcon'");
    target.tvTouristIcon = finder.castView(view, R.id.tv_tourist_icon, "field 'tvTouristIcon'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    // The field is declared as a plain View, so no cast is needed.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    // ll_choose, ll_tourist and tv_website are bound only for clicks; the activity keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.ll_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tourist, "method 'touristLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.touristLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_website, "method 'toWebSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toWebSite();
      }
    });
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding; the click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTextAccount = null;
    target.mTextToken = null;
    target.mBtnLogin = null;
    target.code_id = null;
    target.account_ton = null;
    target.hint_text = null;
    target.imageView = null;
    target.account_title = null;
    target.token_icon = null;
    target.layout = null;
    target.tvChoose = null;
    target.llAgreement = null;
    target.tvClose = null;
    target.tvAgreement = null;
    target.tvTouristTxt = null;
    target.tvVersion = null;
    target.tvTouristIcon = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.checkBox = null;
  }
}

/*
 * Connects the fields and click handlers of ServiceFragment to the views in its layout, following
 * Butter Knife's ViewBinder contract. bind looks up each id through the Finder and casts the view
 * to the field's declared type before storing it on the target. For eight ids it attaches a
 * DebouncingOnClickListener that calls a fragment method: three of those views also get a field,
 * and five are bound only for clicks. unbind clears every field that bind set, so bind must run
 * before any field is read and unbind only after the view is no longer used.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ServiceFragment$$ViewBinder<T extends lqm.myproject.fragment.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description, such as "field 'WeChat_payment'", when the
   * id is not in source, and castView does the same when the view's class does not match the field
   * type. So every id here must exist in the layout with a compatible widget class, or binding
   * fails at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable that is overwritten by each lookup, so each cast or
    // setOnClickListener must come right after its own findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.WeChat_payment, "field 'WeChat_payment'");
    target.WeChat_payment = finder.castView(view, R.id.WeChat_payment, "field 'WeChat_payment'");
    view = finder.findRequiredView(source, R.id.treasure_payment, "field 'treasure_payment'");
    target.treasure_payment = finder.castView(view, R.id.treasure_payment, "field 'treasure_payment'");
    view = finder.findRequiredView(source, R.id.WeChat_paymen_icon, "field 'WeChat_paymen_icon'");
    target.WeChat_paymen_icon = finder.castView(view, R.id.WeChat_paymen_icon, "field 'WeChat_paymen_icon'");
    view = finder.findRequiredView(source, R.id.treasure_paymen_icon, "field 'treasure_paymen_icon'");
    target.treasure_paymen_icon = finder.castView(view, R.id.treasure_paymen_icon, "field 'treasure_paymen_icon'");
    view = finder.findRequiredView(source, R.id.radioFemale_title, "field 'radioFemale_title'");
    target.radioFemale_title = finder.castView(view, R.id.radioFemale_title, "field 'radioFemale_title'");
    view = finder.findRequiredView(source, R.id.radioMale_title, "field 'radioMale_title'");
    target.radioMale_title = finder.castView(view, R.id.radioMale_title, "field 'radioMale_title'");
    view = finder.findRequiredView(source, R.id.province_title, "field 'province_title'");
    target.province_title = finder.castView(view, R.id.province_title, "field 'province_title'");
    view = finder.findRequiredView(source, R.id.letter_title, "field 'letter_title'");
    target.letter_title = finder.castView(view, R.id.letter_title, "field 'letter_title'");
    view = finder.findRequiredView(source, R.id.province_icon, "field 'province_icon'");
    target.province_icon = finder.castView(view, R.id.province_icon, "field 'province_icon'");
    view = finder.findRequiredView(source, R.id.letter_icon, "field 'letter_icon'");
    target.letter_icon = finder.castView(view, R.id.letter_icon, "field 'letter_icon'");
    view = finder.findRequiredView(source, R.id.parking_date, "field 'parking_date'");
    target.parking_date = finder.castView(view, R.id.parking_date, "field 'parking_date'");
    view = finder.findRequiredView(source, R.id.Pay_cost_date, "field 'Pay_cost_date'");
    target.Pay_cost_date = finder.castView(view, R.id.Pay_cost_date, "field 'Pay_cost_date'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioMale, "field 'radioMale'");
    target.radioMale = finder.castView(view, R.id.radioMale, "field 'radioMale'");
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'radioFemale'");
    target.radioFemale = finder.castView(view, R.id.radioFemale, "field 'radioFemale'");
    // Pay_cost needs both a field and a handler, so its description names both. The listener is
    // attached to the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.Pay_cost, "field 'Pay_cost' and method 'payCost'");
    target.Pay_cost = finder.castView(view, R.id.Pay_cost, "field 'Pay_cost'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after a
    // click, so a quick double tap calls payCost only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.payCost();
      }
    });
    view = finder.findRequiredView(source, R.id.In_the_bartender_layout, "field 'In_the_bartender_layout'");
    target.In_the_bartender_layout = finder.castView(view, R.id.In_the_bartender_layout, "field 'In_the_bartender_layout'");
    // pay is bound the same way and calls confirmPay. The fragment keeps pay disabled until a fee
    // result arrives, and a disabled view does not deliver clicks.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'confirmPay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.confirmPay();
      }
    });
    view = finder.findRequiredView(source, R.id.payJz, "field 'payJz'");
    target.payJz = finder.castView(view, R.id.payJz, "field 'payJz'");
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.return_left, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // Tapping the network error strip calls loadData, which is how the user retries after onError
    // or an offline check has shown the strip.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.loadData();
      }
    });
    // WeChat, treasure, parking, province and letter are bound only for clicks. No field holds
    // these views, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.WeChat, "method 'WeChatPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.WeChatPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.treasure, "method 'treasurePayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.treasurePayment();
      }
    });
    view = finder.findRequiredView(source, R.id.parking, "method 'parking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.parking();
      }
    });
    view = finder.findRequiredView(source, R.id.province, "method 'province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.province();
      }
    });
    view = finder.findRequiredView(source, R.id.letter, "method 'letter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.letter();
      }
    });
  }

  /**
   * Nulls the same 24 fields that bind assigns, in the same order. Any field added to bind needs a
   * matching line here, or the fragment keeps a reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.WeChat_payment = null;
    target.treasure_payment = null;
    target.WeChat_paymen_icon = null;
    target.treasure_paymen_icon = null;
    target.radioFemale_title = null;
    target.radioMale_title = null;
    target.province_title = null;
    target.letter_title = null;
    target.province_icon = null;
    target.letter_icon = null;
    target.parking_date = null;
    target.Pay_cost_date = null;
    target.radioGroup = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.Pay_cost = null;
    target.In_the_bartender_layout = null;
    target.pay = null;
    target.payJz = null;
    target.input = null;
    target.returnLeft = null;
    target.titleText = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

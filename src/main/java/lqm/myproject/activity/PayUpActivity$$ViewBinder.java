/*
 * Connects PayUpActivity's grid, plate number, year, two payment-method views and title layout to
 * the layout, and routes debounced taps on seven views to the activity's handlers. Three views
 * (year, WeChat_payment and treasure_payment) are both stored in a field and given a listener from
 * a single lookup. license_plate, title_city and pay only get listeners. unbind clears the six
 * fields but leaves the listeners on their views.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class PayUpActivity$$ViewBinder<T extends PayUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when its id is absent; castView then converts the view to the field's
    // declared type, here a GridView.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    // One findRequiredView call serves both the field and the listener, so its description names
    // both, and a missing id fails with that text.
    view = finder.findRequiredView(source, R.id.year, "field 'years' and method 'year'");
    target.years = finder.castView(view, R.id.year, "field 'years'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.year();
      }
    });
    view = finder.findRequiredView(source, R.id.WeChat_payment, "field 'WeChat_payment' and method 'WeChatPayment'");
    target.WeChat_payment = finder.castView(view, R.id.WeChat_payment, "field 'WeChat_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.WeChatPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.treasure_payment, "field 'treasure_payment' and method 'treasurePayment'");
    target.treasure_payment = finder.castView(view, R.id.treasure_payment, "field 'treasure_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.treasurePayment();
      }
    });
    // title_number_layout is kept as a field because licensePlate anchors the plate drop-down menu
    // to it.
    view = finder.findRequiredView(source, R.id.title_number_layout, "field 'title_number_layout'");
    target.title_number_layout = finder.castView(view, R.id.title_number_layout, "field 'title_number_layout'");
    view = finder.findRequiredView(source, R.id.license_plate, "method 'licensePlate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.licensePlate();
      }
    });
    // Tapping the title view calls Click, which closes the screen.
    view = finder.findRequiredView(source, R.id.title_city, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click();
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.number = null;
    target.years = null;
    target.WeChat_payment = null;
    target.treasure_payment = null;
    target.title_number_layout = null;
  }
}

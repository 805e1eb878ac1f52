/*
 * Binds AgreementActivity's back icon, title, WebView and network-error panel fields by id, routes
 * panel taps to loadData and back-view taps to back, and nulls the four fields in unbind.
 */
package lqm.myproject.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.returnLeft = finder.castView(finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'"), R.id.return_left_icon, "field 'returnLeft'");
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.wvView = finder.castView(finder.findRequiredView(source, R.id.wv_view, "field 'wvView'"), R.id.wv_view, "field 'wvView'");
    // The error panel is both a field, so the activity can show or hide it, and a click target for
    // retrying.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.loadData();
      }
    });
    // Clicks go to the view with id return_left, while the returnLeft field holds the
    // return_left_icon view.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.wvView = null;
    target.rlNetworkErr = null;
  }
}

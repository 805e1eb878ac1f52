/*
 * Connects ResidentListActivity's annotated fields and click handlers to the views of its layout.
 * bind looks up each view id in source through the finder, casts the view into the matching target
 * field, and attaches the click callbacks. unbind clears the same fields afterwards. Three views
 * get click handlers. The title and the back button both call onViewClicked, and the network-error
 * panel calls loadData.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ResidentListActivity$$ViewBinder<T extends ResidentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a missing id fails at bind time. The quoted text names the
   * field or method in that error. The order of the lookups does not matter, because each one
   * stands alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    // The title view is both stored in a field and made clickable, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'onViewClicked'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // Tapping the error panel calls loadData, which retries the load only when the device is
    // online.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadData();
      }
    });
    // return_left gets a click handler but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, so the activity stops holding references to its
   * views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.pullRefresh = null;
    target.recyclerview = null;
    target.nodata = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvBtn = null;
    target.tvContent = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

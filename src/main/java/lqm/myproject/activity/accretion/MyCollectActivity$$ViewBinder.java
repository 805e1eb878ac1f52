/*
 * Wires the activity's view fields and click handlers to its layout. bind looks up each view by id
 * in the source, casts it into the target's field, and attaches click listeners that call
 * loadData, back and toMore. unbind clears the same fields. bind must run before the activity uses
 * any of these fields.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent, and the quoted text names the field or
    // method in the error, so a layout that lacks any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // The network-error panel is both a field and a click target, so the one view lookup fills the
    // field and also gets a listener that retries loading.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // dispatched, so a quick double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadData();
      }
    });
    // The returnLeft field comes from return_left_icon, while the back click is bound to the
    // separate id return_left.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn, "method 'toMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toMore();
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.rvRecycler = null;
    target.pullRefresh = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.rlNodata = null;
    target.returnLeft = null;
    target.titleText = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

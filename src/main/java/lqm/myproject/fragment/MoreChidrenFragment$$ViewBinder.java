/*
 * Connects MoreChidrenFragment's list, refresh layout, no-data layout and network-error views to
 * the inflated layout, and clears them again on unbind.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class MoreChidrenFragment$$ViewBinder<T extends MoreChidrenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required, so a layout missing any of them makes ButterKnife throw
   * during binding rather than leave a field null. No click handlers are wired here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_recycler, "field 'xRecycler'");
    target.xRecycler = finder.castView(view, R.id.xrv_recycler, "field 'xRecycler'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
  }

  /**
   * Because pullRefresh and the other fields become null here, the fragment checks
   * Check.isNull(pullRefresh) before finishing a refresh in callbacks that may arrive after the
   * view is gone.
   */
  @Override
  public void unbind(T target) {
    target.xRecycler = null;
    target.pullRefresh = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

/*
 * ButterKnife view binder for MyCommentFragment, binding the same list, refresh, empty-view and
 * network-error ids into like-named fields. Here the error panel's debounced click calls loadData
 * on the fragment. unbind nulls each field that bind set, leaving listeners on the views.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MyCommentFragment$$ViewBinder<T extends MyCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is missing from the fragment's
    // layout.
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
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
    // The error panel is both a field and a debounced retry target; a quick second tap is dropped
    // while the first is handled.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
  }

  /**
   * Runs when the fragment unbinds, after which any access to these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.pullRefresh = null;
    target.rvRecycler = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

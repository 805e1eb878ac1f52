/*
 * Connects BookingActivity's view fields and click handlers to its inflated layout. bind finds
 * each id through the Finder in the given source, casts it to the field's type and assigns it to
 * the target. It also attaches debounced click listeners that call loadData and back. unbind nulls
 * the same eleven fields after use. Every listed id must be present in the layout for bind to
 * succeed.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class BookingActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.BookingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    // The rv_recycler id is stored in the field named xRecycler; the field name and the id differ.
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'xRecycler'");
    target.xRecycler = finder.castView(view, R.id.rv_recycler, "field 'xRecycler'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // The network-error container is both stored as a field and made clickable. A tap calls
    // loadData, which retries the load.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // The debouncing listener ignores repeated quick taps, so a burst of taps starts one retry
    // rather than several.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.loadData();
        }
      });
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
    // return_left gets only a click handler that calls back, and no field, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned. The click listeners attached in bind stay on
    // the views.
    target.returnLeft = null;
    target.titleText = null;
    target.pullRefresh = null;
    target.xRecycler = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
  }
}

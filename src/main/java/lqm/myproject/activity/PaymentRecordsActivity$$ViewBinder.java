/*
 * Connects PaymentRecordsActivity to its layout. bind looks up each required view in source by
 * resource id, casts it into the matching activity field, and attaches debounced click listeners
 * that call onViewClicked, loadData and Click. unbind nulls only the fields that bind assigned, so
 * the activity must not use them afterwards. The click listeners stay attached to the views.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class PaymentRecordsActivity$$ViewBinder<T extends PaymentRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout held by source, so each id here
    // must exist there. The quoted text names the field in the failure message.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The same view is both a field and a click target, which is why the description names both.
    view = finder.findRequiredView(source, R.id.tv_date_icon, "field 'tvDateIcon' and method 'onViewClicked'");
    target.tvDateIcon = finder.castView(view, R.id.tv_date_icon, "field 'tvDateIcon'");
    // DebouncingOnClickListener drops a click that comes straight after another one, so a double
    // tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.xrv_recycler, "field 'xRecycler'");
    target.xRecycler = finder.castView(view, R.id.xrv_recycler, "field 'xRecycler'");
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
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    // return_left is a different id from return_left_icon, which is bound above. It gets only a
    // click listener and no field.
    view = finder.findRequiredView(source, R.id.return_left, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Views bound only for a listener, such as return_left, have no field to clear here.
    target.returnLeft = null;
    target.titleText = null;
    target.tvDate = null;
    target.tvDateIcon = null;
    target.pullRefresh = null;
    target.xRecycler = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

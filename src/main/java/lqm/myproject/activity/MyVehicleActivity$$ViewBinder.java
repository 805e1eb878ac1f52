/*
 * Wires MyVehicleActivity to its layout: each of the twelve annotated fields is looked up by id,
 * cast to its declared type and stored on the activity. Three views get debounced click listeners
 * that call rgin, loadData and Click. findRequiredView throws if the source lacks an id, quoting
 * the field or method, so the layout must contain all thirteen ids. unbind nulls the twelve fields
 * and leaves the listeners in place.
 */
package lqm.myproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lqm.myproject.R;

public class MyVehicleActivity$$ViewBinder<T extends MyVehicleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = (TextView) finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    // btn_add_text is both a field and a click target. One lookup serves both, and the listener
    // below is set on that same view.
    view = finder.findRequiredView(source, R.id.btn_add_text, "field 'btnAddText' and method 'rgin'");
    target.btnAddText = (TextView) finder.castView(view, R.id.btn_add_text, "field 'btnAddText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rgin();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    // Cast to the field's RefreshLayout interface type rather than to a concrete layout class.
    target.pullRefresh = (RefreshLayout) finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (RecyclerView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = (ImageView) finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = (TextView) finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = (AutoRelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = (TextView) finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // The network-error panel itself is clickable and retries through loadData.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = (RelativeLayout) finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // Debounced like the others, so rapid repeated taps on the error panel do not each start a
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    // return_left, unlike return_left_icon above, has no field; it only routes clicks to Click.
    view = finder.findRequiredView(source, R.id.return_left, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.btnAddText = null;
    target.pullRefresh = null;
    target.listview = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

/*
 * Connects the booking-list screen's views to its activity. bind finds each required view by id,
 * casts it to the field's type and stores it on the activity, and unbind nulls all eleven fields.
 * Two views also get debounced click listeners: the network error panel calls loadData to retry,
 * and the return_left container calls back.
 */
package lqm.myproject.activity.accretion;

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

public class BookingListActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.BookingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, and castView fails
    // when the view is not of the field's type; the quoted names appear in those failure messages.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = (TextView) finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = (RecyclerView) finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    // The pull_refresh view is stored as the RefreshLayout interface, so the layout element must
    // implement it.
    target.pullRefresh = (RefreshLayout) finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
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
    // This view is both stored in rlNetworkErr and made clickable, so the description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = (RelativeLayout) finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.loadData();
      }
    });
    // return_left is only wired to a click and never stored, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.rvRecycler = null;
    target.pullRefresh = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

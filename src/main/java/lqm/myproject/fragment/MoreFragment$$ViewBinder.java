/*
 * Links the fragment's view fields to views found by resource id in the inflated layout, and makes
 * a debounced click on the network-error panel call loadData. unbind clears the same five fields,
 * so the fragment stops holding the views.
 */
package lqm.myproject.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;

import lqm.myproject.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent, using the description string in its
    // error, so a layout missing any of these ids never leaves a null field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.msg_st, "field 'msgSt'");
    target.msgSt = finder.castView(view, R.id.msg_st, "field 'msgSt'");
    view = finder.findRequiredView(source, R.id.vp_layout, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_layout, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // The debouncing listener ignores a click that arrives right after another, so rapid taps on
    // the panel run loadData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.msgSt = null;
    target.mViewPager = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

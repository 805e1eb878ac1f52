/*
 * Wires AccessRecordsActivity's back view, segment tab bar and pager fields to views looked up by
 * id, and sends back-view clicks to onViewClicked; unbind nulls the same three fields. bind needs
 * the activity's layout in place first, because findRequiredView throws when an id has no view.
 */
package lqm.myproject.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;

import lqm.myproject.R;

public class AccessRecordsActivity$$ViewBinder<T extends AccessRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_return_left, "field 'msgReturnLeft' and method 'onViewClicked'");
    target.msgReturnLeft = finder.castView(view, R.id.msg_return_left, "field 'msgReturnLeft'");
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.msgTl = finder.castView(finder.findRequiredView(source, R.id.msg_tl, "field 'msgTl'"), R.id.msg_tl, "field 'msgTl'");
    target.msgVp2 = finder.castView(finder.findRequiredView(source, R.id.msg_vp_2, "field 'msgVp2'"), R.id.msg_vp_2, "field 'msgVp2'");
  }

  @Override public void unbind(T target) {
    target.msgReturnLeft = null;
    target.msgTl = null;
    target.msgVp2 = null;
  }
}

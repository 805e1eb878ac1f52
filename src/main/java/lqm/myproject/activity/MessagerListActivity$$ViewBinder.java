/*
 * Looks up each of the message-list screen's six annotated views by id, casts each to its field's
 * type and stores it on the activity, then hooks clicks on the return_left view to onViewClicked;
 * unbind nulls those six fields again. findRequiredView throws when an id is absent from the
 * source, and its error quotes the field or method named here. A layout missing any of these ids
 * therefore fails at bind time rather than later.
 */
package lqm.myproject.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import lqm.myproject.R;

public class MessagerListActivity$$ViewBinder<T extends MessagerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_return_left, "field 'msgReturnLeft'");
    target.msgReturnLeft = (TextView) finder.castView(view, R.id.msg_return_left, "field 'msgReturnLeft'");
    view = finder.findRequiredView(source, R.id.msg_tl, "field 'msgTl'");
    target.msgTl = (SegmentTabLayout) finder.castView(view, R.id.msg_tl, "field 'msgTl'");
    view = finder.findRequiredView(source, R.id.msg_vp_2, "field 'msgVp2'");
    target.msgVp2 = (ViewPager) finder.castView(view, R.id.msg_vp_2, "field 'msgVp2'");
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = (TextView) finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.msg_st, "field 'msgSt'");
    target.msgSt = (SlidingTabLayout) finder.castView(view, R.id.msg_st, "field 'msgSt'");
    // return_left is bound only for its click and has no field. It is a different id from
    // msg_return_left and return_left_icon above.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.msgReturnLeft = null;
    target.msgTl = null;
    target.msgVp2 = null;
    target.returnLeft = null;
    target.titleText = null;
    target.msgSt = null;
  }
}

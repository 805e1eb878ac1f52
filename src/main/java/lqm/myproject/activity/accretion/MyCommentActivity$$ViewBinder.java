/*
 * Binds each view field of MyCommentActivity to its layout view by id and wires click handlers to
 * the activity's methods. bind looks up every required view from source, casts it to the field's
 * type and, where a method is bound, attaches a debouncing click listener that calls it. unbind
 * later clears the fields again. If an id is missing from the layout, findRequiredView fails, and
 * the quoted text names the field or method involved.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;

import lqm.myproject.R;
import lqm.myproject.widget.MyViewPager;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // One lookup serves both the editerView field and the editer click method, so the same view
    // gets the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_text, "field 'editerView' and method 'editer'");
    target.editerView = finder.castView(view, R.id.btn_text, "field 'editerView'");
    // The debouncing listener drops further clicks until the main thread gets back to its queue,
    // so a fast double tap runs editer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editer();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_del_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_del_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.msg_st, "field 'msgSt'");
    target.msgSt = finder.castView(view, R.id.msg_st, "field 'msgSt'");
    view = finder.findRequiredView(source, R.id.vp_layout, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_layout, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_select_btn, "field 'tvSelectBtn' and method 'allSelect'");
    target.tvSelectBtn = finder.castView(view, R.id.tv_select_btn, "field 'tvSelectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del_btn, "field 'tvDelBtn' and method 'del'");
    target.tvDelBtn = finder.castView(view, R.id.tv_del_btn, "field 'tvDelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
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
    // return_left is a separate id from return_left_icon and is bound only to back(), so no field
    // is set and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are nulled; the click listeners stay on the views themselves.
    target.returnLeft = null;
    target.titleText = null;
    target.editerView = null;
    target.linearLayout = null;
    target.msgSt = null;
    target.mViewPager = null;
    target.tvSelectBtn = null;
    target.tvDelBtn = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

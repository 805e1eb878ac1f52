/*
 * Connects MyBrowseActivity's views and click handlers. bind looks up each view id in source with
 * the ButterKnife finder, casts it into the matching field of target, and attaches debounced
 * listeners that call editer, allSelect, del and back. bind must run before any of those fields
 * are used. unbind then nulls the fields so the activity stops holding the views.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MyBrowseActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.MyBrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the layout behind source.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // btn_text is bound twice, once as the editerView field and once as the view whose click runs
    // editer, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_text, "field 'editerView' and method 'editer'");
    target.editerView = finder.castView(view, R.id.btn_text, "field 'editerView'");
    // The debouncing listener keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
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
      public void doClick(
        View p0
      ) {
        target.allSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del_btn, "field 'tvDelBtn' and method 'del'");
    target.tvDelBtn = finder.castView(view, R.id.tv_del_btn, "field 'tvDelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.del();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // return_left is a different id from return_left_icon and is bound only for its click, so no
    // field holds it and unbind has nothing to clear for it.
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

  /**
   * Nulls exactly the ten fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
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

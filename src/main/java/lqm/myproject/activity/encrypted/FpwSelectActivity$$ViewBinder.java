/*
 * Attaches the views of a FpwSelectActivity layout to its fields and sends clicks on four views to
 * its onViewClicked method. bind looks up each view by id in source through the finder, casts it
 * into the matching field, and gives the return view and the three row views each a
 * DebouncingOnClickListener. unbind clears the six fields but leaves the listeners on the views.
 * The text passed with each lookup names the field or method that needed the view, so a missing
 * view can be traced back to its use.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class FpwSelectActivity$$ViewBinder<T extends FpwSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root layout is stored so the activity can register as its size listener and change its
    // padding when the keyboard appears.
    view = finder.findRequiredView(source, R.id.ac_fpw_select_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_fpw_select_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_fpw_select_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.ac_fpw_select_return, "field 'tvReturn'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_select_tv_mb, "field 'tvMb'");
    target.tvMb = finder.castView(view, R.id.ac_fpw_select_tv_mb, "field 'tvMb'");
    view = finder.findRequiredView(source, R.id.ac_fpw_select_tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.ac_fpw_select_tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.ac_fpw_select_tv_landlord, "field 'tvLandlord'");
    target.tvLandlord = finder.castView(view, R.id.ac_fpw_select_tv_landlord, "field 'tvLandlord'");
    view = finder.findRequiredView(source, R.id.ac_fpw_select_et, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.ac_fpw_select_et, "field 'etInput'");
    // The three row layouts are only wired for clicks and get no field. onViewClicked tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ac_fpw_select_rl_mb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_select_rl_mobile, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fpw_select_rl_landlord, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvMb = null;
    target.tvMobile = null;
    target.tvLandlord = null;
    target.etInput = null;
  }
}

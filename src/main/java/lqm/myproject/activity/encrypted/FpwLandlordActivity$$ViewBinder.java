/*
 * Binds FpwLandlordActivity's four views to its fields and routes clicks on the return view to
 * onViewClicked. unbind() nulls the fields again. Each lookup fails with its quoted description
 * when the id is missing or the view has the wrong type.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class FpwLandlordActivity$$ViewBinder<T extends FpwLandlordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_fpw_landlord_page, "field 'inputMethodRelativeLayout'");
    target.inputMethodRelativeLayout = finder.castView(view, R.id.ac_fpw_landlord_page, "field 'inputMethodRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ac_fpw_landlord_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.ac_fpw_landlord_return, "field 'tvReturn'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener ignores clicks that come too soon after one it has passed
          // on. It forwards the clicked view to onViewClicked, which finishes the activity.
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.ac_fpw_landlord_et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.ac_fpw_landlord_et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.ac_fpw_landlord_tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.ac_fpw_landlord_tv_next, "field 'tvNext'");
  }

  /**
   * The click listener set in bind() stays on the return view; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.etMobile = null;
    target.tvNext = null;
  }
}

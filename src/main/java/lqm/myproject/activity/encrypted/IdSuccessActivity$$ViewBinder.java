/*
 * Binds tvId of an IdSuccessActivity and sends clicks on the complete and login views to its
 * onViewClicked through debounced listeners. unbind clears only tvId because the two buttons get
 * no fields.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class IdSuccessActivity$$ViewBinder<T extends IdSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_id_success_tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.ac_id_success_tv_id, "field 'tvId'");
    // Both button views share one handler, and onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.ac_id_success_tv_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_id_success_tv_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvId = null;
  }
}

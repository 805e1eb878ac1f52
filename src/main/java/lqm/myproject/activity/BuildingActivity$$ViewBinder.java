/*
 * Binds BuildingActivity's back button, title, building list and no-data layout to their views and
 * routes back-button clicks to onViewClicked; unbind clears the four fields. A missing or mistyped
 * view makes the Finder fail with the quoted description.
 */
package lqm.myproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class BuildingActivity$$ViewBinder<T extends lqm.myproject.activity.BuildingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // return_left is both a field and the click target, so one lookup serves both and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.return_left, "field 'returnLeft' and method 'onViewClicked'");
    target.returnLeft = finder.castView(view, R.id.return_left, "field 'returnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on the view after these fields are cleared.
    target.returnLeft = null;
    target.titleText = null;
    target.recyclerview = null;
    target.rlNodata = null;
  }
}

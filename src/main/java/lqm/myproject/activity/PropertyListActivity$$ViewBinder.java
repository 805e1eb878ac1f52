/*
 * Connects PropertyListActivity to its inflated layout: bind looks up each required view by its
 * resource id in the source, casts it to the field's type and stores it on the target, then wires
 * the back control's click to the activity's handler. unbind later drops the six view references.
 */
package lqm.myproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lqm.myproject.R;

public class PropertyListActivity$$ViewBinder<T extends PropertyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; findRequiredView fails with the quoted
    // description when an id is absent, so a layout missing any of these views stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_middle_text, "field 'titleMiddleText'");
    target.titleMiddleText = finder.castView(view, R.id.title_middle_text, "field 'titleMiddleText'");
    view = finder.findRequiredView(source, R.id.tv_property_current, "field 'tvPropertyCurrent'");
    target.tvPropertyCurrent = finder.castView(view, R.id.tv_property_current, "field 'tvPropertyCurrent'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The click target is return_left, a different id from the return_left_icon text view bound
    // above; the debouncing listener collapses rapid repeated taps into one call of onViewClicked.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.titleMiddleText = null;
    target.tvPropertyCurrent = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}

/*
 * Wires MeActivity's header views to its fields and routes two click targets. The complete-text
 * button calls saveMsg and the back area calls backout, each through a debouncing listener that
 * drops rapid repeat clicks. The back area gets no field, so unbind clears only the three stored
 * views and leaves the listeners on them.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MeActivity$$ViewBinder<T extends MeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.btn_complete_text, "field 'btnCompleteText' and method 'saveMsg'");
    target.btnCompleteText = finder.castView(view, R.id.btn_complete_text, "field 'btnCompleteText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveMsg();
      }
    });
    // The back listener goes on return_left, which is a different id from the return_left_icon
    // text bound above.
    view = finder.findRequiredView(source, R.id.return_left, "method 'backout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.btnCompleteText = null;
  }
}

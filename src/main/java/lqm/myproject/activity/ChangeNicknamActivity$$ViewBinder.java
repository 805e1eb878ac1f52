/*
 * Binds ChangeNicknamActivity's nickname input, back icon and title to their views and attaches
 * two click handlers: the preservation button submits the nickname and title_return closes the
 * screen. unbind clears only the three fields, leaving the listeners on their views.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ChangeNicknamActivity$$ViewBinder<T extends lqm.myproject.activity.ChangeNicknamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_nicknam, "field 'input_nicknam'");
    target.input_nicknam = finder.castView(view, R.id.input_nicknam, "field 'input_nicknam'");
    view = finder.findRequiredView(source, R.id.return_left, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // This view is looked up only to attach its click handler, so no field keeps it.
    view = finder.findRequiredView(source, R.id.preservation, "method 'preservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.preservation();
      }
    });
    // Clicks on title_return, not on the returnLeft view, call Click.
    view = finder.findRequiredView(source, R.id.title_return, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.input_nicknam = null;
    target.returnLeft = null;
    target.titleText = null;
  }
}

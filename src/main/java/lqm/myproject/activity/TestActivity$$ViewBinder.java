/*
 * When ButterKnife binds the target, this looks up the view with id button as a required view and
 * casts it into TestActivity's button field. On unbind it nulls the field.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class TestActivity$$ViewBinder<T extends lqm.myproject.activity.TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.button = null;
  }
}

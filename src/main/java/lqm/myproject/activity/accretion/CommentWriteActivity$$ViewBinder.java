/*
 * Binds the quxiao TextView of a CommentWriteActivity: bind finds the required view by id and
 * stores it in the field, and unbind clears that field again.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import lqm.myproject.R;

public class CommentWriteActivity$$ViewBinder<T extends CommentWriteActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
  }

  @Override public void unbind(T target) {
    target.quxiao = null;
  }
}

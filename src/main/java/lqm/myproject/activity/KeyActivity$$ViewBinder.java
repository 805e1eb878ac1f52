/*
 * Looks up the refresh layout and the list view in a KeyActivity's view tree by resource id and
 * stores them in its fields. unbind clears both fields so the activity no longer holds the views.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class KeyActivity$$ViewBinder<T extends KeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.refreshlayout, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshView = null;
    target.listView = null;
  }
}

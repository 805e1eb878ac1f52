/*
 * Connects MainActivity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each id in the given source and stores the cast view in the matching field of the
 * target. For the five tab views it also installs a debounced listener that forwards to
 * tabOnClick, while the edit text only gets its field set. unbind clears the same six fields.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.ImageTabItem;
import lqm.myproject.widget.TabItem;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing and names the field in its message. The same
   * local view is used for the cast and for the listener, so the stored field and the click source
   * are one object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edittext, "field 'editText'"), R.id.edittext, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.tab_item_main_0, "field 'tabItemMain0' and method 'tabOnClick'");
    target.tabItemMain0 = finder.castView(view, R.id.tab_item_main_0, "field 'tabItemMain0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_item_main_1, "field 'tabItemMain1' and method 'tabOnClick'");
    target.tabItemMain1 = finder.castView(view, R.id.tab_item_main_1, "field 'tabItemMain1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    // The tv_more id fills tabItemMore, which is cast to ImageTabItem rather than TabItem.
    view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tabItemMore' and method 'tabOnClick'");
    target.tabItemMore = finder.castView(view, R.id.tv_more, "field 'tabItemMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_item_main_3, "field 'tabItemMain3' and method 'tabOnClick'");
    target.tabItemMain3 = finder.castView(view, R.id.tab_item_main_3, "field 'tabItemMain3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_item_main_4, "field 'tabItemMain4' and method 'tabOnClick'");
    target.tabItemMain4 = finder.castView(view, R.id.tab_item_main_4, "field 'tabItemMain4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
  }

  /**
   * Clears the six fields that bind assigned, so the activity finds null instead of old views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.tabItemMain0 = null;
    target.tabItemMain1 = null;
    target.tabItemMore = null;
    target.tabItemMain3 = null;
    target.tabItemMain4 = null;
  }
}

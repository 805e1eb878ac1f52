/*
 * Connects the settings screen's views to the activity. bind looks up each view by id in source
 * and casts it into the matching field of target. For clickable views it also installs a
 * DebouncingOnClickListener that calls the target's handler method. unbind clears the same
 * fourteen fields. Every id must exist in source, since findRequiredView throws for a missing view
 * and names the field or method in its message.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class SettingActivity$$ViewBinder<T extends lqm.myproject.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // target is final so the anonymous listeners below can call back into it. view is reused as a
    // scratch holder for each lookup.
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.conection_right_icon, "field 'conectionRightIcon'");
    target.conectionRightIcon = finder.castView(view, R.id.conection_right_icon, "field 'conectionRightIcon'");
    // The Logout container is both a field and a click target, so the description string covers
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.Logout, "field 'Logout' and method 'Logout'");
    target.Logout = finder.castView(view, R.id.Logout, "field 'Logout'");
    // doClick runs only if no debounced click has fired since the last re-enable post reached the
    // main thread, so a rapid double tap calls target.Logout() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.Logout();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_right_icon, "field 'feedbackRightIcon'");
    target.feedbackRightIcon = finder.castView(view, R.id.feedback_right_icon, "field 'feedbackRightIcon'");
    view = finder.findRequiredView(source, R.id.unregister_icon, "field 'unregisterIcon'");
    target.unregisterIcon = finder.castView(view, R.id.unregister_icon, "field 'unregisterIcon'");
    view = finder.findRequiredView(source, R.id.unregister_layout, "field 'unregisterLayout'");
    target.unregisterLayout = finder.castView(view, R.id.unregister_layout, "field 'unregisterLayout'");
    view = finder.findRequiredView(source, R.id.clearCache_text, "field 'clearCacheText'");
    target.clearCacheText = finder.castView(view, R.id.clearCache_text, "field 'clearCacheText'");
    view = finder.findRequiredView(source, R.id.clearCache_right_icon, "field 'clearCacheRightIcon'");
    target.clearCacheRightIcon = finder.castView(view, R.id.clearCache_right_icon, "field 'clearCacheRightIcon'");
    // This listener serves only the first tap, because onHintLayoutClick replaces the layout's
    // click listener with its own counting one.
    view = finder.findRequiredView(source, R.id.ll_hint_layout, "field 'llHintLayout' and method 'onHintLayoutClick'");
    target.llHintLayout = finder.castView(view, R.id.ll_hint_layout, "field 'llHintLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHintLayoutClick();
        }
      });
    // The radio group gets a field but no listener. Each of its three buttons below carries its
    // own handler.
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.rb_test, "field 'rbTest' and method 'onTestClick'");
    target.rbTest = finder.castView(view, R.id.rb_test, "field 'rbTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTestClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_product, "field 'rbProduct' and method 'onProductClick'");
    target.rbProduct = finder.castView(view, R.id.rb_product, "field 'rbProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProductClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_test_q, "field 'rbTestQ' and method 'onTestQClick'");
    target.rbTestQ = finder.castView(view, R.id.rb_test_q, "field 'rbTestQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTestQClick();
        }
      });
    // The next four ids are bound to methods only, so no field is stored. return_left is a
    // different id from the return_left_icon view kept in returnLeft.
    view = finder.findRequiredView(source, R.id.conection_layout, "method 'goToContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToContact();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_layout, "method 'toFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.clearCache_layout, "method 'clearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearCache();
        }
      });
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
  }
  /**
   * Clears only the fields set in bind. The listeners stay attached to their views, and the four
   * method-only ids have nothing to clear.
   */
  @Override
  public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.conectionRightIcon = null;
    target.Logout = null;
    target.feedbackRightIcon = null;
    target.unregisterIcon = null;
    target.unregisterLayout = null;
    target.clearCacheText = null;
    target.clearCacheRightIcon = null;
    target.llHintLayout = null;
    target.rgGroup = null;
    target.rbTest = null;
    target.rbProduct = null;
    target.rbTestQ = null;
  }
}

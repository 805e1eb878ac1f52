/*
 * Connects AllCommentActivity's view fields and click handlers to its inflated layout. bind looks
 * up each id through the Finder in the given source, casts the view to the field's declared type
 * and stores it on the target. It also attaches debounced click listeners that call the target's
 * editComment and back methods. unbind later nulls the same twelve fields so the activity no
 * longer holds its views. bind needs every listed id to be present in the layout.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class AllCommentActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView
    // converts the view to the type of the field it is assigned to, so a layout that lacks one of
    // these ids stops binding here.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_middle_text, "field 'centerTitleText'");
    target.centerTitleText = finder.castView(view, R.id.title_middle_text, "field 'centerTitleText'");
    // One lookup serves two purposes: the view is stored in the editComment field and also
    // receives the click handler below.
    view = finder.findRequiredView(source, R.id.btn_edit_comment, "field 'editComment' and method 'editComment'");
    target.editComment = finder.castView(view, R.id.btn_edit_comment, "field 'editComment'");
    // The debouncing listener drops extra taps that arrive in quick succession, so a double tap
    // opens the editor only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.editComment();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // return_left is a different id from return_left_icon. Only a click handler is bound to it and
    // no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned. The click listeners set in bind are not
    // removed here.
    target.returnLeft = null;
    target.titleText = null;
    target.centerTitleText = null;
    target.editComment = null;
    target.rvRecycler = null;
    target.pullRefresh = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
    target.rlNetworkErr = null;
  }
}

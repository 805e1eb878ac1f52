/*
 * Connects PropertyAuthActivity to its layout. It casts each required view into its field by
 * resource id and attaches debounced click listeners. title_text and return_left call back,
 * btn_text calls editer, and rl_network_err calls loadData. unbind clears only the fields assigned
 * here.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class PropertyAuthActivity$$ViewBinder<T extends PropertyAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'return_left'");
    target.return_left = finder.castView(view, R.id.return_left_icon, "field 'return_left'");
    // The title is both a field and a back target, so a tap on the title also closes the screen.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'back'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The ll_not_authen view is stored in the llNodata field, and the cast follows that field's
    // type.
    view = finder.findRequiredView(source, R.id.ll_not_authen, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.ll_not_authen, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    // return_left and btn_text get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_text, "method 'editer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editer();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pullRefresh = null;
    target.return_left = null;
    target.titleText = null;
    target.llNodata = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

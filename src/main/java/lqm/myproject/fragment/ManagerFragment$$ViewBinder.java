/*
 * Connects ManagerFragment's layout to its fields and click handlers. bind looks up each required
 * view by id inside source, casts it to the field's declared type and stores it on target. Three
 * views also get debounced listeners that forward taps to loadData or onViewClicked. unbind nulls
 * the eleven fields that bind assigned, so bind must run before the fragment touches any of them,
 * and nothing may use them after unbind.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable. The quoted description names the member that
   * needed the id and is used in the error raised when that id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.tv_property, "field 'tvProperty'");
    view = finder.findRequiredView(source, R.id.code_ing, "field 'ingview'");
    target.ingview = finder.castView(view, R.id.code_ing, "field 'ingview'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // rl_network_err is both a field and a click target, so its description names both members.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    // Debouncing drops quick repeat taps until the previous one has been handled, so a burst of
    // taps on the error banner runs loadData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadData();
      }
    });
    view = finder.findRequiredView(source, R.id.luminance, "field 'luminance'");
    target.luminance = finder.castView(view, R.id.luminance, "field 'luminance'");
    view = finder.findRequiredView(source, R.id.ll_not_authen, "field 'llNotAuthen'");
    target.llNotAuthen = finder.castView(view, R.id.ll_not_authen, "field 'llNotAuthen'");
    view = finder.findRequiredView(source, R.id.iv_inode_img, "field 'ivInodeImg'");
    target.ivInodeImg = finder.castView(view, R.id.iv_inode_img, "field 'ivInodeImg'");
    view = finder.findRequiredView(source, R.id.ll_rest_home_layout, "field 'llRestHomeLayout'");
    target.llRestHomeLayout = finder.castView(view, R.id.ll_rest_home_layout, "field 'llRestHomeLayout'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.fl_qr_code, "field 'flQrCode'");
    target.flQrCode = finder.castView(view, R.id.fl_qr_code, "field 'flQrCode'");
    // tv_share and return_left get no field. Both share onViewClicked, which tells them apart by
    // the id of the view passed in.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The two click-only views have no field, so only these eleven are cleared.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.tvProperty = null;
    target.ingview = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
    target.luminance = null;
    target.llNotAuthen = null;
    target.ivInodeImg = null;
    target.llRestHomeLayout = null;
    target.tvText = null;
    target.flQrCode = null;
  }
}

/*
 * Binds BookingTwoFragemt's view fields to the views with matching ids inside source, casting each
 * to the field's type. It also attaches debounced click listeners that call the fragment's
 * showPopupWindow and sumit methods. unbind later sets the same fields back to null. Every id is
 * looked up with findRequiredView, so each one must exist in the inflated layout.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import lqm.myproject.R;

public class BookingTwoFragemt$$ViewBinder<T extends BookingTwoFragemt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.et_seek_name, "field 'etSeekName'");
    target.etSeekName = finder.castView(view, R.id.et_seek_name, "field 'etSeekName'");
    view = finder.findRequiredView(source, R.id.et_seek_mobile, "field 'etSeekMobile'");
    target.etSeekMobile = finder.castView(view, R.id.et_seek_mobile, "field 'etSeekMobile'");
    // One view serves as both the tvSeekDownArrows field and a click target, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_seek_down_arrows, "field 'tvSeekDownArrows' and method 'showPopupWindow'");
    target.tvSeekDownArrows = finder.castView(view, R.id.tv_seek_down_arrows, "field 'tvSeekDownArrows'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seek_partition, "field 'tvSeekPartition'");
    target.tvSeekPartition = finder.castView(view, R.id.tv_seek_partition, "field 'tvSeekPartition'");
    view = finder.findRequiredView(source, R.id.ll_content_layout, "field 'llContentLayout'");
    target.llContentLayout = finder.castView(view, R.id.ll_content_layout, "field 'llContentLayout'");
    // The commit button is never stored in a field. Only its click is wired, so unbind has nothing
    // to clear for it.
    view  = finder.findRequiredView(source, R.id.tv_seek_commit_btn, "method 'sumit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumit();
      }
    });
  }

  /**
   * Only the fields are nulled here. The listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.etSeekName = null;
    target.etSeekMobile = null;
    target.tvSeekDownArrows = null;
    target.tvSeekPartition = null;
    target.llContentLayout = null;
  }
}

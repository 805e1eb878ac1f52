/*
 * Connects HouseListActivity to its layout. bind finds each required id in source, stores it in
 * the matching field of target, and routes clicks on btn_add_text and return_left to
 * target.onViewClicked. unbind nulls the same six fields.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class HouseListActivity$$ViewBinder<T extends HouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.returnLeft = finder.castView((View) finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'"), R.id.return_left_icon, "field 'returnLeft'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    View view;
    // btn_add_text is looked up once and serves as both the btnAddText field and a click target.
    view = (View) finder.findRequiredView(source, R.id.btn_add_text, "field 'btnAddText' and method 'onViewClicked'");
    target.btnAddText = finder.castView(view, R.id.btn_add_text, "field 'btnAddText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.tvNodataImg = finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata_img, "field 'tvNodataImg'"), R.id.tv_nodata_img, "field 'tvNodataImg'");
    target.llNodata = finder.castView((View) finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'"), R.id.ll_nodata, "field 'llNodata'");
    // return_left is a click target only. The returnLeft field holds return_left_icon instead, so
    // onViewClicked has to switch on return_left.
    view = (View) finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind are not removed.
    target.returnLeft = null;
    target.titleText = null;
    target.btnAddText = null;
    target.recyclerview = null;
    target.tvNodataImg = null;
    target.llNodata = null;
  }
}

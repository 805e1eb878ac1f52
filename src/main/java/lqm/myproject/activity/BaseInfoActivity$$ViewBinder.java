/*
 * Connects BaseInfoActivity's annotated fields to views in its layout and sends back-button clicks
 * to onViewClicked; unbind clears those fields again. bind looks up each id in the source through
 * the Finder, which fails with the quoted description if a required view is missing or has the
 * wrong type.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class BaseInfoActivity$$ViewBinder<T extends lqm.myproject.activity.BaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The returnLeft field takes the icon view return_left_icon, while the click handler below is
    // attached to the separate return_left view.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.btn_complete_text, "field 'btnCompleteText'");
    target.btnCompleteText = finder.castView(view, R.id.btn_complete_text, "field 'btnCompleteText'");
    view = finder.findRequiredView(source, R.id.edt_base_reName, "field 'edtBaseReName'");
    target.edtBaseReName = finder.castView(view, R.id.edt_base_reName, "field 'edtBaseReName'");
    view = finder.findRequiredView(source, R.id.edt_base_sex, "field 'edtBaseSex'");
    target.edtBaseSex = finder.castView(view, R.id.edt_base_sex, "field 'edtBaseSex'");
    view = finder.findRequiredView(source, R.id.edt_base_cardNum, "field 'edtBaseCardNum'");
    target.edtBaseCardNum = finder.castView(view, R.id.edt_base_cardNum, "field 'edtBaseCardNum'");
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the click listener set in bind stays attached to its view.
    target.returnLeft = null;
    target.titleText = null;
    target.btnCompleteText = null;
    target.edtBaseReName = null;
    target.edtBaseSex = null;
    target.edtBaseCardNum = null;
  }
}

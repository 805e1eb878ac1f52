/*
 * Connects HouseAddAttestationActivity to its layout. bind finds each required view in source,
 * casts it into the matching field of target, and attaches click listeners that all forward to
 * target.onViewClicked, which tells the views apart by id. unbind clears the same fields so the
 * activity stops referencing its views.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class HouseAddAttestationActivity$$ViewBinder<T extends HouseAddAttestationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If an id is missing from the layout, findRequiredView fails with an error that quotes the
    // description string. A renamed id therefore shows up at bind time instead of as a null field
    // later.
    target.returnLeft = finder.castView((View) finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'"), R.id.return_left_icon, "field 'returnLeft'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    View view;
    // btn_text is both a field and a click target, so a single lookup feeds both the field and the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onViewClicked'");
    target.btnText = finder.castView(view, R.id.btn_text, "field 'btnText'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAuthenticationBaseInfoRightText = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_baseInfo_right_text, "field 'tvAuthenticationBaseInfoRightText'"), R.id.tv_authentication_baseInfo_right_text, "field 'tvAuthenticationBaseInfoRightText'");
    target.tvAuthenticationBaseInfoRightRow = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_baseInfo_right_row, "field 'tvAuthenticationBaseInfoRightRow'"), R.id.tv_authentication_baseInfo_right_row, "field 'tvAuthenticationBaseInfoRightRow'");
    target.tvAuthenticationHouseRightText = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_house_right_text, "field 'tvAuthenticationHouseRightText'"), R.id.tv_authentication_house_right_text, "field 'tvAuthenticationHouseRightText'");
    target.tvAuthenticationHouseRightRow = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_house_right_row, "field 'tvAuthenticationHouseRightRow'"), R.id.tv_authentication_house_right_row, "field 'tvAuthenticationHouseRightRow'");
    target.tvAuthenticationRightText = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_right_text, "field 'tvAuthenticationRightText'"), R.id.tv_authentication_right_text, "field 'tvAuthenticationRightText'");
    target.tvAuthenticationFaceRightRow = finder.castView((View) finder.findRequiredView(source, R.id.tv_authentication_face_right_row, "field 'tvAuthenticationFaceRightRow'"), R.id.tv_authentication_face_right_row, "field 'tvAuthenticationFaceRightRow'");
    // return_left and the three rl_ rows are click targets only. No field keeps them, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // In onViewClicked this id selects goToSelectHouse, and the next two rows select goToBuilding
    // and showPopuWidow.
    view = (View) finder.findRequiredView(source, R.id.rl_authentication_xiaoqu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_authentication_fanghou, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_authentication_identity, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled here; the listeners set in bind stay attached to the views.
    target.returnLeft = null;
    target.titleText = null;
    target.btnText = null;
    target.tvAuthenticationBaseInfoRightText = null;
    target.tvAuthenticationBaseInfoRightRow = null;
    target.tvAuthenticationHouseRightText = null;
    target.tvAuthenticationHouseRightRow = null;
    target.tvAuthenticationRightText = null;
    target.tvAuthenticationFaceRightRow = null;
  }
}

/*
 * Generated ButterKnife binder for AuthenticationActivity. bind resolves eleven required views
 * from source into the activity's fields. It gives four of them, the back view and the three row
 * layouts, a debounced click handler that forwards the clicked view to onViewClicked. unbind later
 * nulls the same eleven fields.
 */
package lqm.myproject.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class AuthenticationActivity$$ViewBinder<T extends lqm.myproject.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // every view here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.return_left, "field 'returnLeft' and method 'onViewClicked'");
    // castView casts the found view to the field's declared type, which is TextView here.
    target.returnLeft = finder.castView(view, R.id.return_left, "field 'returnLeft'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, which
    // prevents double navigation from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked method tell the four clickable views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // The title and arrow views are bound without handlers; only the rows and the back view react
    // to clicks.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_authentication_baseInfo_right_text, "field 'tvAuthenticationBaseInfoRightText'");
    target.tvAuthenticationBaseInfoRightText = finder.castView(view, R.id.tv_authentication_baseInfo_right_text, "field 'tvAuthenticationBaseInfoRightText'");
    view = finder.findRequiredView(source, R.id.tv_authentication_baseInfo_right_row, "field 'tvAuthenticationBaseInfoRightRow'");
    target.tvAuthenticationBaseInfoRightRow = finder.castView(view, R.id.tv_authentication_baseInfo_right_row, "field 'tvAuthenticationBaseInfoRightRow'");
    // The row layout is stored as a field and also gets the shared click handler; the house and
    // face rows below follow the same pattern.
    view = finder.findRequiredView(source, R.id.rl_authentication_baseInfo, "field 'rlAuthenticationBaseInfo' and method 'onViewClicked'");
    target.rlAuthenticationBaseInfo = finder.castView(view, R.id.rl_authentication_baseInfo, "field 'rlAuthenticationBaseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authentication_house_right_text, "field 'tvAuthenticationHouseRightText'");
    target.tvAuthenticationHouseRightText = finder.castView(view, R.id.tv_authentication_house_right_text, "field 'tvAuthenticationHouseRightText'");
    view = finder.findRequiredView(source, R.id.tv_authentication_house_right_row, "field 'tvAuthenticationHouseRightRow'");
    target.tvAuthenticationHouseRightRow = finder.castView(view, R.id.tv_authentication_house_right_row, "field 'tvAuthenticationHouseRightRow'");
    view = finder.findRequiredView(source, R.id.rl_authentication_house, "field 'rlAuthenticationHouse' and method 'onViewClicked'");
    target.rlAuthenticationHouse = finder.castView(view, R.id.rl_authentication_house, "field 'rlAuthenticationHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The face row's status view uses the id tv_authentication_right_text, which has no "face" in
    // it, unlike its arrow view.
    view = finder.findRequiredView(source, R.id.tv_authentication_right_text, "field 'tvAuthenticationRightText'");
    target.tvAuthenticationRightText = finder.castView(view, R.id.tv_authentication_right_text, "field 'tvAuthenticationRightText'");
    view = finder.findRequiredView(source, R.id.tv_authentication_face_right_row, "field 'tvAuthenticationFaceRightRow'");
    target.tvAuthenticationFaceRightRow = finder.castView(view, R.id.tv_authentication_face_right_row, "field 'tvAuthenticationFaceRightRow'");
    view = finder.findRequiredView(source, R.id.rl_authentication_face, "field 'rlAuthenticationFace' and method 'onViewClicked'");
    target.rlAuthenticationFace = finder.castView(view, R.id.rl_authentication_face, "field 'rlAuthenticationFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to views; the click listeners set in
    // bind stay attached to the views themselves.
    target.returnLeft = null;
    target.titleText = null;
    target.tvAuthenticationBaseInfoRightText = null;
    target.tvAuthenticationBaseInfoRightRow = null;
    target.rlAuthenticationBaseInfo = null;
    target.tvAuthenticationHouseRightText = null;
    target.tvAuthenticationHouseRightRow = null;
    target.rlAuthenticationHouse = null;
    target.tvAuthenticationRightText = null;
    target.tvAuthenticationFaceRightRow = null;
    target.rlAuthenticationFace = null;
  }
}

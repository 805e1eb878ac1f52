/*
 * Binds the message-detail screen for MessagerDetailsActivity. Each view is found by id, cast to
 * its field's type and stored, and three click targets are hooked up through debouncing listeners
 * that drop rapid repeat taps. The pass and reject buttons are stored as fields and call
 * onPropertyPass and onPropertyReject. The back area return_left is not stored and only calls
 * onViewClicked. unbind nulls every stored view field but does not remove the listeners.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MessagerDetailsActivity$$ViewBinder<T extends MessagerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is missing. Every
    // view here must therefore exist in the layout, even those the activity hides for some message
    // types.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    // castView converts the view to the field's declared type, so a view of the wrong class fails
    // here at bind time rather than later.
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_auto_details, "field 'tvAutoDetails'");
    target.tvAutoDetails = finder.castView(view, R.id.tv_auto_details, "field 'tvAutoDetails'");
    view = finder.findRequiredView(source, R.id.tv_auto_details_title, "field 'tvAutoDetailsTitle'");
    target.tvAutoDetailsTitle = finder.castView(view, R.id.tv_auto_details_title, "field 'tvAutoDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_auto_details_time, "field 'tvAutoDetailsTime'");
    target.tvAutoDetailsTime = finder.castView(view, R.id.tv_auto_details_time, "field 'tvAutoDetailsTime'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_msg, "field 'tvHouseDetailMsg'");
    target.tvHouseDetailMsg = finder.castView(view, R.id.tv_house_detail_msg, "field 'tvHouseDetailMsg'");
    view = finder.findRequiredView(source, R.id.tv_detail_apply, "field 'tvDetailApply'");
    target.tvDetailApply = finder.castView(view, R.id.tv_detail_apply, "field 'tvDetailApply'");
    view = finder.findRequiredView(source, R.id.tv_detail_propert, "field 'tvDetailPropert'");
    target.tvDetailPropert = finder.castView(view, R.id.tv_detail_propert, "field 'tvDetailPropert'");
    view = finder.findRequiredView(source, R.id.tv_detail_date, "field 'tvDetailDate'");
    target.tvDetailDate = finder.castView(view, R.id.tv_detail_date, "field 'tvDetailDate'");
    // One lookup serves both the field and the click listener. The description names both uses, so
    // an error for a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.btn_sys_detail_pass, "field 'btnSysDetailPass' and method 'onPropertyPass'");
    target.btnSysDetailPass = finder.castView(view, R.id.btn_sys_detail_pass, "field 'btnSysDetailPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPropertyPass();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sys_detail_reject, "field 'btnSysDetailReject' and method 'onPropertyReject'");
    target.btnSysDetailReject = finder.castView(view, R.id.btn_sys_detail_reject, "field 'btnSysDetailReject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPropertyReject();
      }
    });
    // The activity shows this card for type 1 messages and hides it for type 2, toggling it
    // against tvHouseDetailMsg.
    view = finder.findRequiredView(source, R.id.cv_system_detail, "field 'cvSystemDetail'");
    target.cvSystemDetail = finder.castView(view, R.id.cv_system_detail, "field 'cvSystemDetail'");
    // The field name differs from the id tv_detail_title; the binding goes by id only.
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvMsgDetailsTitle'");
    target.tvMsgDetailsTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvMsgDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_detail_passOrReject, "field 'tvMsgPassOrReject'");
    target.tvMsgPassOrReject = finder.castView(view, R.id.tv_msg_detail_passOrReject, "field 'tvMsgPassOrReject'");
    view = finder.findRequiredView(source, R.id.ll_msg_btn, "field 'llMsgBtn'");
    target.llMsgBtn = finder.castView(view, R.id.ll_msg_btn, "field 'llMsgBtn'");
    // The back area gets only a listener and no field, so unbind below has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fifteen view fields in bind order. Listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.tvAutoDetails = null;
    target.tvAutoDetailsTitle = null;
    target.tvAutoDetailsTime = null;
    target.tvHouseDetailMsg = null;
    target.tvDetailApply = null;
    target.tvDetailPropert = null;
    target.tvDetailDate = null;
    target.btnSysDetailPass = null;
    target.btnSysDetailReject = null;
    target.cvSystemDetail = null;
    target.tvMsgDetailsTitle = null;
    target.tvMsgPassOrReject = null;
    target.llMsgBtn = null;
  }
}

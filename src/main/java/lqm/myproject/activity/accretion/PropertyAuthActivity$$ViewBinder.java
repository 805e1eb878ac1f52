/*
 * Connects the views of a PropertyAuthActivity layout to the activity's fields and sends their
 * clicks to its handler methods. bind looks up each id in source through the Finder and casts it
 * to the field's type. For seven of the views it also attaches a debouncing listener that calls
 * the matching activity method. unbind clears every field that bind filled, so it should only run
 * once the activity no longer touches those views.
 */
package lqm.myproject.activity.accretion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

/**
 * Implements ButterKnife's ViewBinder contract for the activity, so its field names and handler
 * method names must stay in step with the strings and assignments below.
 */
public class PropertyAuthActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.PropertyAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below must be attached before
    // the next findRequiredView overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; topBar is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the layout holds a different widget class.
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_hint_txt, "field 'tvHintTxt'");
    target.tvHintTxt = finder.castView(view, R.id.tv_hint_txt, "field 'tvHintTxt'");
    // The description names both a field and a method because this one lookup serves the field
    // assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.tv_invite_property, "field 'tvInviteProperty' and method 'selectProperty'");
    target.tvInviteProperty = finder.castView(view, R.id.tv_invite_property, "field 'tvInviteProperty'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs selectProperty
    // once; the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.selectProperty();
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite_mobile, "field 'etInviteMobile'");
    target.etInviteMobile = finder.castView(view, R.id.et_invite_mobile, "field 'etInviteMobile'");
    view = finder.findRequiredView(source, R.id.tv_invite_identity, "field 'tvInviteIdentity' and method 'selectIdentity'");
    target.tvInviteIdentity = finder.castView(view, R.id.tv_invite_identity, "field 'tvInviteIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.selectIdentity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_remark, "field 'tvInviteRemark'");
    target.tvInviteRemark = finder.castView(view, R.id.tv_invite_remark, "field 'tvInviteRemark'");
    // Field and method here share the name tvInviteEffectDate, and both are reached through the
    // same view.
    view = finder.findRequiredView(source, R.id.tv_invite_effect_date, "field 'tvInviteEffectDate' and method 'tvInviteEffectDate'");
    target.tvInviteEffectDate = finder.castView(view, R.id.tv_invite_effect_date, "field 'tvInviteEffectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvInviteEffectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_lose_date, "field 'tvInviteLoseDate' and method 'tvInviteLoseDate'");
    target.tvInviteLoseDate = finder.castView(view, R.id.tv_invite_lose_date, "field 'tvInviteLoseDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvInviteLoseDate();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg_layout, "field 'llMsgLayout'");
    target.llMsgLayout = finder.castView(view, R.id.ll_msg_layout, "field 'llMsgLayout'");
    view = finder.findRequiredView(source, R.id.iv_check_img, "field 'ivCheckImg'");
    target.ivCheckImg = finder.castView(view, R.id.iv_check_img, "field 'ivCheckImg'");
    view = finder.findRequiredView(source, R.id.tv_check_txt, "field 'tvCheckTxt'");
    target.tvCheckTxt = finder.castView(view, R.id.tv_check_txt, "field 'tvCheckTxt'");
    view = finder.findRequiredView(source, R.id.tv_check_describe, "field 'tvCheckDescribe'");
    target.tvCheckDescribe = finder.castView(view, R.id.tv_check_describe, "field 'tvCheckDescribe'");
    view = finder.findRequiredView(source, R.id.ll_check_layout, "field 'llCheckLayout'");
    target.llCheckLayout = finder.castView(view, R.id.ll_check_layout, "field 'llCheckLayout'");
    view = finder.findRequiredView(source, R.id.ll_msg_main_layout, "field 'llMsgMainLayout'");
    target.llMsgMainLayout = finder.castView(view, R.id.ll_msg_main_layout, "field 'llMsgMainLayout'");
    // A click on tv_check_date calls nextTab, the step that validates the first form and switches
    // layouts.
    view = finder.findRequiredView(source, R.id.tv_check_date, "field 'tvCheckDate' and method 'nextTab'");
    target.tvCheckDate = finder.castView(view, R.id.tv_check_date, "field 'tvCheckDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.nextTab();
      }
    });
    view = finder.findRequiredView(source, R.id.older_order_layout, "field 'olderOrderLayout'");
    target.olderOrderLayout = finder.castView(view, R.id.older_order_layout, "field 'olderOrderLayout'");
    view = finder.findRequiredView(source, R.id.tv_next_property, "field 'tvNextProperty'");
    target.tvNextProperty = finder.castView(view, R.id.tv_next_property, "field 'tvNextProperty'");
    view = finder.findRequiredView(source, R.id.ll_next_layout, "field 'llNextLayout'");
    target.llNextLayout = finder.castView(view, R.id.ll_next_layout, "field 'llNextLayout'");
    // A click on tv_next_summit calls tvNextSummit, which sends the invitation.
    view = finder.findRequiredView(source, R.id.tv_next_summit, "field 'tvNextSummit' and method 'tvNextSummit'");
    target.tvNextSummit = finder.castView(view, R.id.tv_next_summit, "field 'tvNextSummit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvNextSummit();
      }
    });
    view = finder.findRequiredView(source, R.id.older_next_layout, "field 'olderNextLayout'");
    target.olderNextLayout = finder.castView(view, R.id.older_next_layout, "field 'olderNextLayout'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    view = finder.findRequiredView(source, R.id.tv_network_describe, "field 'tvNetworkDescribe'");
    target.tvNetworkDescribe = finder.castView(view, R.id.tv_network_describe, "field 'tvNetworkDescribe'");
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view = finder.findRequiredView(source, R.id.tv_next_remark, "field 'tvNextRemark'");
    target.tvNextRemark = finder.castView(view, R.id.tv_next_remark, "field 'tvNextRemark'");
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
    // return_left is looked up only for its click handler and is not stored in any field, unlike
    // return_left_icon above.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Each field is cleared in the same order bind assigned it; a field added to bind needs a
    // matching line here.
    target.topBar = null;
    target.returnLeft = null;
    target.titleText = null;
    target.tvHintTxt = null;
    target.tvInviteProperty = null;
    target.etInviteMobile = null;
    target.tvInviteIdentity = null;
    target.tvInviteRemark = null;
    target.tvInviteEffectDate = null;
    target.tvInviteLoseDate = null;
    target.llMsgLayout = null;
    target.ivCheckImg = null;
    target.tvCheckTxt = null;
    target.tvCheckDescribe = null;
    target.llCheckLayout = null;
    target.llMsgMainLayout = null;
    target.tvCheckDate = null;
    target.olderOrderLayout = null;
    target.tvNextProperty = null;
    target.llNextLayout = null;
    target.tvNextSummit = null;
    target.olderNextLayout = null;
    target.tvNetworkMsg = null;
    target.tvNetworkDescribe = null;
    target.rlNetworkErr = null;
    target.tvNextRemark = null;
    target.tvText = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.rlNodata = null;
  }
}

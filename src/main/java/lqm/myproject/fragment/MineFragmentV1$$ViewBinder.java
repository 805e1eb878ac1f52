/*
 * Connects the MineFragmentV1 layout to the fragment's fields and click handlers through
 * ButterKnife's ViewBinder interface. In bind, each id is looked up with findRequiredView, which
 * fails with the given description when the view is absent. castView then checks that the view
 * fits the field's declared type before storing it. Clicks go through DebouncingOnClickListener,
 * so a very fast repeat tap is ignored instead of opening a screen twice. unbind is the
 * counterpart of bind: it nulls every field bind stored so the fragment stops referencing the old
 * views.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

/**
 * The bound T lets this binder serve MineFragmentV1 or a subclass. It writes the fragment's fields
 * directly, so those fields cannot be private.
 */
public class MineFragmentV1$$ViewBinder<T extends MineFragmentV1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every element that also gets a click listener. Each listener is attached
    // before view is reassigned to the next lookup.
    View view;
    // head_img is used twice: it fills headImageView and it routes taps to alterNickname. The
    // description names both uses so a failure reports both.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImageView' and method 'alterNickname'");
    target.headImageView = finder.castView(view, R.id.head_img, "field 'headImageView'");
    // target is final and captured here, so the listener always calls back into the fragment
    // instance passed to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterNickname();
      }
    });
    // The name text doubles as a login button. login only acts when no user is signed in, so a tap
    // while signed in does nothing.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'login'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Views that are only displayed, restyled or toggled are bound without a listener, using a
    // single find-then-cast expression.
    target.write = finder.castView(finder.findRequiredView(source, R.id.write, "field 'write'"), R.id.write, "field 'write'");
    target.the_right = finder.castView(finder.findRequiredView(source, R.id.the_right, "field 'the_right'"), R.id.the_right, "field 'the_right'");
    target.gvGrid = finder.castView(finder.findRequiredView(source, R.id.gv_grid, "field 'gvGrid'"), R.id.gv_grid, "field 'gvGrid'");
    target.payment_records = finder.castView(finder.findRequiredView(source, R.id.payment_records, "field 'payment_records'"), R.id.payment_records, "field 'payment_records'");
    target.import_export = finder.castView(finder.findRequiredView(source, R.id.import_export, "field 'import_export'"), R.id.import_export, "field 'import_export'");
    target.the_right_export = finder.castView(finder.findRequiredView(source, R.id.the_right_export, "field 'the_right_export'"), R.id.the_right_export, "field 'the_right_export'");
    target.me_car = finder.castView(finder.findRequiredView(source, R.id.me_car, "field 'me_car'"), R.id.me_car, "field 'me_car'");
    target.the_right_car = finder.castView(finder.findRequiredView(source, R.id.the_right_car, "field 'the_right_car'"), R.id.the_right_car, "field 'the_right_car'");
    target.contact_us = finder.castView(finder.findRequiredView(source, R.id.contact_us, "field 'contact_us'"), R.id.contact_us, "field 'contact_us'");
    target.the_right_contact = finder.castView(finder.findRequiredView(source, R.id.the_right_contact, "field 'the_right_contact'"), R.id.the_right_contact, "field 'the_right_contact'");
    target.tv_authorized_icon = finder.castView(finder.findRequiredView(source, R.id.tv_authorized_icon, "field 'tv_authorized_icon'"), R.id.tv_authorized_icon, "field 'tv_authorized_icon'");
    target.tv_authentication_right_row = finder.castView(finder.findRequiredView(source, R.id.tv_authentication_right_row, "field 'tv_authentication_right_row'"), R.id.tv_authentication_right_row, "field 'tv_authentication_right_row'");
    target.bookingIcon = finder.castView(finder.findRequiredView(source, R.id.booking_icon, "field 'bookingIcon'"), R.id.booking_icon, "field 'bookingIcon'");
    target.msgCenterIcon = finder.castView(finder.findRequiredView(source, R.id.msg_center_icon, "field 'msgCenterIcon'"), R.id.msg_center_icon, "field 'msgCenterIcon'");
    target.commentRightIcon = finder.castView(finder.findRequiredView(source, R.id.comment_right_icon, "field 'commentRightIcon'"), R.id.comment_right_icon, "field 'commentRightIcon'");
    target.collectRightIcon = finder.castView(finder.findRequiredView(source, R.id.collect_right_icon, "field 'collectRightIcon'"), R.id.collect_right_icon, "field 'collectRightIcon'");
    target.browseRightIcon = finder.castView(finder.findRequiredView(source, R.id.browse_right_icon, "field 'browseRightIcon'"), R.id.browse_right_icon, "field 'browseRightIcon'");
    target.helperRightIcon = finder.castView(finder.findRequiredView(source, R.id.helper_right_icon, "field 'helperRightIcon'"), R.id.helper_right_icon, "field 'helperRightIcon'");
    target.settingRightIcon = finder.castView(finder.findRequiredView(source, R.id.setting_right_icon, "field 'settingRightIcon'"), R.id.setting_right_icon, "field 'settingRightIcon'");
    target.tv_face_auth = finder.castView(finder.findRequiredView(source, R.id.tv_face_auth, "field 'tv_face_auth'"), R.id.tv_face_auth, "field 'tv_face_auth'");
    target.import_property_export = finder.castView(finder.findRequiredView(source, R.id.import_property_export, "field 'import_property_export'"), R.id.import_property_export, "field 'import_property_export'");
    // The four *ShowStatu badges are toggled later by initData and initOwnersTestimony. Their ids
    // must exist in the layout or bind fails.
    target.baseShowStatu = finder.castView(finder.findRequiredView(source, R.id.tv_base_showStatu, "field 'baseShowStatu'"), R.id.tv_base_showStatu, "field 'baseShowStatu'");
    target.faceShowStatu = finder.castView(finder.findRequiredView(source, R.id.tv_face_showStatu, "field 'faceShowStatu'"), R.id.tv_face_showStatu, "field 'faceShowStatu'");
    target.msgShowStatu = finder.castView(finder.findRequiredView(source, R.id.tv_msg_showStatu, "field 'msgShowStatu'"), R.id.tv_msg_showStatu, "field 'msgShowStatu'");
    target.properShowStatu = finder.castView(finder.findRequiredView(source, R.id.tv_property_showStatu, "field 'properShowStatu'"), R.id.tv_property_showStatu, "field 'properShowStatu'");
    target.tvNetworkMsg = finder.castView(finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'"), R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // rl_network_err is both stored and clickable, so tapping the error bar calls loadData to
    // retry.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.tvBaseMsgIcon = finder.castView(finder.findRequiredView(source, R.id.tv_baseMsg_icon, "field 'tvBaseMsgIcon'"), R.id.tv_baseMsg_icon, "field 'tvBaseMsgIcon'");
    target.baseMsgRightIcon = finder.castView(finder.findRequiredView(source, R.id.baseMsg_right_icon, "field 'baseMsgRightIcon'"), R.id.baseMsg_right_icon, "field 'baseMsgRightIcon'");
    target.tvCommentIcon = finder.castView(finder.findRequiredView(source, R.id.tv_comment_icon, "field 'tvCommentIcon'"), R.id.tv_comment_icon, "field 'tvCommentIcon'");
    target.tvCollectIcon = finder.castView(finder.findRequiredView(source, R.id.tv_collect_icon, "field 'tvCollectIcon'"), R.id.tv_collect_icon, "field 'tvCollectIcon'");
    target.tvBrowseIcon = finder.castView(finder.findRequiredView(source, R.id.tv_browse_icon, "field 'tvBrowseIcon'"), R.id.tv_browse_icon, "field 'tvBrowseIcon'");
    target.tvSettingIcon = finder.castView(finder.findRequiredView(source, R.id.tv_setting_icon, "field 'tvSettingIcon'"), R.id.tv_setting_icon, "field 'tvSettingIcon'");
    // From here on, each row layout is looked up only to attach a handler and no field keeps it.
    // That is why unbind has nothing to clear for these rows.
    view = finder.findRequiredView(source, R.id.baseMsg_layout, "method 'goToBaseMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBaseMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_layout, "method 'goToMyComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_authorized, "method 'propertyAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.propertyAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.helper_layout, "method 'goToHelper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHelper();
      }
    });
    view = finder.findRequiredView(source, R.id.booking_layout, "method 'goToBookingService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBookingService();
      }
    });
    view = finder.findRequiredView(source, R.id.browse_layout, "method 'goToBrowse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBrowse();
      }
    });
    view = finder.findRequiredView(source, R.id.collect_layout, "method 'goToCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_center_layout, "method 'toMsgCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMsgCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_property_auth, "method 'toPropertyAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPropertyAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_face_auth, "method 'toFaceAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaceAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_records_layout, "method 'paymentRecords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentRecords();
      }
    });
    view = finder.findRequiredView(source, R.id.import_export_layout, "method 'importExport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importExport();
      }
    });
    view = finder.findRequiredView(source, R.id.me_car_layout, "method 'meCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meCar();
      }
    });
    // setting_layout is routed to contactUs, which opens SettingActivity.
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'contactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactUs();
      }
    });
  }

  /**
   * Clears the fields bind assigned, in the same order. When a binding is added to or removed from
   * bind, this list must be changed with it.
   */
  @Override
  public void unbind(T target) {
    target.headImageView = null;
    target.name = null;
    target.write = null;
    target.the_right = null;
    target.gvGrid = null;
    target.payment_records = null;
    target.import_export = null;
    target.the_right_export = null;
    target.me_car = null;
    target.the_right_car = null;
    target.contact_us = null;
    target.the_right_contact = null;
    target.tv_authorized_icon = null;
    target.tv_authentication_right_row = null;
    target.bookingIcon = null;
    target.msgCenterIcon = null;
    target.commentRightIcon = null;
    target.collectRightIcon = null;
    target.browseRightIcon = null;
    target.helperRightIcon = null;
    target.settingRightIcon = null;
    target.tv_face_auth = null;
    target.import_property_export = null;
    target.baseShowStatu = null;
    target.faceShowStatu = null;
    target.msgShowStatu = null;
    target.properShowStatu = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
    target.tvBaseMsgIcon = null;
    target.baseMsgRightIcon = null;
    target.tvCommentIcon = null;
    target.tvCollectIcon = null;
    target.tvBrowseIcon = null;
    target.tvSettingIcon = null;
  }
}

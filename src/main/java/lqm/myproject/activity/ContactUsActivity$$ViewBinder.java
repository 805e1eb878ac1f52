/*
 * Wires ContactUsActivity's views for ButterKnife. bind looks up each required view in the source,
 * casts it into the matching field of the target, and then attaches click listeners that call the
 * target's handler methods. unbind clears the six view fields again. bind must run after the
 * layout is inflated, because every lookup is required.
 */
package lqm.myproject.activity;

import android.view.View;

import lqm.myproject.R;

public class ContactUsActivity$$ViewBinder<T extends lqm.myproject.activity.ContactUsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the source. castView then converts the view to the field's type and fails the
    // same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_website_right_icon, "field 'tvWebsiteRightIcon'");
    target.tvWebsiteRightIcon = finder.castView(view, R.id.tv_website_right_icon, "field 'tvWebsiteRightIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone_right_icon, "field 'tvPhoneRightIcon'");
    target.tvPhoneRightIcon = finder.castView(view, R.id.tv_phone_right_icon, "field 'tvPhoneRightIcon'");
    view = finder.findRequiredView(source, R.id.tv_vipcn_right_icon, "field 'tvVipcnRightIcon'");
    target.tvVipcnRightIcon = finder.castView(view, R.id.tv_vipcn_right_icon, "field 'tvVipcnRightIcon'");
    view = finder.findRequiredView(source, R.id.tv_agreement_right_icon, "field 'tvAgreementRightIcon'");
    target.tvAgreementRightIcon = finder.castView(view, R.id.tv_agreement_right_icon, "field 'tvAgreementRightIcon'");
    // This view is used only to attach a listener and is not stored in any field. target is final
    // so that the anonymous listener can capture it.
    view = finder.findRequiredView(source, 2131297369, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap runs
    // onViewClicked once instead of twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, 2131297417, "method 'toWebSiteEmail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toWebSiteEmail();
      }
    });
    view = finder.findRequiredView(source, 2131297412, "method 'toPhone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toPhone();
      }
    });
    view = finder.findRequiredView(source, 2131297416, "method 'toVipcn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toVipcn();
      }
    });
    view = finder.findRequiredView(source, 2131297389, "method 'toAgreement'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toAgreement();
      }
    });
  }

  /**
   * Only the six fields are cleared here. The click listeners stay attached to their views and
   * keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.tvWebsiteRightIcon = null;
    target.tvPhoneRightIcon = null;
    target.tvVipcnRightIcon = null;
    target.tvAgreementRightIcon = null;
  }
}

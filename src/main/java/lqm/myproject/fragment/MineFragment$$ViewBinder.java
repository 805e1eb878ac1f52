/*
 * Connects MineFragment's view fields and click handlers to its inflated layout. bind looks up
 * each id in source, casts the view to the field's type and stores it on target, then attaches
 * click listeners to six layout ids that call the matching methods on target. unbind nulls the
 * twelve view fields again and leaves the click listeners alone. The ids and fields here must
 * match the @Bind and @OnClick annotations in MineFragment.
 */
package lqm.myproject.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so ButterKnife throws if the layout lacks any of these ids
   * instead of leaving a field null. The description string names the field or method in that
   * error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView result goes straight into the target
    // field, so a type mismatch between the layout and a field fails here.
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.head_img, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.title_city, "field 'title_city'");
    target.title_city = finder.castView(view, R.id.title_city, "field 'title_city'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.write, "field 'write'");
    target.write = finder.castView(view, R.id.write, "field 'write'");
    view = finder.findRequiredView(source, R.id.the_right, "field 'the_right'");
    target.the_right = finder.castView(view, R.id.the_right, "field 'the_right'");
    view = finder.findRequiredView(source, R.id.payment_records, "field 'payment_records'");
    target.payment_records = finder.castView(view, R.id.payment_records, "field 'payment_records'");
    view = finder.findRequiredView(source, R.id.import_export, "field 'import_export'");
    target.import_export = finder.castView(view, R.id.import_export, "field 'import_export'");
    view = finder.findRequiredView(source, R.id.the_right_export, "field 'the_right_export'");
    target.the_right_export = finder.castView(view, R.id.the_right_export, "field 'the_right_export'");
    view = finder.findRequiredView(source, R.id.me_car, "field 'me_car'");
    target.me_car = finder.castView(view, R.id.me_car, "field 'me_car'");
    view = finder.findRequiredView(source, R.id.the_right_car, "field 'the_right_car'");
    target.the_right_car = finder.castView(view, R.id.the_right_car, "field 'the_right_car'");
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contact_us'");
    target.contact_us = finder.castView(view, R.id.contact_us, "field 'contact_us'");
    view = finder.findRequiredView(source, R.id.the_right_contact, "field 'the_right_contact'");
    target.the_right_contact = finder.castView(view, R.id.the_right_contact, "field 'the_right_contact'");
    // The click targets are the surrounding row containers, not the text views bound above, so a
    // tap anywhere in a row reaches the handler.
    view = finder.findRequiredView(source, R.id.head_img_layout, "method 'headImg'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImg();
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
    view = finder.findRequiredView(source, R.id.contact_us_layout, "method 'contactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactUs();
      }
    });
    view = finder.findRequiredView(source, R.id.Logout, "method 'Logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logout();
      }
    });
  }

  /**
   * Only the twelve view fields are cleared, so the fragment keeps no references to views of a
   * destroyed layout. The click listeners are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.headImageView = null;
    target.title_city = null;
    target.name = null;
    target.write = null;
    target.the_right = null;
    target.payment_records = null;
    target.import_export = null;
    target.the_right_export = null;
    target.me_car = null;
    target.the_right_car = null;
    target.contact_us = null;
    target.the_right_contact = null;
  }
}

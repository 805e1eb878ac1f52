/*
 * Connects the visitor-booking screen's views to fields of its activity and wires up the back
 * control. bind looks up each required view by id, casts it into the matching field and attaches a
 * debounced click listener that calls back. unbind clears the four fields so the activity no
 * longer holds the views.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class BookingApplyForActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.BookingApplyForActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so each id here must
    // exist there; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.bkapplyfor_txt1, "field 'bkapplyforTxt1'");
    target.bkapplyforTxt1 = finder.castView(view, R.id.bkapplyfor_txt1, "field 'bkapplyforTxt1'");
    view = finder.findRequiredView(source, R.id.bkapplyfor_txt2, "field 'bkapplyforTxt2'");
    target.bkapplyforTxt2 = finder.castView(view, R.id.bkapplyfor_txt2, "field 'bkapplyforTxt2'");
    // The click target is the return_left view, whose id differs from the return_left_icon field
    // bound above, so taps anywhere on that container reach back.
    view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.bkapplyforTxt1 = null;
    target.bkapplyforTxt2 = null;
  }
}

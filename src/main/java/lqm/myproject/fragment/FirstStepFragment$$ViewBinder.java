/*
 * Binds FirstStepFragment's three view fields by id, casting each to the field's type. Debounced
 * clicks on the next button are sent to onNext, and unbind nulls the fields again.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class FirstStepFragment$$ViewBinder<T extends FirstStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_property_name, "field 'edtPropertyName'");
    target.edtPropertyName = finder.castView(view, R.id.edt_property_name, "field 'edtPropertyName'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    // The next button is both stored in tvNextBtn and used as the click target for onNext.
    view = finder.findRequiredView(source, R.id.tv_next_btn, "field 'tvNextBtn' and method 'onNext'");
    target.tvNextBtn = finder.castView(view, R.id.tv_next_btn, "field 'tvNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtPropertyName = null;
    target.edtName = null;
    target.tvNextBtn = null;
  }
}

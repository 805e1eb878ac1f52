/*
 * Connects an EditCommentActivity to its layout: bind stores the et_editcomment EditText in
 * etEditcomment and wires the cancel and OK views to commentCancel and commentSumit. unbind clears
 * only the field and leaves both listeners on their views.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class EditCommentActivity$$ViewBinder<T extends EditCommentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_editcomment, "field 'etEditcomment'");
    target.etEditcomment = finder.castView(view, R.id.et_editcomment, "field 'etEditcomment'");
    // findRequiredView fails when the id is absent, and this text names the method in the message;
    // the debouncing listener filters rapid repeat taps, so one tap submits once.
    view = finder.findRequiredView(source, R.id.tv_editcomment_cancel, "method 'commentCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.commentCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editcomment_ok, "method 'commentSumit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.commentSumit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEditcomment = null;
  }
}

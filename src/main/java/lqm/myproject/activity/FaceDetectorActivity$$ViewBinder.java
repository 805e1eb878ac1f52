/*
 * Binds a FaceDetectorActivity to its layout by looking up each required view by id, casting it
 * and storing it in the matching activity field. Debounced click listeners send taps on the
 * shutter and back views to onViewClicked, on the submit button to submit, and on the retake
 * button to rePai. If a view is missing from the layout, findRequiredView fails with the
 * description string passed with the id. unbind nulls every field that bind assigned, so the
 * activity no longer holds the views.
 */
package lqm.myproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class FaceDetectorActivity$$ViewBinder<T extends FaceDetectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_detector_preview, "field 'mFace_detector_preview'");
    target.mFace_detector_preview = finder.castView(view, R.id.face_detector_preview, "field 'mFace_detector_preview'");
    view = finder.findRequiredView(source, R.id.face_detector_face, "field 'mFace_detector_face'");
    target.mFace_detector_face = finder.castView(view, R.id.face_detector_face, "field 'mFace_detector_face'");
    // This view is both a field and a click source, so one lookup feeds the cast and the listener.
    // onViewClicked receives the view and tells shutter from back by its id.
    view = finder.findRequiredView(source, R.id.face_detector_btn, "field 'mFace_detector_take_photo' and method 'onViewClicked'");
    target.mFace_detector_take_photo = finder.castView(view, R.id.face_detector_btn, "field 'mFace_detector_take_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view uses the same onViewClicked handler as the shutter, so the switch there must
    // keep a case for return_left.
    view = finder.findRequiredView(source, R.id.return_left, "field 'returnLeft' and method 'onViewClicked'");
    target.returnLeft = finder.castView(view, R.id.return_left, "field 'returnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_roundImg, "field 'roundImg'");
    target.roundImg = finder.castView(view, R.id.tv_roundImg, "field 'roundImg'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ll_photo = finder.castView(view, R.id.ll_photo, "field 'll_photo'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // Submit and retake are looked up only to attach listeners and have no field, which is why
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rePai, "method 'rePai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePai();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay on the views, which go away with the activity's
   * layout.
   */
  @Override public void unbind(T target) {
    target.mFace_detector_preview = null;
    target.mFace_detector_face = null;
    target.mFace_detector_take_photo = null;
    target.returnLeft = null;
    target.roundImg = null;
    target.fl_layout = null;
    target.ll_photo = null;
    target.iv_photo = null;
    target.llCommit = null;
  }
}

/*
 * Wires a FaceDetectActivity to its views: bind stores the back icon, title, camera surface and
 * effect text views in their fields and makes the return_left view call onViewClicked. unbind
 * clears those four fields, while the click listener stays on its view.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.CameraSurfaceView;

public class FaceDetectActivity$$ViewBinder<T extends FaceDetectActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeftIcon'");
    target.returnLeftIcon = finder.castView(view, R.id.return_left_icon, "field 'returnLeftIcon'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.sfv_surfaceView, "field 'sfvSurfaceView'");
    target.sfvSurfaceView = finder.castView(view, R.id.sfv_surfaceView, "field 'sfvSurfaceView'");
    view = finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'");
    target.tvEffect = finder.castView(view, R.id.tv_effect, "field 'tvEffect'");
    // The listener sits on return_left, whereas the field returnLeftIcon holds return_left_icon,
    // so a tap anywhere on return_left goes back; the debouncing listener drops rapid repeats.
    view = finder.findRequiredView(source, R.id.return_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeftIcon = null;
    target.titleText = null;
    target.sfvSurfaceView = null;
    target.tvEffect = null;
  }
}

/*
 * Connects FeedBackSuccessActivity's fields to its layout: bind looks up each required view in
 * source through the Finder, casts it into the target's field and hooks the finish button's clicks
 * to target.back(). unbind clears both fields so the views are no longer held after release.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class FeedBackSuccessActivity$$ViewBinder<T extends FeedBackSuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_finish_btn, "field 'tvFinishBtn' and method 'back'");
        target.tvFinishBtn = finder.castView(view, R.id.tv_finish_btn, "field 'tvFinishBtn'");
        // A debouncing listener, so rapid repeat taps on the finish button do not call back()
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        target.tvHeaderIcon = finder.castView(finder.findRequiredView(source, R.id.tv_header_icon, "field 'tvHeaderIcon'"), R.id.tv_header_icon, "field 'tvHeaderIcon'");
    }

    @Override
    public void unbind(T target) {
        target.tvFinishBtn = null;
        target.tvHeaderIcon = null;
    }
}

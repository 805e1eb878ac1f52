/*
 * Connects HelperActivity's back icon, title and list to its layout, looking each up by id through
 * the Finder and casting it into the target field. Clicks on return_left are routed to
 * target.back(), and unbind nulls the three fields.
 */
package lqm.myproject.activity.accretion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;

public class HelperActivity$$ViewBinder<T extends HelperActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.returnLeft = finder.castView(finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'"), R.id.return_left_icon, "field 'returnLeft'");
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.rlvRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rlv_recyclerView, "field 'rlvRecyclerView'"), R.id.rlv_recyclerView, "field 'rlvRecyclerView'");
        View view;
        // The click target is return_left, a different id from the return_left_icon view held in
        // returnLeft. The listener lives only on the view, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.return_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.returnLeft = null;
        target.titleText = null;
        target.rlvRecyclerView = null;
    }
}

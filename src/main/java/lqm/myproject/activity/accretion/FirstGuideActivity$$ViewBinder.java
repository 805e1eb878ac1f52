/*
 * Connects FirstGuideActivity's step indicator views and content container to its layout. bind
 * fetches each view by id from source through the Finder and casts it into the matching target
 * field, and unbind sets all eight fields back to null.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lqm.myproject.R;

public class FirstGuideActivity$$ViewBinder<T extends FirstGuideActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent, so every id here
        // must exist in the layout being bound.
        target.tvFirst = finder.castView(finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'"), R.id.tv_first, "field 'tvFirst'");
        target.tvFirstOneLine = finder.castView(finder.findRequiredView(source, R.id.tv_first_one_line, "field 'tvFirstOneLine'"), R.id.tv_first_one_line, "field 'tvFirstOneLine'");
        target.tvFirstTwoLine = finder.castView(finder.findRequiredView(source, R.id.tv_first_two_line, "field 'tvFirstTwoLine'"), R.id.tv_first_two_line, "field 'tvFirstTwoLine'");
        target.tvTwo = finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
        target.tvTwoOneLine = finder.castView(finder.findRequiredView(source, R.id.tv_two_one_line, "field 'tvTwoOneLine'"), R.id.tv_two_one_line, "field 'tvTwoOneLine'");
        target.tvTwoTwoLine = finder.castView(finder.findRequiredView(source, R.id.tv_two_two_line, "field 'tvTwoTwoLine'"), R.id.tv_two_two_line, "field 'tvTwoTwoLine'");
        target.tvThree = finder.castView(finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
        target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the references to the views, so a newly bound field needs a
        // line in both bind and unbind.
        target.tvFirst = null;
        target.tvFirstOneLine = null;
        target.tvFirstTwoLine = null;
        target.tvTwo = null;
        target.tvTwoOneLine = null;
        target.tvTwoTwoLine = null;
        target.tvThree = null;
        target.flContent = null;
    }
}

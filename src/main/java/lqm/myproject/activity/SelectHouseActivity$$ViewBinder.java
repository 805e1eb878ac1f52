/*
 * Wires SelectHouseActivity's views to its fields and click handlers: bind looks up seven views by
 * id in the given source, casts each to its field type, and gives the back button, search button
 * and search field debounced click listeners that call onViewClicked, onSearch and
 * onClickEditView; unbind clears the fields afterwards.
 */
package lqm.myproject.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

import lqm.myproject.R;

public class SelectHouseActivity$$ViewBinder<T extends SelectHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every binding here needs the layout to contain all seven ids; the view is kept in a
        // local so one lookup serves both the field and the listener.
        view = (View) finder.findRequiredView(source, R.id.return_left, "field 'returnLeft' and method 'onViewClicked'");
        target.returnLeft = (TextView) finder.castView(view, R.id.return_left, "field 'returnLeft'");
        // DebouncingOnClickListener routes the click through doClick, which calls the target's
        // handler without passing the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.rvRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'"), R.id.rv_recycler, "field 'rvRecycler'");
        target.rvLeftRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_left_recycler, "field 'rvLeftRecycler'"), R.id.rv_left_recycler, "field 'rvLeftRecycler'");
        target.rvRightRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_right_recycler, "field 'rvRightRecycler'"), R.id.rv_right_recycler, "field 'rvRightRecycler'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onSearch'");
        target.btnSearch = (TextView) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onClickEditView'");
        target.edtSearch = (ClearableEditTextWithIcon) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditView();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.returnLeft = null;
        target.titleText = null;
        target.rvRecycler = null;
        target.rvLeftRecycler = null;
        target.rvRightRecycler = null;
        target.btnSearch = null;
        target.edtSearch = null;
    }
}

/*
 * Connects a FeedBackActivity to its layout. bind looks up six views by id and casts each into its
 * field, then attaches debounced listeners: btn_commit calls commit with the tapped view, and
 * return_left calls goBack. unbind nulls the six fields and leaves the listeners in place.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.common.ui.widget.MyGridView;

import lqm.myproject.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The field returnLeft receives the return_left_icon view, while the back listener is put on
    // the separate return_left view further down.
    view = finder.findRequiredView(source, R.id.return_left_icon, "field 'returnLeft'");
    target.returnLeft = finder.castView(view, R.id.return_left_icon, "field 'returnLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.xrv_recycler, "field 'xrvRecycler'");
    target.xrvRecycler = finder.castView(view, R.id.xrv_recycler, "field 'xrvRecycler'");
    view = finder.findRequiredView(source, R.id.edt_couple, "field 'edtCouple'");
    target.edtCouple = finder.castView(view, R.id.edt_couple, "field 'edtCouple'");
    // gridView is cast to MyGridView, so the layout view with this id must be of that type or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // btn_commit is both a field and a click target, so one lookup serves both, and its
    // description names the field and the method for the failure message.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.commit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.return_left, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.goBack(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.returnLeft = null;
    target.titleText = null;
    target.xrvRecycler = null;
    target.edtCouple = null;
    target.gridView = null;
    target.btnCommit = null;
  }
}

/*
 * Binds the views of QuestSelectActivity's layout to its fields and routes its clicks to it. bind
 * looks up each required id in source, casts the view to the field's type and assigns it. The
 * return text and the three question rows get a DebouncingOnClickListener that forwards to
 * onViewClicked, which then switches on the view id. unbind clears only the six view fields; the
 * click listeners stay on their views.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class QuestSelectActivity$$ViewBinder<T extends QuestSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.inputMethodRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_select_page, "field 'inputMethodRelativeLayout'"), R.id.ac_quest_select_page, "field 'inputMethodRelativeLayout'");
    View view;
    // One lookup serves both the tvReturn field and its click listener, so the same view instance
    // is reused for both.
    view = (View) finder.findRequiredView(source, R.id.ac_quest_tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.ac_quest_tv_return, "field 'tvReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvQuest1 = finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_tv_mb1_2, "field 'tvQuest1'"), R.id.ac_quest_tv_mb1_2, "field 'tvQuest1'");
    target.tvQuest2 = finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_tv_mb2_2, "field 'tvQuest2'"), R.id.ac_quest_tv_mb2_2, "field 'tvQuest2'");
    target.tvQuest3 = finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_tv_mb3_2, "field 'tvQuest3'"), R.id.ac_quest_tv_mb3_2, "field 'tvQuest3'");
    target.tvNext = finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_select_tv_next, "field 'tvNext'"), R.id.ac_quest_select_tv_next, "field 'tvNext'");
    // The three row containers are looked up only for click handling and are not stored in fields.
    // A required lookup stops binding if the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.ac_quest_rl_mb1_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ac_quest_rl_mb2_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ac_quest_rl_mb3_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding the views after unbinding. No listeners
    // are removed here.
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvQuest1 = null;
    target.tvQuest2 = null;
    target.tvQuest3 = null;
    target.tvNext = null;
  }
}

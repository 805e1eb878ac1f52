/*
 * Copies the nine views of the security-question screen from a layout source into
 * QuestSetActivity's fields, and nulls them again on unbind. Each lookup goes through
 * findRequiredView and then castView. A missing id or a view of the wrong class therefore fails at
 * bind time with the field name in the message, instead of turning up later as a null or a cast
 * error. No click listeners are set here.
 */
package lqm.myproject.activity.encrypted;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import lqm.myproject.R;
import lqm.myproject.widget.InputMethodRelativeLayout;

public class QuestSetActivity$$ViewBinder<T extends QuestSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The trailing string is only the description ButterKnife puts in its error if the id is
    // absent or the cast fails.
    target.inputMethodRelativeLayout = (InputMethodRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_page, "field 'inputMethodRelativeLayout'"), R.id.ac_quest_set_page, "field 'inputMethodRelativeLayout'");
    target.tvReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_return, "field 'tvReturn'"), R.id.ac_quest_set_tv_return, "field 'tvReturn'");
    target.tvEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_edit, "field 'tvEdit'"), R.id.ac_quest_set_tv_edit, "field 'tvEdit'");
    // Ids ending in _1 hold the question text as TextViews, and those ending in _2 hold the
    // answers as EditTexts, matching the field types declared in the activity.
    target.tvQuestion1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb1_1, "field 'tvQuestion1'"), R.id.ac_quest_set_tv_mb1_1, "field 'tvQuestion1'");
    target.etQuestion1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb1_2, "field 'etQuestion1'"), R.id.ac_quest_set_tv_mb1_2, "field 'etQuestion1'");
    target.tvQuestion2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb2_1, "field 'tvQuestion2'"), R.id.ac_quest_set_tv_mb2_1, "field 'tvQuestion2'");
    target.etQuestion2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb2_2, "field 'etQuestion2'"), R.id.ac_quest_set_tv_mb2_2, "field 'etQuestion2'");
    target.tvQuestion3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb3_1, "field 'tvQuestion3'"), R.id.ac_quest_set_tv_mb3_1, "field 'tvQuestion3'");
    target.etQuestion3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_quest_set_tv_mb3_2, "field 'etQuestion3'"), R.id.ac_quest_set_tv_mb3_2, "field 'etQuestion3'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views.
    target.inputMethodRelativeLayout = null;
    target.tvReturn = null;
    target.tvEdit = null;
    target.tvQuestion1 = null;
    target.etQuestion1 = null;
    target.tvQuestion2 = null;
    target.etQuestion2 = null;
    target.tvQuestion3 = null;
    target.etQuestion3 = null;
  }
}

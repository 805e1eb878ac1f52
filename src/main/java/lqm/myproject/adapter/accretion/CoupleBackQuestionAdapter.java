/*
 * Binds each Question to a row with a check mark and a title. A checked question shows the success
 * glyph from the icon font in color56 with no background; an unchecked one shows an empty hollow
 * gray circle. A null list or item leaves the row unbound.
 */
package lqm.myproject.adapter.accretion;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.briverex.weiget.com.wisdom.adapter.ListBaseAdapter;
import com.briverex.weiget.com.wisdom.adapter.SuperViewHolder;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.Question;
import lqm.myproject.utils.Check;

public class CoupleBackQuestionAdapter extends ListBaseAdapter<Question> {

    public CoupleBackQuestionAdapter(FragmentActivity context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int i) {

        if(!Check.isNull(mDataList)){
            Question question = mDataList.get(i);
            if(!Check.isNull(question)){
                if (question.isCheck()){
                    // Clearing the background keeps a hollow circle left from an unchecked,
                    // recycled row out of a checked one.
                    holder.getView(R.id.rb_couple_check).setBackground(null);
                    ((TextView)holder.getView(R.id.rb_couple_check)).setText(mContext.getResources().getString(R.string.guard_opendoor_success_icon));
                    ((TextView)holder.getView(R.id.rb_couple_check)).setTextColor(mContext.getResources().getColor(R.color.color56));
                }else{
                    holder.getView(R.id.rb_couple_check).setBackground(mContext.getResources().getDrawable(R.drawable.round_glay_hollow_bg));
                    ((TextView)holder.getView(R.id.rb_couple_check)).setText("");
                }

                ((TextView)holder.getView(R.id.rb_couple_check)).setTypeface(App.getIconTypeFace());

                ((TextView)holder.getView(R.id.tv_couple_title)).setText(question.getTypeName());

            }
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the row layout the base adapter inflates, which must contain rb_couple_check
        // and tv_couple_title.
        return R.layout.item_couple_back_question;
    }
}

/*
 * Shows security question entries in a RecyclerView and forwards each tap to the listener given at
 * construction. The listener receives only a position, so mapping it back to a question is up to
 * whoever holds the list.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.MbQuestionBean;

/**
 * 密保问题列表: one row per security question, showing its text. A tap reports the row's position.
 */
public class MbsAdapter extends RecyclerView.Adapter<MbsAdapter.ViewHolder> {

    private Context context;
    private List<MbQuestionBean.Quest> list;
    /**
     * Each tap calls this without a null check, so it must be non-null.
     */
    private OnItemClickListener onItemClickListener;

    public MbsAdapter(Context context, List<MbQuestionBean.Quest> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mbs_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvQuestion.setText(list.get(position).getDetails());
        // A new click listener is set on every bind. It reads getAdapterPosition at tap time
        // rather than the bound position, so it follows moves made after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before pending changes are laid out, and that value is passed on
                // unchanged.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The text view is looked up once per holder, so binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_mbs_question);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * A RecyclerView row holder with one descView slot; the constructor calls initView, which leaves
 * it unassigned.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class DescHolder extends RecyclerView.ViewHolder {

    public TextView descView;

    public DescHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
    }
}

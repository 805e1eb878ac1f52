/*
 * A RecyclerView row holder with titleView and openView slots; the constructor calls initView,
 * which assigns neither of them.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TextView openView;

    public HeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
    }

}

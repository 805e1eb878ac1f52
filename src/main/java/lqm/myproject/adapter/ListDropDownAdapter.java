/*
 * Backs a drop-down list with the given strings. It reuses row views the list passes back and
 * inflates item_list_drop_down only when none is offered.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.R;

/**
 * Option list of a drop-down menu: one text row per string.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference and read on each call, so edits show after
     * notifyDataSetChanged.
     */
    private List<String> list;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params while leaving
            // attaching to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_drop_down_text);
        // Text is set on every call because a recycled row still shows its previous string.
        text.setText(list.get(position));
        return convertView;
    }
}

package lqm.myproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 月份表格: the twelve months of a year, "1月" to "12月". Each cell has the month text (title) and
 * a bar under it (title_icon), which the screen colours for the picked month.
 */
public class MonthsAdapter extends BaseAdapter {

    private static final int MONTHS = 12;

    private Context context;

    public MonthsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return MONTHS;
    }

    /**
     * The month number, 1 to 12.
     */
    @Override
    public Object getItem(int position) {
        // Positions run 0 to 11 and months 1 to 12, so position 0 is 1月.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the month minus one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_months, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        // Only the text is set here. A recycled cell keeps whatever state the screen last gave its
        // title_icon bar.
        title.setText((position + 1) + "月");
        return convertView;
    }
}

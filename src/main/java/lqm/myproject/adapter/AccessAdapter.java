/*
 * RecyclerView adapter for access records grouped under month headers. Header rows and record rows
 * are bound separately from AccessSection items. A header can show a calendar icon, and its clicks
 * are passed on to a DateOnClick listener that the caller sets.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.AccessSection;

public class AccessAdapter extends BaseSectionQuickAdapter<AccessSection, BaseViewHolder> {
    /**
     * The listener used by the header's calendar icon. It is read at click time, so it can be set
     * after the rows are bound.
     */
    private DateOnClick dateOnClick;

    public DateOnClick getDateOnClick() {
        return dateOnClick;
    }

    public void setDateOnClick(DateOnClick dateOnClick) {
        this.dateOnClick = dateOnClick;
    }

    public AccessAdapter(RecyclerView recyclerView, int sectionHeadResId, int layoutResId, List<AccessSection> data) {
        super(recyclerView, sectionHeadResId, layoutResId, data);
    }

    /**
     * Binds one month header. Header views are recycled, so the icon's visibility is set in both
     * branches.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, AccessSection item) {
        // The "-" becomes the year character and the month character is appended. For example, a
        // header "X-Y" is shown as "X年Y月".
        helper.setText(R.id.header, item.header.replace("-", "年") + "月");
        // Typeface and click listener are set again on every bind because a recycled holder may
        // come from a header without the calendar.
        if (item.isHasCalendar()) {
            helper.getView(R.id.tv_date_icon).setVisibility(View.VISIBLE);
            TextView tvCalendar = helper.getView(R.id.tv_date_icon);
            tvCalendar.setTypeface(App.getIconTypeFace());
            tvCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateOnClick.onClick(v);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so a header without a calendar takes up no space for the
            // icon.
            helper.getView(R.id.tv_date_icon).setVisibility(View.GONE);
        }
    }

    /**
     * Binds one record row from the wrapped record item.t.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccessSection item, int position, boolean isLastItem) {
        TextView tvTitle = helper.getView(R.id.tv_msg_title);
        TextView tvTime = helper.getView(R.id.tv_msg_time);
        TextView tvType = helper.getView(R.id.tv_icon);
        tvType.setTypeface(App.getIconTypeFace());
        // Record type "0" shows the entry icon in red. Every other value shows the exit icon in
        // color48.
        if (item.t.getRecordType().equals("0")) {
            tvType.setText(mContext.getResources().getString(R.string.me_access_in_icon));
            tvType.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvType.setText(mContext.getResources().getString(R.string.me_access_out_icon));
            tvType.setTextColor(mContext.getResources().getColor(R.color.color48));
        }
        tvTitle.setText(item.t.getDeviceName());
        tvTime.setText(item.t.getOpenTime());
    }

    public interface DateOnClick {
        void onClick(View view);
    }
}

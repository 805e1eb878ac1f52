/*
 * Lists door records, each row binding the record's device name and open time to the two text
 * views of item_card_record. The time appears exactly as the bean returns it, with no formatting
 * here.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.BaseQuicBaen;

/**
 * 门禁记录: one row per door record (entranceGuardRecordList): the door device's name and the time
 * it opened.
 */
public class SimpleCardAdapter extends BaseQuickAdapter<BaseQuicBaen.BaseQuic, BaseViewHolder> {

    public SimpleCardAdapter(RecyclerView recyclerView, List<BaseQuicBaen.BaseQuic> data) {
        super(recyclerView, R.layout.item_card_record, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BaseQuicBaen.BaseQuic record, int position, boolean isScrolling) {
        // Both fields are set on every bind, so a recycled row never keeps an earlier record's
        // text.
        TextView tvName = viewHolder.getView(R.id.tv_card_record_name);
        TextView tvTime = viewHolder.getView(R.id.tv_card_record_time);
        tvName.setText(record.getDeviceName());
        tvTime.setText(record.getOpenTime());
    }
}

/*
 * Lists door devices by name in item_cotral_device rows. BaseQuickAdapter creates the holders and
 * calls convert for each row with its typed Entrance.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.EntranceBean;

/**
 * 门禁列表: one row per door device, showing its name.
 */
public class SimpleCotralAdapter extends BaseQuickAdapter<EntranceBean.Entrance, BaseViewHolder> {

    public SimpleCotralAdapter(RecyclerView recyclerView, List<EntranceBean.Entrance> data) {
        super(recyclerView, R.layout.item_cotral_device, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EntranceBean.Entrance entrance, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_cotral_device_name);
        // Set on every bind, so a recycled row shows this device's name.
        tvName.setText(entrance.getName());
    }
}

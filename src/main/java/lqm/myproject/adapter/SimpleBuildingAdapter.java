/*
 * Lists buildings by name in the item_house_level row shared with SimpleApartmentAdapter.
 * BaseQuickAdapter creates the holders and calls convert for each row with its typed building.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.BuildingBean;

/**
 * 楼座列表: one row per building, showing its name.
 */
public class SimpleBuildingAdapter extends BaseQuickAdapter<BuildingBean.building, BaseViewHolder> {

    public SimpleBuildingAdapter(RecyclerView recyclerView, List<BuildingBean.building> data) {
        super(recyclerView, R.layout.item_house_level, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BuildingBean.building building, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_house_level_name);
        // Set on every bind, so a recycled row shows this building's name rather than an earlier
        // one.
        tvName.setText(building.getBuildingName());
    }
}

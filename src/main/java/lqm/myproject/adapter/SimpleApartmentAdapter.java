/*
 * Lists apartments by name in the item_house_level row, the same layout SimpleBuildingAdapter
 * uses, so both levels look alike. BaseQuickAdapter handles the holders and calls convert for each
 * row.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.ApartmentBean;

/**
 * 房间列表: one row per apartment of an element, showing its name.
 */
public class SimpleApartmentAdapter extends BaseQuickAdapter<ApartmentBean.Apartment, BaseViewHolder> {

    public SimpleApartmentAdapter(RecyclerView recyclerView, List<ApartmentBean.Apartment> data) {
        super(recyclerView, R.layout.item_house_level, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApartmentBean.Apartment apartment, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_house_level_name);
        // Set on every bind, so a recycled row never keeps an earlier apartment's name.
        tvName.setText(apartment.getApartmentName());
    }
}

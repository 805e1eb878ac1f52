/*
 * Binds each PropertyBean.Property of a RecyclerView list to an item_property_list row, showing
 * the property name and a default marker whose visibility depends on the property's resident
 * value.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.PropertyBean;

public class SimplePropertyListAdapter extends BaseQuickAdapter<PropertyBean.Property,BaseViewHolder>{
    public SimplePropertyListAdapter(RecyclerView recyclerView, List<PropertyBean.Property> data) {
        super(recyclerView, R.layout.item_property_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PropertyBean.Property property, int position, boolean isSelected) {
        TextView tvPropertyListItem = viewHolder.getView(R.id.tv_property_list_item);
        TextView tvPropertyDefault = viewHolder.getView(R.id.tv_property_default);
        tvPropertyListItem.setText(property.getPropertyName());
        // The marker shows only when getResident() is exactly "0"; null or any other value hides
        // it, and calling equals on the literal keeps a null value from throwing. Both branches
        // set the visibility because rows are reused and would otherwise keep the previous item's
        // state.
        if("0".equals(property.getResident()))
        {
            tvPropertyDefault.setVisibility(View.VISIBLE);
        }else {
            tvPropertyDefault.setVisibility(View.GONE);

        }
    }
}

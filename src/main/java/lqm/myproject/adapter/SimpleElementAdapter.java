/*
 * Binds each element of a building to one item_house_level row; BaseQuickAdapter holds the list
 * and calls convert for every row it binds.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.ElementBean;

/**
 * 单元列表: one row per element (unit) of a building, showing its name.
 */
public class SimpleElementAdapter extends BaseQuickAdapter<ElementBean.element, BaseViewHolder> {

    public SimpleElementAdapter(RecyclerView recyclerView, List<ElementBean.element> data) {
        super(recyclerView, R.layout.item_house_level, data);
    }

    /**
     * Runs on every bind, so the name is set each time and a recycled row never keeps the previous
     * element's name.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, ElementBean.element element, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_house_level_name);
        tvName.setText(element.getElementName());
    }
}

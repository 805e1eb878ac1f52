/*
 * Renders the right pane of the area picker from a mixed Object list. Each bind reads the name by
 * runtime type, and a community row (CityRegionProperty) takes its name from getPropertyName and
 * shows no arrow.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.CityRegionPropertyBean;

/**
 * 选择小区右侧列表: the children of the left pane's selected row (cities, districts or
 * communities). Cities and districts have an arrow, since a tap opens the next level; a community
 * is the final choice.
 */
public class SelectHouseRightListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SelectHouseRightListAdapter(RecyclerView recyclerView, List<Object> data) {
        super(recyclerView, R.layout.item_select_house_right, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object bean, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_select_house_right_name);
        TextView tvArrow = viewHolder.getView(R.id.tv_select_house_right_arrow);

        String name = "";
        // This defaults to true, so a row of any other type shows an arrow with empty text.
        boolean hasNextLevel = true;
        if (bean instanceof CityBean.City) {
            name = ((CityBean.City) bean).getName();
        } else if (bean instanceof CityRegionBean.CityRegion) {
            name = ((CityRegionBean.CityRegion) bean).getName();
        } else if (bean instanceof CityRegionPropertyBean.CityRegionProperty) {
            name = ((CityRegionPropertyBean.CityRegionProperty) bean).getPropertyName();
            hasNextLevel = false;
        }
        tvName.setText(name);
        // GONE rather than INVISIBLE, so the arrow takes no space on community rows.
        tvArrow.setVisibility(hasNextLevel ? View.VISIBLE : View.GONE);
    }
}

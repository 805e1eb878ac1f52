/*
 * Renders the chosen path of the area picker as a row of names, read by runtime type from
 * province, city and district objects. Every entry but the last is followed by an arrow.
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
import lqm.myproject.bean.ProvinceBean;

/**
 * 选择小区顶部路径: the chosen province, city and district in a row, each followed by an arrow
 * except the last one.
 */
public class SelectHouseTopListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SelectHouseTopListAdapter(RecyclerView recyclerView, List<Object> data) {
        super(recyclerView, R.layout.item_select_house_top, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object bean, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_select_house_top_name);
        TextView tvArrow = viewHolder.getView(R.id.tv_select_house_top_arrow);

        String name = "";
        // Unknown types get an empty name.
        if (bean instanceof ProvinceBean.Province) {
            name = ((ProvinceBean.Province) bean).getName();
        } else if (bean instanceof CityBean.City) {
            name = ((CityBean.City) bean).getName();
        } else if (bean instanceof CityRegionBean.CityRegion) {
            name = ((CityRegionBean.CityRegion) bean).getName();
        }
        tvName.setText(name);
        // This compares against the data size at bind time. Example: with [province, city],
        // position 0 shows an arrow and 1 does not. After a district is appended, the city row
        // shows its arrow only once it is rebound, so the whole list needs refreshing.
        tvArrow.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}

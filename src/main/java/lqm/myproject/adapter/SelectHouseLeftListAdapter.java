/*
 * Renders the left pane of the area picker, whose rows are provinces, cities or districts held as
 * plain Objects; nameOf chooses the name by runtime type. The screen sets the highlighted position
 * through setState. Each bind compares its own position to it and applies selected or normal
 * colours and bar visibility.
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
 * 选择小区左侧列表: the current level (provinces, cities or districts). The row at the selected
 * position is drawn as chosen: white, with a bar at its side; the others are gray.
 */
public class SelectHouseLeftListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Position of the selected row.
     */
    private int state;

    public SelectHouseLeftListAdapter(RecyclerView recyclerView, List<Object> data) {
        super(recyclerView, R.layout.item_select_house_left, data);
    }

    /**
     * This only stores the position and does not redraw, so the adapter must be refreshed for the
     * highlight to move. state starts at 0, so the first row is highlighted before any call.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object bean, int position, boolean isScrolling) {
        TextView tvName = viewHolder.getView(R.id.tv_select_house_left_name);
        View selectedBar = viewHolder.getView(R.id.view_select_house_left_bar);
        View main = viewHolder.getView(R.id.ll_select_house_left_main);

        tvName.setText(nameOf(bean));
        // Both branches set every styled property, because a recycled holder keeps the colours of
        // the row it showed before.
        if (state == position) {
            selectedBar.setVisibility(View.VISIBLE);
            main.setBackgroundColor(mContext.getResources().getColor(R.color.select_house_selected_bg));
            tvName.setTextColor(mContext.getResources().getColor(R.color.select_house_selected_text));
        } else {
            // INVISIBLE keeps the bar's space, so names line up in both states.
            selectedBar.setVisibility(View.INVISIBLE);
            main.setBackgroundColor(mContext.getResources().getColor(R.color.select_house_normal_bg));
            tvName.setTextColor(mContext.getResources().getColor(R.color.select_house_normal_text));
        }
    }

    /**
     * The name shown for a province, city or district.
     */
    private String nameOf(Object bean) {
        // Any other type yields an empty name instead of failing.
        if (bean instanceof ProvinceBean.Province) {
            return ((ProvinceBean.Province) bean).getName();
        } else if (bean instanceof CityBean.City) {
            return ((CityBean.City) bean).getName();
        } else if (bean instanceof CityRegionBean.CityRegion) {
            return ((CityRegionBean.CityRegion) bean).getName();
        }
        return "";
    }
}

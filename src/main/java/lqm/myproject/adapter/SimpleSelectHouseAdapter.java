/*
 * Renders a mixed list of plain strings, provinces, cities, city regions and properties as rows
 * that pick a house, taking each row's text from whichever type the item is. Province rows are
 * highlighted when their position equals the index set through setState, which the caller must set
 * and refresh to move the highlight.
 */
package lqm.myproject.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.CityBean;
import lqm.myproject.bean.CityRegionBean;
import lqm.myproject.bean.PropertyBean;
import lqm.myproject.bean.ProvinceBean;

public class SimpleSelectHouseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    /**
     * Position of the province row to highlight; it starts at 0 until setState is called.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public SimpleSelectHouseAdapter(RecyclerView recyclerView, List<Object> data) {
        super(recyclerView, R.layout.item_select_house_top_row, data);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder viewHolder, Object bean, int position, boolean isSelected) {
        TextView tv_text = viewHolder.getView(R.id.tv_text);
        TextView arrow_right = viewHolder.getView(R.id.arrow_right);
        View view_h = viewHolder.getView(R.id.view_h);
        RelativeLayout item_select_house_main = viewHolder.getView(R.id.item_select_house_main);
        arrow_right.setTypeface(App.getIconTypeFace());
        // Visibility is set again on every bind because this row may be reused.
        arrow_right.setVisibility(View.VISIBLE);
        String text = "";
        if (bean instanceof String) {
            text = (String) bean;
            if (position == getData().size()) {
                arrow_right.setText(mContext.getResources().getString(R.string.me_house_select_house_close_icon));

            }
            // A String item always ends with the right-arrow icon, because this line runs after
            // the check above.
            arrow_right.setText(mContext.getResources().getString(R.string.inform_right_row_icon));


        } else if (bean instanceof ProvinceBean.Province) {

            // The selected province shows its divider on a white background; every other province
            // hides the divider and turns gray. For example, with state 2 only the item at
            // position 2 gets the white style.
            if (state == position) {
                view_h.setVisibility(View.VISIBLE);
                item_select_house_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            } else {
                view_h.setVisibility(View.GONE);
                item_select_house_main.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }
            text = ((ProvinceBean.Province) bean).getName();
        } else if (bean instanceof CityBean.City) {
            text = ((CityBean.City) bean).getName();
        } else if (bean instanceof CityRegionBean.CityRegion) {
            text = ((CityRegionBean.CityRegion) bean).getName();
        } else if (bean instanceof PropertyBean.Property) {
            text = ((PropertyBean.Property) bean).getPropertyName();
        }
        // An item of any other type leaves the text empty.
        tv_text.setText(text);


    }
}

package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.HouseBean;
import lqm.myproject.utils.Check;

/**
 * 房屋认证列表: one row per authenticated house: the property, the building, element and apartment,
 * and whether the user is its owner (业主) or a resident (住户). The delete button reports its taps
 * through OnViewClick.
 */
public class SimpleHouseListAdatper extends BaseQuickAdapter<HouseBean.House, BaseViewHolder> {

    private OnViewClick onViewClick;

    /**
     * The caller chooses layoutResId, and that layout must contain the four view ids read in
     * convert.
     */
    public SimpleHouseListAdatper(RecyclerView recyclerView, int layoutResId, List<HouseBean.House> data) {
        super(recyclerView, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HouseBean.House house, final int position, boolean isScrolling) {
        TextView tvPropertyName = viewHolder.getView(R.id.tv_house_property_name);
        TextView tvAddress = viewHolder.getView(R.id.tv_house_address);
        TextView tvOwnerType = viewHolder.getView(R.id.tv_house_owner_type);
        TextView tvDelete = viewHolder.getView(R.id.tv_house_delete);

        tvPropertyName.setText(house.getPropertyName());
        // Non-empty parts are joined with no separator, so "3栋", "2单元" and "501" give "3栋2单元501".
        // Null or empty parts are skipped.
        StringBuilder address = new StringBuilder();
        if (!Check.isEmpty(house.getBuildingName())) {
            address.append(house.getBuildingName());
        }
        if (!Check.isEmpty(house.getElementName())) {
            address.append(house.getElementName());
        }
        if (!Check.isEmpty(house.getApartmentName())) {
            address.append(house.getApartmentName());
        }
        tvAddress.setText(address.toString());
        // apOwnerType "1" is the owner; any other value is a resident of the house. checkStatus "0"
        // is an application that waits for its approval.
        tvOwnerType.setText(("1".equals(house.getApOwnerType()) ? "业主" : "住户")
                + ("0".equals(house.getCheckStatus()) ? "(审核中)" : ""));

        // The position is the one captured at bind time; the callback must be registered through
        // onViewClick(...) before the first tap.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            // Holders are recycled, so each bind sets a fresh listener that carries this row's
            // position.
            @Override
            public void onClick(View v) {
                onViewClick.onViewClick(v, position);
            }
        });
    }

    /**
     * Receives the tapped view and the row's position at bind time.
     */
    public interface OnViewClick {
        void onViewClick(View view, int position);
    }

    /**
     * Registers the callback of the delete button.
     */
    public void onViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }
}

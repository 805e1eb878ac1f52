/*
 * Lists vehicles in a RecyclerView through the quick adapter base, one item_my_vehicle row per
 * entry, with convert filling each row as it is bound.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.VehicleBean;

public class MyVehicleAdapter extends BaseQuickAdapter<VehicleBean.Vehicle, BaseViewHolder> {
    public MyVehicleAdapter(RecyclerView v, List<VehicleBean.Vehicle> data) {

        super(v, R.layout.item_my_vehicle, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VehicleBean.Vehicle mVehicle, int pos, boolean bool) {
        // Shows the plate number in the row's title view.
        TextView title = holder.getView(R.id.title);
        title.setText(mVehicle.getPlateNumber());

    }
}

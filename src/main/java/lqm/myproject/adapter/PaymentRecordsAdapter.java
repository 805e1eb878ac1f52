/*
 * Lists car payment orders in a RecyclerView, binding each CarOrder to an item_payment_list row
 * through the quick adapter's convert callback.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.CarOrderBean;

public class PaymentRecordsAdapter extends BaseQuickAdapter<CarOrderBean.CarOrder, BaseViewHolder> {
    public PaymentRecordsAdapter(RecyclerView v, List<CarOrderBean.CarOrder> data) {
        super(v, R.layout.item_payment_list, data);
    }
    /**
     * Binds the plate, the time, the amount and whether the order is paid.
     */
    @Override
    protected void convert(BaseViewHolder holder, CarOrderBean.CarOrder mVehicle, int pos, boolean bool) {
        holder.setText(R.id.tv_payment_car, mVehicle.getCarNo());
        holder.setText(R.id.tv_payment_time, mVehicle.getCreateTime());
        // The amount text gets "元" appended, so a money value of 12.5 displays as 12.5元.
        holder.setText(R.id.tv_payment_money, mVehicle.getMoney() + "元");
        // Calling equals on the literal is null-safe: status "1" shows "已支付", and any other value,
        // null included, shows "未支付".
        holder.setText(R.id.tv_payment_status, "1".equals(mVehicle.getStatus()) ? "已支付" : "未支付");
    }
}

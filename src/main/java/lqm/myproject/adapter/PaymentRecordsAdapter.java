package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.CarOrderBean;

/**
 * Payment order list using item_payment_list.
 */
public class PaymentRecordsAdapter extends BaseQuickAdapter<CarOrderBean.CarOrder, BaseViewHolder> {
    public PaymentRecordsAdapter(RecyclerView v, List<CarOrderBean.CarOrder> data) {
        super(v, R.layout.item_payment_list, data);
    }
    /**
     * Binds nothing, so every row shows the layout's default content.
     */
    @Override
    protected void convert(BaseViewHolder holder, CarOrderBean.CarOrder mVehicle, int pos, boolean bool) {


    }
}

/*
 * RecyclerView adapter that shows access records in item_access_list rows. Each row shows a
 * direction icon, device name, open time and body temperature. Direction comes from the record's
 * door value, and a missing temperature is replaced by a fixed fallback text.
 */
package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.EntranceGuardRecordBean;
import lqm.myproject.utils.Check;

public class AccessRecordAdapter extends BaseQuickAdapter<EntranceGuardRecordBean.EntranceGuardRecord, BaseViewHolder> {

    public AccessRecordAdapter(RecyclerView recyclerView, List<EntranceGuardRecordBean.EntranceGuardRecord> data) {
        // The layout is fixed here, so callers pass only the list and the data.
        super(recyclerView, R.layout.item_access_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceGuardRecordBean.EntranceGuardRecord item, int position, boolean isScrolling) {
        // Binding is skipped entirely when Check.isNull(mData) is true, so the row keeps whatever
        // its recycled views last showed.
        if(!Check.isNull(mData)){
            TextView tvInOrOut = (TextView) helper.getView(R.id.tv_icon);
            tvInOrOut.setTypeface(App.getIconTypeFace());
            TextView tvTitle = (TextView) helper.getView(R.id.tv_msg_title);
            TextView tvTime = (TextView) helper.getView(R.id.tv_msg_time);

            String isIn = item.getDoor();
            //体温
            TextView tvTemperature = helper.getView(R.id.tv_temperature);
            // Door "0" shows the entry icon and door "1" shows the exit icon, each in its own
            // colour.
            if ("0".equals(isIn)) {//进
                tvInOrOut.setText(mContext.getResources().getString(R.string.me_access_in_icon));
                tvInOrOut.setTextColor(mContext.getResources().getColor(R.color.clolor42));
            } else if ("1".equals(isIn)) {//出
                tvInOrOut.setText(mContext.getResources().getString(R.string.me_access_out_icon));
                tvInOrOut.setTextColor(mContext.getResources().getColor(R.color.color65));
            } else {
                // Any other door value, including null, clears the icon text and leaves the text
                // colour unchanged.
                tvInOrOut.setText("");
            }
            tvTitle.setText(mData.get(position).getDeviceName());
            tvTime.setText(mData.get(position).getOpenTime());
            // Only null gets the fallback text. Any other value is shown with "℃" appended, so a
            // temperature of 36.5 is shown as "36.5℃".
            if (mData.get(position).getTemperature() == null) {
                tvTemperature.setText("无温度记录");
            } else {
                tvTemperature.setText(mData.get(position).getTemperature() + "℃");
            }
        }

    }
}

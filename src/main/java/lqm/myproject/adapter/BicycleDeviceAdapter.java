/*
 * GridView adapter that shows a list of entrance entries plus one extra trailing cell. Three flags
 * decide each cell. isNormal turns the trailing cell into a "more" cell. isCommontDoor turns it
 * into an add/edit cell when isNormal is false, and in edit mode it chooses between a minus badge
 * and an add badge on the normal cells. isEditState toggles the badges. Plain setters change only
 * the fields, while update() also refreshes the grid.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.EntranceBean;

public class BicycleDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private boolean isEditState = false;    //是否为编辑模式
    private List<EntranceBean.Entrance> mDatas;
    private boolean isCommontDoor = false;  //编辑模式下为true时显示删除，否则显示添加
    private boolean isNormal = false;   //为true时最后一项显示“更多”
    /**
     * Stored through setCallBack, using the height callback type declared by ItemAdapterV1.
     */
    private ItemAdapterV1.HeightCallBack callBack;
    private String propertyId;
    private EntranceBean entranceBean;


    public BicycleDeviceAdapter(Context mContext, List<EntranceBean.Entrance> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }


    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public EntranceBean getEntranceBean() {
        return entranceBean;
    }

    public void setEntranceBean(EntranceBean entranceBean) {
        this.entranceBean = entranceBean;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public List<EntranceBean.Entrance> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<EntranceBean.Entrance> mDatas) {
        this.mDatas = mDatas;
    }

    public boolean isCommontDoor() {
        return isCommontDoor;
    }

    public void setCommontDoor(boolean commontDoor) {
        isCommontDoor = commontDoor;
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    /**
     * Replaces the list and refreshes in one step. The other setters need a separate
     * notifyDataSetChanged before the grid shows their change.
     */
    public void update(List<EntranceBean.Entrance> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    public void setCallBack(ItemAdapterV1.HeightCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * One more than the entry count. For example, 3 entries give 4 cells: positions 0 to 2 for the
     * entries and position 3 as the extra cell.
     */
    @Override
    public int getCount() {
        return mDatas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a grid cell, reusing convertView's holder when one is available. The cell's content
     * is chosen by its position and the three flags.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemAdapterV1.ViewHolder holder;

        // The holder is kept as the view's tag, so a recycled cell skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
            holder = new ItemAdapterV1.ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.image_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.image_minus_tv = (TextView) convertView.findViewById(R.id.image_minus_tv);
            holder.image_add_tv = (TextView) convertView.findViewById(R.id.image_add_tv);
            holder.gridviewLayout = (RelativeLayout) convertView.findViewById(R.id.gridview_layout);
            holder.gridviewLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_item_add_edit);
            convertView.setTag(holder);
        } else {
            holder = (ItemAdapterV1.ViewHolder) convertView.getTag();
        }
        // The icon typeface is applied on every call, including for recycled cells.
        holder.textView.setTypeface(App.getIconTypeFace());
        holder.image_add_tv.setTypeface(App.getIconTypeFace());
        holder.image_minus_tv.setTypeface(App.getIconTypeFace());

        // isNormal is checked first, so the "more" cell wins over the add/edit cell when both
        // flags are true.
        if (position == getCount() - 1 && isNormal) {
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_more_icon));
            holder.titleView.setText("更多");
        } else if (position == getCount() - 1 && !isNormal && isCommontDoor) {
            holder.gridviewLayout.setVisibility(View.GONE);
            holder.gridviewLayout1.setVisibility(View.VISIBLE);
        } else {
            // Every cell that is not the "more" or add/edit cell resets both layouts before
            // showing an entry.
            holder.gridviewLayout1.setVisibility(View.GONE);
            holder.gridviewLayout.setVisibility(View.VISIBLE);
            // In edit mode, isCommontDoor shows the minus badge and otherwise the add badge.
            // Outside edit mode, both badges are hidden.
            if (isEditState && isCommontDoor) {
                holder.image_minus_tv.setVisibility(View.VISIBLE);
                holder.image_add_tv.setVisibility(View.GONE);
            } else if (isEditState && !isCommontDoor) {
                holder.image_add_tv.setVisibility(View.VISIBLE);
                holder.image_minus_tv.setVisibility(View.GONE);
            } else if (!isEditState) {
                holder.image_add_tv.setVisibility(View.GONE);
                holder.image_minus_tv.setVisibility(View.GONE);
            }
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_icon));
            // Cell n shows entry n. With isNormal and isCommontDoor both false, the last cell
            // falls through to here and shows the final entry.
            holder.titleView.setText(mDatas.get(Math.min(position, mDatas.size() - 1)).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        RelativeLayout gridviewLayout;
        TextView image_minus_tv;
        RelativeLayout gridviewLayout1;
        TextView titleView;
        TextView image_add_tv;
    }


    public interface HeightCallBack {
        void onGetHeight(int height);
    }

}

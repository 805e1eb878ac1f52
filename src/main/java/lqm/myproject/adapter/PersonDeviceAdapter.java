/*
 * Backs a grid of entrance entries followed by one extra cell, binding through grid_item and
 * ItemAdapterV1.ViewHolder. getView reads isNormal, isCommontDoor and isEditState each time a cell
 * is bound. It uses them to choose between an entry cell, a "更多" cell and the add/edit panel. Flag
 * setters and setmDatas only store values, so a change shows after update or another notify.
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

/**
 * 社区门禁
 */
public class PersonDeviceAdapter extends BaseAdapter {
    /**
     * Stored by reference and dereferenced on every count and bind, so it must never be null.
     */
    private List<EntranceBean.Entrance> mDatas;
    private Context mContext;
    private boolean isEditState = false;
    private boolean isCommontDoor = false;
    private boolean isNormal = false;
    private EntranceBean entranceBean;
    private ItemAdapterV1.HeightCallBack callBack;
    private String propertyId;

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

    public PersonDeviceAdapter(Context context, List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * Swaps the list and notifies, so the grid recounts and rebinds against the new entries.
     */
    public void update(List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCallBack(ItemAdapterV1.HeightCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // Adds one cell after the entries: 2 entries give 3 positions, and position 2 is the one
        // getView treats specially.
        return this.mDatas.size()+1;
    }

    @Override
    public Object getItem(int arg0) {
        // Positions must stay below mDatas.size(); the extra cell counted by getCount maps to no
        // entry.
        return mDatas.get(arg0);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAdapterV1.ViewHolder holder = null;
        // Children are looked up once per inflated view and kept in its tag, so recycled views
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
            holder = new ItemAdapterV1.ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.image_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.image_minus_tv=convertView.findViewById(R.id.image_minus_tv);
            holder.image_add_tv=convertView.findViewById(R.id.image_add_tv);
            holder.gridviewLayout = convertView.findViewById(R.id.gridview_layout);
            holder.gridviewLayout1 = convertView.findViewById(R.id.rl_item_add_edit);
            convertView.setTag(holder);
        } else {
            holder = (ItemAdapterV1.ViewHolder) convertView.getTag();
        }

        // Reapplied on each bind so the glyph strings set below draw in the app icon font.
        holder.textView.setTypeface(App.getIconTypeFace());
        holder.image_add_tv.setTypeface(App.getIconTypeFace());
        holder.image_minus_tv.setTypeface(App.getIconTypeFace());



        // In normal mode the extra cell is labelled "更多" with the more glyph. Only these texts
        // change, so layout and badge visibility keep their last bound state.
        if (position == getCount() - 1 && isNormal) {
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_more_icon));
            holder.titleView.setText("更多");
        } else if (position == getCount() - 1 && !isNormal && isCommontDoor) {
            holder.gridviewLayout.setVisibility(View.GONE);
            holder.gridviewLayout1.setVisibility(View.VISIBLE);
        }else {
            // Entry cells restore the content layout first, since a recycled view may have been
            // the add/edit panel.
            holder.gridviewLayout1.setVisibility(View.GONE);
            holder.gridviewLayout.setVisibility(View.VISIBLE);
            // Editing a common door shows the minus badge, editing any other grid shows the add
            // badge, and no badge shows outside edit mode.
            if(isEditState && isCommontDoor){
                holder.image_minus_tv.setVisibility(View.VISIBLE);
                holder.image_add_tv.setVisibility(View.GONE);
            }else if(isEditState && !isCommontDoor){
                holder.image_add_tv.setVisibility(View.VISIBLE);
                holder.image_minus_tv.setVisibility(View.GONE);
            }else if(!isEditState){
                holder.image_add_tv.setVisibility(View.GONE);
                holder.image_minus_tv.setVisibility(View.GONE);
            }
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_icon));
            // Cell p maps to entry p; a trailing cell reaching this branch shows the last entry.
            holder.titleView.setText(mDatas.get(Math.min(position, mDatas.size() - 1)).getName());

        }


        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        TextView titleView;
        TextView image_minus_tv;
        RelativeLayout gridviewLayout;
        RelativeLayout gridviewLayout1;
        TextView image_add_tv;
    }

    public interface HeightCallBack {
        void  onGetHeight(int height);
    }
}

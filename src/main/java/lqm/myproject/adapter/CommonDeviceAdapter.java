/*
 * Backs a grid of entrance entries plus one trailing cell. The layout is chosen from isNormal when
 * a view is first inflated. getView then shows an entry, a "更多" cell or the add/edit panel,
 * followed by the edit-mode badges for every cell. Setters and setmDatas only store values; update
 * replaces the list and notifies the grid.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.EntranceBean;

/**
 * 社区门禁
 */
public class CommonDeviceAdapter extends BaseAdapter {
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

    public CommonDeviceAdapter(Context context, List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public void update(List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCallBack(ItemAdapterV1.HeightCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {


        // With 2 entries this returns 3, and position 2 is the trailing cell that getView draws as
        // "更多" or as the add/edit panel.
        return this.mDatas.size()+1;


    }

    @Override
    public Object getItem(int arg0) {
        // Accepts only positions below mDatas.size(); the trailing cell has no entry.
        return mDatas.get(arg0);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            // The layout is fixed at inflation. A view inflated while isNormal was true keeps
            // item_common_device_grid after setNormal(false) until the grid supplies a fresh view.
            // Both layouts must carry every id looked up below.
            if (isNormal){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_device_grid, null);
            }else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_device_grid1, null);
            }
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.image_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.image_minus_tv=convertView.findViewById(R.id.image_minus_tv);
            holder.image_add_tv=convertView.findViewById(R.id.image_add_tv);
            holder.gridviewLayout = convertView.findViewById(R.id.gridview_layout);
            holder.gridviewLayout1 = convertView.findViewById(R.id.rl_item_add_edit);
            holder.ll_add = convertView.findViewById(R.id.ll_add);
            holder.tv_add_icon = convertView.findViewById(R.id.tv_add_icon);
            // Set once here because tv_add_icon belongs to the inflated view and keeps its
            // typeface when the view is recycled.
            holder.tv_add_icon.setTypeface(App.getIconTypeFace());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e("tag","position---->"+position);
        holder.textView.setTypeface(App.getIconTypeFace());
        holder.image_add_tv.setTypeface(App.getIconTypeFace());
        holder.image_minus_tv.setTypeface(App.getIconTypeFace());



        // When isNormal is set, the trailing cell only gets the glyph and the "更多" title; layout
        // visibility stays as last bound.
        if (position == getCount() - 1 && isNormal) {
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_more_icon));
            holder.titleView.setText("更多");
        } else if (position == getCount() - 1 && !isNormal) {
            holder.gridviewLayout.setVisibility(View.GONE);
            holder.gridviewLayout1.setVisibility(View.VISIBLE);
        }else {
            holder.gridviewLayout1.setVisibility(View.GONE);
            holder.gridviewLayout.setVisibility(View.VISIBLE);
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_icon));
            // Only positions below getCount() - 1 reach here, so position indexes mDatas directly;
            // with 2 entries, positions 0 and 1 show their own names.
            holder.titleView.setText(mDatas.get(position).getName());

        }

        // Runs for every cell, the trailing one included. Editing shows the minus badge, and
        // ll_add is made visible in both states.
        if(isEditState){
            holder.image_minus_tv.setVisibility(View.VISIBLE);
            holder.ll_add.setVisibility(View.VISIBLE);
        }else if(!isEditState){
            holder.ll_add.setVisibility(View.VISIBLE);
            holder.image_minus_tv.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Carries ll_add and tv_add_icon besides the slots ItemAdapterV1.ViewHolder has; getView
     * stores this type in the view tag.
     */
    static class ViewHolder {
        TextView textView;
        TextView titleView;
        TextView image_minus_tv;
        RelativeLayout gridviewLayout;
        RelativeLayout gridviewLayout1;
        TextView image_add_tv;
        TextView tv_add_icon;
        LinearLayout ll_add;
    }

    public interface HeightCallBack {
        void  onGetHeight(int height);
    }
}

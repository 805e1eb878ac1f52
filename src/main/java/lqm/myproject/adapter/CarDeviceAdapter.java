/*
 * Backs a grid of entrance entries plus one trailing cell. getView picks, per position, between an
 * entry cell, a "更多" cell and the add/edit panel, reading isNormal, isCommontDoor and isEditState
 * at bind time. It caches the children through ItemAdapterV1.ViewHolder in each view's tag. Flag
 * setters and setmDatas do not notify the grid; update swaps the list and redraws.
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

public class CarDeviceAdapter extends BaseAdapter {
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

    /**
     * Only stores the flag. Like the other flag setters, it takes effect on the next getView,
     * which needs a notify such as update.
     */
    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public List<EntranceBean.Entrance> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the grid keeps showing the old
     * cells until update or another notify runs.
     */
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

    public CarDeviceAdapter(Context context, List<EntranceBean.Entrance> datas) {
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
        // One more than the list size: with 3 entries the grid has 4 cells, positions 0 to 3, and
        // position 3 is the trailing cell that getView handles specially.
        return this.mDatas.size()+1;
    }

    @Override
    public Object getItem(int arg0) {
        // Valid only for positions below mDatas.size(); the trailing cell from getCount has no
        // backing entry.
        return mDatas.get(arg0);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAdapterV1.ViewHolder holder = null;
        // Inflates grid_item only for fresh views and stores the found children in the tag;
        // recycled views skip the lookups and reuse the tagged holder.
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

        holder.textView.setTypeface(App.getIconTypeFace());
        holder.image_add_tv.setTypeface(App.getIconTypeFace());
        holder.image_minus_tv.setTypeface(App.getIconTypeFace());



        // With 3 entries getCount is 4, so position 3 reaches here. When isNormal is set, only the
        // glyph and the "更多" title are set, and layout visibility keeps whatever the view had from
        // its last bind.
        if (position == getCount() - 1 && isNormal) {
            holder.textView.setText(mContext.getResources().getString(R.string.guard_control_more_icon));
            holder.titleView.setText("更多");
        } else if (position == getCount() - 1 && !isNormal && isCommontDoor) {
            holder.gridviewLayout.setVisibility(View.GONE);
            holder.gridviewLayout1.setVisibility(View.VISIBLE);
        }else {
            holder.gridviewLayout1.setVisibility(View.GONE);
            holder.gridviewLayout.setVisibility(View.VISIBLE);
            // Badges per mode: editing a common door shows the minus badge, editing otherwise
            // shows the add badge, and outside edit mode both are hidden.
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
            // Position p reads entry p, so with 3 entries cells 0..2 show names 0,1,2. When the
            // last branch above is not taken, the final position reads entry size-1.
            holder.titleView.setText(mDatas.get(position < mDatas.size() ? position : mDatas.size()-1).getName());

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

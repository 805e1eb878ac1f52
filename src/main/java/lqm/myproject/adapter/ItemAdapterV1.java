/*
 * Backs a grid of entrance entries, one cell each, with an edit mode that marks entries already
 * present in a second list. getView inflates grid_item and caches its children in the nested
 * ViewHolder. In edit mode it colours the add badge by whether mCommentData contains the entry.
 * The nested ViewHolder is reused by CarDeviceAdapter and PersonDeviceAdapter, and HeightCallBack
 * types the callBack fields of those two and CommonDeviceAdapter.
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

public class ItemAdapterV1 extends BaseAdapter {
    private List<EntranceBean.Entrance> mDatas;
    private Context mContext;
    private boolean isEditState = false;
    private boolean isCommontDoor = false;
    private boolean isNormal = false;
    private EntranceBean entranceBean;
    private HeightCallBack callBack;
    private String propertyId;
    /**
     * Compared against mDatas entries with List.contains, so matching follows Entrance.equals. It
     * must be set before edit mode is turned on, because getView reads it then.
     */
    private List<EntranceBean.Entrance> mCommentData;


    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public List<EntranceBean.Entrance> getmCommentData() {
        return mCommentData;
    }

    public void setmCommentData(List<EntranceBean.Entrance> mCommentData) {
        this.mCommentData = mCommentData;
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

    public ItemAdapterV1(Context context, List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * Replaces the list and notifies; the flag setters and setmDatas store values only, so their
     * effect shows on the next redraw.
     */
    public void update(List<EntranceBean.Entrance> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCallBack(HeightCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {

        // Exactly the list size, with no trailing cell: 3 entries give positions 0 to 2, so
        // getView can index mDatas directly.
        return this.mDatas.size();

    }

    @Override
    public Object getItem(int arg0) {
        return mDatas.get(arg0);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fresh views get grid_item and their children looked up once; recycled views reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.image_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.image_minus_tv=convertView.findViewById(R.id.image_minus_tv);
            holder.image_add_tv=convertView.findViewById(R.id.image_add_tv);
            holder.gridviewLayout = convertView.findViewById(R.id.gridview_layout);
            holder.gridviewLayout1 = convertView.findViewById(R.id.rl_item_add_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setTypeface(App.getIconTypeFace());
        holder.image_add_tv.setTypeface(App.getIconTypeFace());
        holder.image_minus_tv.setTypeface(App.getIconTypeFace());

        // Edit mode shows only the add badge, coloured color39 when the entry is already in
        // mCommentData and color36 otherwise. Outside edit mode both badges are hidden.
        if(isEditState){
            if(mCommentData.contains(mDatas.get(position))){
                holder.image_add_tv.setTextColor(mContext.getResources().getColor(R.color.color39));
            }else {
                holder.image_add_tv.setTextColor(mContext.getResources().getColor(R.color.color36));
            }
            holder.image_add_tv.setVisibility(View.VISIBLE);
            holder.image_minus_tv.setVisibility(View.GONE);
        }else{
            holder.image_add_tv.setVisibility(View.GONE);
            holder.image_minus_tv.setVisibility(View.GONE);
        }
        // The glyph and name are set on every bind, so a recycled view never keeps another entry's
        // title.
        holder.textView.setText(mContext.getResources().getString(R.string.guard_control_icon));
        holder.titleView.setText(mDatas.get(position).getName());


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

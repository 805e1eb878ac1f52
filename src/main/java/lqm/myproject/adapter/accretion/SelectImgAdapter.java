/*
 * GridView adapter for an image picker. The data list mixes File entries, which show as image
 * tiles, with a String "add" marker, which shows an add icon. getView reuses row views through a
 * ViewHolder kept in the view's tag, and it reloads a Fresco image only when the file path differs
 * from the one last loaded into that view. Once the list holds more than five entries, the add
 * marker's tile and icon are both hidden, which caps the grid. The setDataList and addAll methods
 * update the list and refresh the grid.
 */
package lqm.myproject.adapter.accretion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;

public class SelectImgAdapter<T> extends BaseAdapter {
    /**
     * Created as an empty ArrayList, so the list starts non-null and getCount returns 0 until
     * items are added.
     */
    protected List<T> mDataList = new ArrayList<T>();
    private Context mContext;

    public SelectImgAdapter(Context context){
        mContext = context;

    }
    //===================================================================================
    //定义方法
    //===================================================================================
    public void setDataList (Collection<T> list){
        // The list is cleared and refilled, and then the grid is told the data changed.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
    public void addAll (Collection<T> list){
        int i = mDataList.size();
        if(mDataList.addAll(list)){
            // The whole grid is redrawn, and only when the added collection was non-empty.
            notifyDataSetChanged();
        }
    }

    public List<T> getmDataList() {
        // Returns the live list, so changes made through it are not seen until something calls
        // notifyDataSetChanged.
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0:mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new row is inflated and its holder cached only when there is no view to reuse.
        // Otherwise the cached holder is read back from the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_select_img,viewGroup, false);

            holder = new ViewHolder();
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.ivSelectImg = (SimpleDraweeView)convertView.findViewById(R.id.iv_select_img);
            holder.tvAddIcon = (TextView) convertView.findViewById(R.id.tv_add_icon);
            holder.tvDelIcon = (TextView) convertView.findViewById(R.id.tv_del_icon);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        //添加的icon
        holder.tvAddIcon.setTypeface(App.getIconTypeFace());
        holder.tvDelIcon.setTypeface(App.getIconTypeFace());

        if(mDataList.get(position) instanceof String){

            // The marker match ignores case. A String other than "add" changes no visibility and
            // keeps whatever state the reused view had.
            if("add".equalsIgnoreCase((String) mDataList.get(position))){

                // getCount counts the marker too. For example, 5 files plus the marker gives 6,
                // which is more than 5, so the add icon hides. With 4 files plus the marker the
                // count is 5 and the icon stays visible.
                if(getCount() > 5){
                    holder.tvAddIcon.setVisibility(View.GONE);
                    holder.rlItem.setVisibility(View.GONE);
                }else{
                    holder.rlItem.setVisibility(View.GONE);

                    holder.tvAddIcon.setVisibility(View.VISIBLE);
                }


            }
        }else{


            holder.tvAddIcon.setVisibility(View.GONE);
            holder.rlItem.setVisibility(View.VISIBLE);

            // Every non-String element is treated as a File, and any other type throws
            // ClassCastException here.
            File file = (File) mDataList.get(position);
            // The view's tag holds the path it last loaded. Skipping a matching path means
            // rebinding the same file does not restart the image load.
            if(!file.getAbsolutePath().equals( holder.ivSelectImg.getTag())) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(String.valueOf(file.toURI()))
                        .setAutoPlayAnimations(true)
                        .build();
                holder.ivSelectImg.setController(draweeController);
                holder.ivSelectImg.setTag(file.getAbsolutePath());
            }



        }



        return convertView;
    }


    /**
     * Holds a row's views so that findViewById runs only once per inflated view.
     */
    final class ViewHolder{
        RelativeLayout rlItem;
        SimpleDraweeView ivSelectImg;
        TextView tvAddIcon;
        TextView tvDelIcon;
    }


}

/*
 * A ListView adapter over a list of TheSceneBean.TheScene items, used by a popup. Its count and
 * items come straight from that list, and each row is an item_yard_list layout whose views are
 * kept in a ViewHolder.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.TheSceneBean;

public class YardPopAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as the caller's list reference, so the count follows any changes the caller makes to
     * it.
     */
    List<TheSceneBean.TheScene> theScenes;
    public YardPopAdapter(Context mContext,List<TheSceneBean.TheScene> theScenes) {
        this.mContext=mContext;
        this.theScenes=theScenes;
    }
    @Override
    public int getCount() {
        return theScenes.size();
    }

    @Override
    public Object getItem(int i) {
        return theScenes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Views are inflated and looked up only when there is no convertView to reuse; reused rows
        // get their holder back from the tag.
        ViewHolder holder=null;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_yard_list,null);
            holder=new ViewHolder();
            holder.year_icon=(TextView)convertView.findViewById(R.id.year_icon);
            holder.year_title=(TextView)convertView.findViewById(R.id.year_title);

            // The icon typeface is set only at inflation, because a reused view keeps it.
            holder.year_icon.setTypeface(App.getIconTypeFace());
            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        return convertView;
    }
    /**
     * Caches the icon and title views of a single row.
     */
    static  class  ViewHolder
    {
        TextView year_icon;
        TextView year_title;
    }
}

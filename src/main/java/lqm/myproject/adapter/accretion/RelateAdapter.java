/*
 * Plain RecyclerView adapter for related articles. Each row is an item_related_article view
 * showing a Picasso-loaded large cover and a title. Its generic type is not enforced, since
 * binding casts each element to Article, so the list must hold Article objects. The list is the
 * same object the caller passes in, so the caller's list changes with setDataList, addAll and
 * clear. Clicks reach an optional OnItemClickListener through the adapter itself, with each row
 * view's tag holding its position.
 */
package lqm.myproject.adapter.accretion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.accretion.Article;

/**
 * 相关文章
 */

public class RelateAdapter<T> extends RecyclerView.Adapter<RelateAdapter.ViewHolder> implements View.OnClickListener{
    private List<T> mDataList;
    private Context mContext;


    //Item 的点击事件
    private OnItemClickListener mOnItemClickListener = null;


    public RelateAdapter(Context context, List<T> list) {
        mDataList = list;
        mContext = context;
    }

    //===================================================================================
    //定义方法
    //===================================================================================
    public void setDataList(Collection<T> list) {
        // The list is cleared and refilled in place, not replaced, and the whole dataset is then
        // redrawn.
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // The old size is where the new items start. For example, 4 existing items plus 3 added
        // gives notifyItemRangeInserted(4, 3). When the added collection is empty, addAll returns
        // false and nothing is notified.
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RelateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_article, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // A single adapter instance serves as the click listener for every row. The row's position
        // comes from the tag that onBindViewHolder sets.
        v.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RelateAdapter.ViewHolder holder, int position) {
        // The position tag is written again on every bind, so a click reports the position from
        // the row's most recent bind.
        holder.itemView.setTag(position);
        // This cast throws ClassCastException if an element is not an Article.
        Article article = (Article) mDataList.get(position);
        Picasso.with(mContext).load(article.getLargeCoverUrl()).into(holder.iv_related_article);
        holder.tv_title.setText(article.getTitle());

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is unboxed to int, which is why every row must be bound before it can be
        // clicked.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    //==========================================================================
    public static class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * The child views are found once per holder, so binding does not have to search the layout
         * again.
         */
        public ImageView iv_related_article;
        public TextView tv_title;
        public ViewHolder(View v){
            super(v);
            iv_related_article = (ImageView) v.findViewById(R.id.iv_related_article);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
        }

    }


    // 把Item点击事件暴露出去,让外界使用
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /* 创建Item 点击事件接口*/
    public static interface OnItemClickListener {
        /**
         * Receives the clicked row view and the adapter position stored in its tag.
         */
        void onItemClick(View view, int position);
    }
}

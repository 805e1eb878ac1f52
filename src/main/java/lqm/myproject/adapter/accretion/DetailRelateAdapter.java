/*
 * Shows related articles as rows of a cover image and a title. Unlike the comment avatars, the
 * large cover URL is loaded as given, with no host prefix, placeholder or error image.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import lqm.myproject.R;
import lqm.myproject.bean.accretion.Article;

public class DetailRelateAdapter extends BaseQuickAdapter<Article,BaseViewHolder> {


    public DetailRelateAdapter(RecyclerView recyclerView, List<Article> data) {

        super(recyclerView,R.layout.item_related_article,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Article article,int index,boolean select) {
        // Rescales the recycled row view for the current screen before it is filled.
        AutoUtils.autoSize(baseViewHolder.convertView);

        ImageView icon = baseViewHolder.getView(R.id.iv_related_article);
        TextView title = baseViewHolder.getView(R.id.tv_title);

        mContext.getResources().getDrawable(R.drawable.logo_icon);
        Picasso.with(mContext).load(article.getLargeCoverUrl()).into(icon);
        title.setText(article.getTitle());

    }
}

/*
 * Binds an article's large cover and title into an item_related_article row. Picasso loads the
 * image, and the row is scaled by AutoUtils before its views are filled.
 */
package lqm.myproject.adapter.accretion;

import android.graphics.drawable.Drawable;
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

/**
 * 相关文章
 */

public class MoreChidrenRelatedArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {


    public MoreChidrenRelatedArticleAdapter(RecyclerView recyclerView, List<Article> data) {
        super(recyclerView, R.layout.item_related_article, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Article article, int position, boolean isScrolling) {
        // AutoUtils rescales the row's layout sizes to the current screen. It runs on every bind
        // because the holder's view may be reused.
        AutoUtils.autoSize(helper.convertView);
        ImageView iv_related_article = helper.getView(R.id.iv_related_article);
        TextView tv_title = helper.getView(R.id.tv_title);

        Drawable d=mContext.getResources().getDrawable(R.drawable.logo_icon);
        // Picasso loads the large cover straight into the image view, and a new call on the same
        // view replaces the earlier request.
        Picasso.with(mContext).load(article.getLargeCoverUrl()).into(iv_related_article);

        tv_title.setText(article.getTitle());

    }

}

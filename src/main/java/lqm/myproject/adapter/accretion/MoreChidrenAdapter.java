/*
 * Fills the header_big_article layout for each article. It shows a large cover through Fresco,
 * plus the type, title, abstract, comment and like counts and a read-count sentence. It also draws
 * icon-font glyphs for comment and like, with the like glyph chosen by the article's like flag.
 * The adapter keeps no state, so every field a row shows is set again from the article on each
 * bind.
 */
package lqm.myproject.adapter.accretion;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.Article;

public class MoreChidrenAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {


    public MoreChidrenAdapter(RecyclerView recyclerView, List<Article> data) {
        super(recyclerView, R.layout.header_big_article, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Article article, int position, boolean isScrolling) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_big_img);
        TextView tv_type = helper.getView(R.id.tv_type);//类型
        TextView tv_title = helper.getView(R.id.tv_title);//标题
        TextView tv_abstracts = helper.getView(R.id.tv_abstracts);//简介
        TextView tv_comment_icon = helper.getView(R.id.tv_comment_icon);//评论
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);//评论数
        TextView tv_like_icon = helper.getView(R.id.tv_like_icon);//点赞
        TextView tv_like_num = helper.getView(R.id.tv_like_num);//点赞数
        TextView tv_read = helper.getView(R.id.tv_read_text);//阅读数
        ImageView imageView = helper.getView(R.id.iv_video_icon);//播放icon


        // The comment and like labels show glyphs from the app's icon typeface rather than
        // ordinary text, so they need this typeface on every bind.
        tv_comment_icon.setTypeface(App.getIconTypeFace());
        tv_like_icon.setTypeface(App.getIconTypeFace());

        // The cover goes through a Fresco controller with animation autoplay enabled, so an
        // animated cover starts playing as soon as it loads.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(article.getLargeCoverUrl()))
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(mDraweeController);
        // The read count is joined in front of a fixed Chinese suffix, so a count of 12 gives
        // "12人浏览了这篇文章".
        tv_read.setText(article.getReadCount() + "人浏览了这篇文章");
        tv_title.setText(article.getTitle());
        tv_abstracts.setText(article.getAbstracts());
        tv_type.setText(article.getCourseType());
        tv_comment_num.setText(article.getCommentCount());
        tv_like_num.setText(article.getLikeCount());

        // Only the exact string "0" selects the zan1 glyph. Any other value, including null,
        // selects zan, and both branches set the colour to black.
        if("0".equals(article.getIsLike())) {
            tv_like_icon.setText(mContext.getResources().getString(R.string.zan1));
            tv_like_icon.setTextColor(mContext.getResources().getColor(R.color.black));

        }else {

            tv_like_icon.setText(mContext.getResources().getString(R.string.zan));
            tv_like_icon.setTextColor(mContext.getResources().getColor(R.color.black));

        }

    }

}

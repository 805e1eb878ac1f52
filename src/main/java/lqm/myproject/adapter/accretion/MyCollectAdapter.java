/*
 * Binds favourited items into item_article rows. Each row gets a small cover loaded by Picasso,
 * the read-count sentence, subject title, abstract, course type, and comment and like counts. It
 * also gets icon-font comment and like glyphs, with the like glyph and colour chosen by the item's
 * like flag. No adapter state is kept, so each row reflects only the item passed in.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.CollectBean;

public class MyCollectAdapter extends BaseQuickAdapter<CollectBean.Collect, BaseViewHolder> {


    public MyCollectAdapter(RecyclerView recyclerView, List<CollectBean.Collect> data) {
        super(recyclerView, R.layout.item_article, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.Collect article, int position, boolean isScrolling) {
        TextView tv_read = helper.getView(R.id.tv_read_text);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_abstracts = helper.getView(R.id.tv_abstracts);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_comment_icon = helper.getView(R.id.tv_comment_icon);
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
        TextView tv_like_icon = helper.getView(R.id.tv_like_icon);
        TextView tv_like_num = helper.getView(R.id.tv_like_num);

        ImageView imageView = helper.getView(R.id.iv_small_img);
        tv_comment_icon.setTypeface(App.getIconTypeFace());
        tv_like_icon.setTypeface(App.getIconTypeFace());

        // This layout uses the small cover URL, unlike the large cover used by the article
        // adapters.
        Picasso.with(mContext).load(article.getSmallCoverUrl()).into(imageView);

        // The count is joined in front of a fixed suffix, so 7 gives "7人浏览了这篇文章".
        tv_read.setText(article.getReadCount() + "人浏览了这篇文章");
        tv_title.setText(article.getSubjectTitle());
        tv_abstracts.setText(article.getAbstracts());
        tv_type.setText(article.getCourseType());

        tv_comment_num.setText(article.getCommentCount());
        tv_like_num.setText(article.getLikeCount());

        //是否点赞0:否,1:是
        if("1".equals(article.getIsLike())) {
            // Only "1" sets both the zan glyph and the mine_font_color3 tint.
            tv_like_icon.setText(mContext.getResources().getString(R.string.zan));
            tv_like_icon.setTextColor(mContext.getResources().getColor(R.color.mine_font_color3));

        }else if("0".equals(article.getIsLike())){

            // For "0" only the glyph changes, so the text colour stays whatever the reused row had
            // before. Values other than "0" and "1" change neither the glyph nor the colour.
            tv_like_icon.setText(mContext.getResources().getString(R.string.zan1));

        }
    }



}

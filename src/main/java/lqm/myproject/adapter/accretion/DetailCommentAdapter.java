/*
 * Fills comment rows with the commenter's avatar, nickname, text, and a shortened date and time.
 * The avatar URL is the HostType.INAGES prefix plus the comment's avatar path, with the person
 * icon shown while loading and on error.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.accretion.CommentBean;

public class DetailCommentAdapter extends BaseQuickAdapter<CommentBean.Comment,BaseViewHolder> {


    public DetailCommentAdapter(RecyclerView recyclerView, List<CommentBean.Comment> data) {

        super(recyclerView,R.layout.item_detail_comment,data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean.Comment item,int index,boolean select) {
        AutoUtils.autoSize(baseViewHolder.convertView);

        HeadImageView avatar_img = baseViewHolder.getView(R.id.hv_headImg);
        TextView avatar_placeholder_img = baseViewHolder.getView(R.id.head_placeholder_img);

        TextView name = baseViewHolder.getView(R.id.tv_detail_comment_name);
        TextView content = baseViewHolder.getView(R.id.tv_detail_comment_content);
        TextView comment_date = baseViewHolder.getView(R.id.tv_detail_comment_date);
        TextView comment_time = baseViewHolder.getView(R.id.tv_detail_comment_time);

        // The placeholder text view uses the icon font, so its text renders as a glyph.
        avatar_placeholder_img.setTypeface(App.getIconTypeFace());

        Picasso.with(mContext).load(HostType.INAGES+item.getAvatarUrl()).placeholder(mContext.getResources().getDrawable(R.mipmap.person_icon)).error(mContext.getResources().getDrawable(R.mipmap.person_icon)).into(avatar_img);
        name.setText(item.getNickName());
        content.setText(item.getComment());
        // Requires commentTime to be non-null and shaped like "yyyy-MM-dd HH:mm:ss". Without a
        // space, two dashes in the date part and a colon in the time part, the indexing or
        // substring below throws.
        String time = item.getCommentTime();
        String[] data = time.split(" ");
        // Keeps only month and day, the second and third dash-separated parts of the date.
        String date = data[0].split("-")[1]+"-"+data[0].split("-")[2];
        comment_date.setText(date);
        // Cuts at the last colon to drop the seconds, so "10:05:30" shows as "10:05".
        comment_time.setText(data[1].substring(0,data[1].lastIndexOf(":")));



    }
}

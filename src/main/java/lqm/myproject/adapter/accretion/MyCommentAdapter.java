/*
 * Lists the user's comments as a sectioned list. Each header shows a date string, and each item
 * shows an article or video tag, the subject title, the comment text, the comment date, a read
 * count and, in edit mode, a selection glyph. The isEdit flag is shared by all rows and read
 * during convert. After setEdit, rows that are already on screen show the old state until they are
 * bound again.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.bean.accretion.CommentSection;

/**
 * 我的评论
 */

public class MyCommentAdapter extends BaseSectionQuickAdapter<CommentSection,BaseViewHolder>{
    /**
     * Edit mode starts off, so selection glyphs are hidden at first.
     */
    private boolean isEdit = false;
    public MyCommentAdapter(RecyclerView recyclerView, int layoutResId, int sectionHeadResId, List<CommentSection> data) {
        super(recyclerView, R.layout.item_comment, R.layout.item_header_comment, data);

    }


    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CommentSection item) {
        helper.setText(R.id.tv_header_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentSection item,int position, boolean isScrolling) {

        AutoUtils.autoSize(helper.convertView);
        TextView tv_select=helper.getView(R.id.tv_select);
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_title=helper.getView(R.id.tv_article_title);
        TextView tv_comment=helper.getView(R.id.tv_comment);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_read=helper.getView(R.id.tv_read);
        tv_select.setTypeface(App.getIconTypeFace());

        CommentBean.Comment t = item.t;
        // "1" means article, and any other crowdType value, including null, is labelled as video.
        String crowdType = t.getCrowdType();//类型1，文章2，视频

        if("1".equals(crowdType)){
            tv_type.setText("[文章]");
        }else{
            tv_type.setText("[视频]");
        }

        tv_title.setText(t.getSubjectTitle());
        tv_comment.setText(t.getComment());
        String date="";
        try {
            // The comment time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and written back
            // out with only the "yyyy-MM-dd" part, which drops the time of day.
            date = TimeUtil.dateToString(TimeUtil.stringToDate(t.getCommentTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        } catch (ParseException e) {
            // If parsing fails, date stays empty and the time label is blanked rather than keeping
            // the reused row's old text.
            e.printStackTrace();
        }


        tv_time.setText(date);
        // The read count is appended to the "阅读" prefix, so 30 shows as "阅读30".
        tv_read.setText("阅读"+t.getReadCount());





        // In edit mode, selected rows show a check glyph in clolor43 and unselected rows show a
        // round glyph in color47. Otherwise the glyph is set to GONE.
        if(isEdit){//编辑状态


            tv_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {

                tv_select.setTextColor(mContext.getResources().getColor(R.color.clolor43));
                tv_select.setText(mContext.getResources().getString(R.string.guard_opendoor_success_icon));
            } else {
                tv_select.setTextColor(mContext.getResources().getColor(R.color.color47));
                tv_select.setText(mContext.getResources().getString(R.string.round_icon));
            }

        }else{
            tv_select.setVisibility(View.GONE);
        }



    }
}

/*
 * Shows browsing history as a sectioned list. Header rows carry a date string from the section's
 * header, and item rows show an article or video tag, the subject title and, in edit mode, a
 * selection glyph. The isEdit flag is shared by every row and is read only inside convert.
 * Flipping it with setEdit therefore changes nothing on screen until the rows are bound again.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.BrowseBean;
import lqm.myproject.bean.accretion.BrowseSection;

/**
 * 浏览记录
 */

public class MyBrowseAdapter extends BaseSectionQuickAdapter<BrowseSection,BaseViewHolder>{
    /**
     * Edit mode starts off, so the selection glyph stays hidden until setEdit(true) is called and
     * the list rebinds.
     */
    private boolean isEdit = false;

    public MyBrowseAdapter(RecyclerView recyclerView, int layoutResId, int sectionHeadResId, List<BrowseSection> data) {
        super(recyclerView, R.layout.item_browse, R.layout.item_header_comment, data);
        LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_header_comment, null, false);
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, BrowseSection item) {
        // Header rows only show the section's header text in tv_header_date.
        helper.setText(R.id.tv_header_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseSection item,int position, boolean isScrolling) {
        AutoUtils.autoSize(helper.convertView);
        TextView tv_select=helper.getView(R.id.tv_select);
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_title=helper.getView(R.id.tv_article_title);

        tv_select.setTypeface(App.getIconTypeFace());

        BrowseBean.Browse t = item.t;
        // crowdType "1" gives the article tag. Every other value, including null, gives the video
        // tag.
        String crowdType = t.getCrowdType();//类型1，文章2，视频

        if("1".equals(crowdType)){
            tv_type.setText("[文章]");
        }else{
            tv_type.setText("[视频]");
        }

        tv_title.setText(t.getSubjectTitle());


        // In edit mode the selection glyph is shown in every row. Selected rows show a check glyph
        // in clolor43 and unselected rows show a round glyph in color47. Outside edit mode the
        // glyph is removed from the layout with GONE.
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

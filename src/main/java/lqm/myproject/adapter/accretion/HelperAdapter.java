/*
 * Lays out help topics as a sectioned list. Header items show a parent title. Each content item
 * shows a child title, a plus or minus icon, and an expandable area holding a nested list of text
 * lines. Whether the area is open depends only on the item's isUnfold flag, which nothing here
 * changes. Taps on the child header are only registered for the base adapter's child-click
 * callback.
 */
package lqm.myproject.adapter.accretion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.HelperSectionBean;

/**
 * RecyclerView Item Adapter
 */
public class HelperAdapter extends BaseSectionQuickAdapter<HelperSectionBean, BaseViewHolder> {


    public HelperAdapter(RecyclerView recyclerView,  int sectionHeadResId, List<HelperSectionBean> data) {

        super(recyclerView,R.layout.helper_list_item, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, HelperSectionBean item) {
        //设置父title
        baseViewHolder.setText(R.id.tv_helper_parent_title,item.header);
    }

    /**
     * Content items carry their title in the field t, while header items use the header field in
     * convertHead.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HelperSectionBean item,int index,boolean select) {
        //child content
        String title = item.t;
        TextView child_title = baseViewHolder.getView(R.id.tv_helper_child_title);
        TextView sign = baseViewHolder.getView(R.id.tv_helper_child_right_icon);
        sign.setTypeface(App.getIconTypeFace());

        LinearLayout ll_showConten =  baseViewHolder.getView(R.id.ll_helper_child_showContent);

        child_title.setText(title);

        // The nested list is rebuilt on every bind, even when the area is collapsed, so a recycled
        // row shows the current item's lines.
        bindRecyclerView(baseViewHolder, item);

        // Unfolded rows show the minus glyph and the content area; folded rows show the plus glyph
        // and hide the area.
        if(item.isUnfold()){
            sign.setText(baseViewHolder.getContext().getString(R.string.minus_icon));
            ll_showConten.setVisibility(View.VISIBLE);
        }else{
            sign.setText(baseViewHolder.getContext().getString(R.string.add_icon));
            ll_showConten.setVisibility(View.GONE);
        }
        //添加点击事件
        baseViewHolder.addOnClickListener(R.id.ll_helper_header);

    }

    /**
     * 绑定子recyclerView
     */
    private void bindRecyclerView(BaseViewHolder baseViewHolder, HelperSectionBean item) {

        // Each bind creates a new ChildAdapter and a new vertical LinearLayoutManager for the same
        // inner RecyclerView.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_recyclerView);
        //创建子recyclerView的adapter
        ChildAdapter childAdapter = new ChildAdapter(recyclerView,item.getShowContent());

        //设置
        recyclerView.setLayoutManager(new LinearLayoutManager(baseViewHolder.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(childAdapter);
    }

    /**
     * RecyclerView child recyclerView Adapter
     */
    class ChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Inner adapter that shows each string of the item's showContent list as one row.
         */
        public ChildAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, R.layout.helper_list_child_list_item, data);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s,int index,boolean select) {
            TextView mChildListItemTv = baseViewHolder.getView(R.id.tv_helper_child_content);
            mChildListItemTv.setText(s);
        }
    }

}

/*
 * Sectioned RecyclerView adapter over a list of access group tags, one section per tag. setData
 * replaces the list and refreshes the view. As shown, each section reports no items and no footer,
 * so the list consists of section headers only.
 */
package lqm.myproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import lqm.myproject.bean.AccessGroupBean;

public class AccessGroupAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;

    private SparseBooleanArray mBooleanMap;

    public ArrayList<AccessGroupBean.TagsEntity> allTagList;

    public AccessGroupAdapter(Context context) {
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mBooleanMap = new SparseBooleanArray();
    }


    /**
     * Stores the given list itself rather than a copy, so later changes to that list show up after
     * the next refresh.
     */
    public void setData(ArrayList<AccessGroupBean.TagsEntity> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }


    /**
     * A null list counts as zero sections, so the adapter can be attached before setData is
     * called. For example, a list of 3 tags gives 3 sections.
     */
    @Override
    protected int getSectionCount() {
        return allTagList == null ? 0 : allTagList.size();
    }

    /**
     * Every section reports 0 items, so no item rows are requested for any section.
     */
    @Override
    protected int getItemCountForSection(int section) {
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, int section, int position) {

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {

    }
}

// Stand-in for the NetEase NIM UIKit's BaseSectionQuickAdapter (the UIKit is not served by any
// registry): a BaseQuickAdapter over SectionEntity entries, where header entries use the section
// header layout and are filled by convertHead, and item entries use the row layout and are
// filled by convert. Written from the callers here.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.entity.SectionEntity;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    /**
     * @param layoutResId      the layout of item entries
     * @param sectionHeadResId the layout of section header entries
     */
    public BaseSectionQuickAdapter(RecyclerView recyclerView, int layoutResId, int sectionHeadResId, List<T> data) {
        super(recyclerView, layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int dataPosition) {
        return mData.get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(mLayoutInflater.inflate(mSectionHeadResId, parent, false));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void bindRow(K holder, T item, int dataPosition) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            super.bindRow(holder, item, dataPosition);
        }
    }
}

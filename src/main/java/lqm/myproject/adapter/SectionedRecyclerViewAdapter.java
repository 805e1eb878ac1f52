package lqm.myproject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter made of sections. Each section is a header (H), then its items (VH), then
 * a footer (F) when hasFooterInSection says so. Subclasses give the counts and create and bind the
 * three kinds of rows; this class maps each adapter position to its section and item.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative values, so onCreateItemViewHolder always gets TYPE_ITEM as the only item type.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * For each adapter position: its section, and its index inside the section (items only).
     */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];
    private int count = 0;

    /**
     * Maps every adapter position to its section and row, from the subclass's current counts.
     */
    private void setupIndices() {
        // The arrays are sized exactly. countItems and the loop below must see the same counts, or
        // the index runs past the end.
        count = countItems();
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];

        int index = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // The header comes first, with a row of 0. Take two sections: one with 2 items and a
            // footer, one with 1 item and no footer. That gives 6 positions: H0 I0 I1 F0 H1 I0.
            setPrecomputedItem(index++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPrecomputedItem(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                // The footer's row index is unused.
                setPrecomputedItem(index++, false, true, s, 0);
            }
        }
    }

    private int countItems() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // A section with 0 items still has its header.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return total;
    }

    private void setPrecomputedItem(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    /**
     * RecyclerView asks for the count at the start of every layout, so the position map is rebuilt
     * here and the other methods read it.
     */
    @Override
    public int getItemCount() {
        // The other methods index these arrays directly. Positions are valid only for the counts
        // seen by the last call here.
        setupIndices();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader[position]) {
            return TYPE_SECTION_HEADER;
        } else if (isFooter[position]) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers get only their section.
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            // The item's index inside its section, not the adapter position.
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}

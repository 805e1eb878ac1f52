// Stand-in for the NetEase NIM UIKit's BaseQuickAdapter (the UIKit is not served by any registry):
// a RecyclerView adapter over a list of data that inflates one row layout and lets the subclass
// fill each row in convert(holder, item, position, isScrolling). It can show header views above
// the rows and footer views below them, asks for more data when the last row is shown (if a
// load-more listener is set), and reports taps on rows and on the child views a row marked with
// BaseViewHolder.addOnClickListener to the SimpleClickListeners added to its RecyclerView with
// addOnItemTouchListener. Written from the callers here.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    /**
     * View types of the header and footer blocks; the rows use getDefItemViewType.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private final RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoading = false;

    /**
     * The list is kept as given (not copied), so the caller's later changes to it show after a
     * notify call.
     */
    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills one row.
     *
     * @param position    the item's index in the data list
     * @param isScrolling whether the list is being scrolled while the row is bound
     */
    protected abstract void convert(K helper, T item, int position, boolean isScrolling);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data index, or null when there is none.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Shows a new list (kept as given) and ends a running load-more.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current ones.
     */
    public void addData(List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- headers and footers

    /**
     * 1 when header views were added (they share one block above the rows), else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newBlock();
        }
        boolean wasEmpty = mHeaderLayout.getChildCount() == 0;
        mHeaderLayout.addView(header);
        if (wasEmpty) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newBlock();
        }
        boolean wasEmpty = mFooterLayout.getChildCount() == 0;
        mFooterLayout.addView(footer);
        if (wasEmpty) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + mData.size());
    }

    private LinearLayout newBlock() {
        LinearLayout block = new LinearLayout(mContext);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Once set, showing the last row asks the listener for more data; the adapter is then loading
     * until loadMoreComplete() or setNewData().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mRequestLoadMoreListener = listener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    private void requestLoadMoreIfLast(int dataPosition) {
        if (mRequestLoadMoreListener == null || mLoading || dataPosition != mData.size() - 1) {
            return;
        }
        mLoading = true;
        // Not from inside onBindViewHolder: the listener usually changes the data.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * View type of the row at a data index; all rows share one type unless a subclass says
     * otherwise.
     */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(detach(mHeaderLayout));
        }
        if (viewType == FOOTER_VIEW) {
            return createBaseViewHolder(detach(mFooterLayout));
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPositionOf(holder);
                if (position < 0) {
                    return;
                }
                for (SimpleClickListener listener : clickListeners()) {
                    listener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPositionOf(holder);
                List<SimpleClickListener> listeners = clickListeners();
                if (position < 0 || listeners.isEmpty()) {
                    return false;
                }
                for (SimpleClickListener listener : listeners) {
                    listener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
                return true;
            }
        });
        return holder;
    }

    /**
     * Creates the holder of a row; a subclass with several row types inflates the matching layout.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View block) {
        if (block.getParent() instanceof ViewGroup) {
            ((ViewGroup) block.getParent()).removeView(block);
        }
        return block;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        bindRow(holder, mData.get(dataPosition), dataPosition);
        bindChildClicks(holder);
        requestLoadMoreIfLast(dataPosition);
    }

    /**
     * Fills a row through convert; a subclass with other row kinds fills those itself.
     */
    protected void bindRow(K holder, T item, int dataPosition) {
        convert(holder, item, dataPosition, isScrolling());
    }

    protected boolean isScrolling() {
        return mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    private void bindChildClicks(final K holder) {
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = dataPositionOf(holder);
                    if (position < 0) {
                        return;
                    }
                    for (SimpleClickListener listener : clickListeners()) {
                        listener.onItemChildClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
    }

    private int dataPositionOf(K holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int dataPosition = adapterPosition - getHeaderLayoutCount();
        return dataPosition >= 0 && dataPosition < mData.size() ? dataPosition : -1;
    }

    // ---------------------------------------------------------------- click listeners

    private static Field itemTouchListenersField;

    /**
     * The SimpleClickListeners the screen added to this adapter's RecyclerView with
     * addOnItemTouchListener. RecyclerView keeps that list to itself (no getter), so it is read
     * from its field; a row's click (a tap, or performClick) then reaches the same listeners.
     */
    private List<SimpleClickListener> clickListeners() {
        List<SimpleClickListener> result = new ArrayList<>();
        try {
            if (itemTouchListenersField == null) {
                Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                field.setAccessible(true);
                itemTouchListenersField = field;
            }
            List<?> listeners = (List<?>) itemTouchListenersField.get(mRecyclerView);
            for (Object listener : listeners) {
                if (listener instanceof SimpleClickListener) {
                    result.add((SimpleClickListener) listener);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("cannot read the RecyclerView's item touch listeners", e);
        }
        return result;
    }
}

/*
 * Base class for drop-down list menus. The constructor asks the subclass for the content view and
 * the list inside it. It binds an ArrayAdapter over mItems and wraps the content in a focusable
 * PopupWindow that closes on outside taps. addItem appends a text and its id to parallel lists and
 * refreshes the adapter, and showAsDropDown sizes the window to the anchor and opens it. A row tap
 * dismisses the window before calling the listener.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;

/**
 * 下拉菜单基类：一个列表弹窗，条目由 addItem 加入，点中后关闭并回调 OnItemSelectedListener。
 * 子类提供菜单视图和其中的列表。
 */
public abstract class PopMenu {

    protected final Context mContext;
    private final View mContentView;
    private final ListView mListView;
    private final PopupWindow mPopupWindow;
    private final List<String> mItems = new ArrayList<>();
    private final List<Integer> mItemIds = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private OnItemSelectedListener mListener;

    public PopMenu(Context context) {
        mContext = context;
        // onCreateView and findListView run from this constructor, before any subclass constructor
        // body or field initializer, so implementations may rely only on their arguments.
        mContentView = onCreateView(context);
        mListView = findListView(mContentView);
        // The adapter is backed by mItems itself, so adding to the list and calling
        // notifyDataSetChanged is enough for a new row to appear.
        mAdapter = new ArrayAdapter<String>(context, R.layout.item_pop_menu, R.id.tv_pop_menu_item, mItems) {
            @Override
            public long getItemId(int position) {
                // 列表条目 id 即 addItem 时给的 id
                return mItemIds.get(position);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal comes first, so the listener can open another window while this menu
                // is already closed; the menu closes on a selection even when no listener is set.
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.selected(mListView, position);
                }
            }
        });
        // Being focusable lets the back key close the menu; the width given here is replaced in
        // showAsDropDown.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 创建菜单视图
     */
    protected abstract View onCreateView(Context context);

    /**
     * 菜单视图中承载条目的列表
     */
    protected abstract ListView findListView(View view);

    protected View getContentView() {
        return mContentView;
    }

    protected ListView getListView() {
        return mListView;
    }

    /**
     * 添加一个条目
     *
     * @param text 显示文字
     * @param id   条目 id
     */
    public void addItem(String text, int id) {
        mItems.add(text);
        mItemIds.add(id);
        // Called after both adds, so the adapter never sees a text without its id.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 在 anchor 下方弹出，宽度与 anchor 一致
     */
    public void showAsDropDown(View anchor) {
        // A width of 0 means the anchor has not been laid out yet, and the menu then wraps its
        // content; otherwise it matches the anchor, e.g. a 320 px anchor gives a 320 px menu.
        mPopupWindow.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        /**
         * @param view     菜单列表
         * @param position 选中的位置
         */
        void selected(ListView view, int position);
    }
}

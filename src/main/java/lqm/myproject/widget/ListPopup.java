/*
 * Shows a list chooser at the bottom of the screen, built on BasePopupWindow. The Builder collects
 * ids and texts in two parallel lists, and build() passes both to the private constructor. The
 * constructor fills the list view and wires the row and cancel clicks. A tapped row reports only
 * its position to the listener; the cancel view dismisses the popup. Show and exit animations are
 * vertical slides of the same duration, and initExitAnimator returns a matching Animator that the
 * caller must start itself.
 */
package lqm.myproject.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lqm.myproject.R;
import ma.popupwindow.basepopup.BasePopupWindow;

/**
 * 底部列表选择弹窗：由 Builder 加入条目后 build，点中条目回调 OnListPopupItemClickListener（参数为位置），
 * 点"取消"或弹窗外关闭
 */
public class ListPopup extends BasePopupWindow {

    /**
     * Duration in milliseconds shared by the show animation, the exit animation and
     * initExitAnimator, so every slide runs at the same speed.
     */
    private static final int ANIM_DURATION = 300;

    /**
     * Display texts, index-aligned with mItemIds; both lists come straight from the Builder and
     * are stored as given.
     */
    private final List<String> mItems;
    private final List<Integer> mItemIds;
    private OnListPopupItemClickListener mOnListPopupItemClickListener;

    private ListPopup(Context context, List<Integer> itemIds, List<String> items) {
        super(context);
        mItemIds = itemIds;
        mItems = items;
        // The lookup works right after super(context), so the popup layout already exists here;
        // the adapter reads mItems directly, so row i shows mItems.get(i).
        ListView listView = findViewById(R.id.lv_list_popup);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_list_popup, R.id.tv_list_popup_item, mItems) {
            @Override
            public long getItemId(int position) {
                // 列表条目 id 即 addItem 时给的 id
                return mItemIds.get(position);
            }
        });
        // The listener is read at click time, so it may be set after build(); with none set, a row
        // tap does nothing and the popup stays open.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnListPopupItemClickListener != null) {
                    mOnListPopupItemClickListener.onItemClick(position);
                }
            }
        });
        findViewById(R.id.tv_list_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no listener is told about it.
                dismiss();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Runs from 1f to 0f; initExitAnimation uses the reverse pair, so entry and exit mirror
        // each other.
        return getTranslateVerticalAnimation(1f, 0f, ANIM_DURATION);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, ANIM_DURATION);
    }

    /**
     * 列表面板的退场动画（向下滑出），由调用方决定是否启动
     */
    public Animator initExitAnimator() {
        View animaView = initAnimaView();
        // Moves the panel down by its own current height; getHeight() is 0 before layout, and then
        // the animator has no distance to cover.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animaView, "translationY", 0f, animaView.getHeight());
        animator.setDuration(ANIM_DURATION);
        return animator;
    }

    @Override
    public View getClickToDismissView() {
        // Returns the whole popup root rather than only the animated panel.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_list);
    }

    @Override
    public View initAnimaView() {
        // initExitAnimator animates whatever this returns, the view with id popup_anima.
        return findViewById(R.id.popup_anima);
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        mOnListPopupItemClickListener = listener;
    }

    /**
     * The position is the row index; the id given to addItem is not passed on, so callers map the
     * position back themselves.
     */
    public interface OnListPopupItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Parallel lists: addItem appends to both in the same call, so index i of each describes
         * the same row.
         */
        private final List<Integer> mItemIds = new ArrayList<>();
        private final List<String> mItems = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param id   条目 id
         * @param text 显示文字
         */
        public Builder addItem(int id, String text) {
            mItemIds.add(id);
            mItems.add(text);
            return this;
        }

        public ListPopup build() {
            // Each call creates a new popup that shares this Builder's two lists.
            return new ListPopup(mContext, mItemIds, mItems);
        }
    }
}

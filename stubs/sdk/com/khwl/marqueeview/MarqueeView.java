// Stand-in for the com.khwl MarqueeView widget (not served by any registry; no published source
// found, written from its caller ContralFragment_v1): a notice line that flips upwards through a
// list of entries, each a title on the left and its time on the right. Tapping the shown entry
// reports its position and its row view.
package com.khwl.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

public class MarqueeView extends ViewAnimator {

    /** How long each entry stays, in ms. */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener mOnItemClickListener;
    private boolean mFlipping;

    /** Shows the next entry, then comes again after FLIP_INTERVAL while flipping. */
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows the entries: titles.get(i) with times.get(i). They flip one after another when there
     * is more than one. An empty list leaves the line empty.
     */
    public void startWithList(List<? extends CharSequence> titles, List<? extends CharSequence> times) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            CharSequence time = times != null && i < times.size() ? times.get(i) : null;
            addView(createItem(i, titles.get(i), time), new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
        if (titles.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Stops flipping, leaving the current entry shown still. */
    public void stop() {
        stopFlipping();
        View current = getCurrentView();
        if (current != null) {
            current.clearAnimation();
        }
    }

    public void startFlipping() {
        mFlipping = true;
        removeCallbacks(mFlipRunnable);
        postDelayed(mFlipRunnable, FLIP_INTERVAL);
    }

    public void stopFlipping() {
        mFlipping = false;
        removeCallbacks(mFlipRunnable);
    }

    public boolean isFlipping() {
        return mFlipping;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlipRunnable);
    }

    private RelativeLayout createItem(final int position, CharSequence title, CharSequence time) {
        final RelativeLayout item = new RelativeLayout(getContext());
        item.setGravity(Gravity.CENTER_VERTICAL);

        TextView timeView = new TextView(getContext());
        timeView.setId(View.generateViewId());
        timeView.setSingleLine(true);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setTextColor(0xff999999);
        timeView.setText(time);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        item.addView(timeView, timeParams);

        TextView titleView = new TextView(getContext());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(0xff333333);
        titleView.setText(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.LEFT_OF, timeView.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        item.addView(titleView, titleParams);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        });
        return item;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RelativeLayout textView);
    }
}

/*
 * A TextView that scrolls its own text vertically when the content is taller than the view.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 消息正文：内容超出自身高度时可以上下滚动查看
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        // Passing the default text view style attribute keeps the themed look that a plain
        // TextView would get.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The scrolling movement method is what lets drag gestures scroll the text inside the
        // view.
        setMovementMethod(ScrollingMovementMethod.getInstance());
        setVerticalScrollBarEnabled(true);
    }
}

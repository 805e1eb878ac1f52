/*
 * Title bar layout that inflates its child views into itself and exposes setters for the back-area
 * click listener and the title text.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 标题栏：左侧返回区和居中标题
 */
public class EaseTitleBar extends RelativeLayout {

    private View leftLayout;
    private TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout makes the inflated views its children, so the lookups below can
        // find them. The layout must contain both ids, or the setters throw a null pointer
        // exception.
        LayoutInflater.from(context).inflate(R.layout.widget_ease_title_bar, this, true);
        leftLayout = findViewById(R.id.ease_title_left_layout);
        titleView = (TextView) findViewById(R.id.ease_title_text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // The listener goes on the whole left area, not only on an icon.
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}

/*
 * A checkable tab cell that inflates into itself a label, an icon text view drawn in the app's
 * icon typeface, and a message-count badge, then fills them from XML attributes. Every constructor
 * chains to the three-argument one, which must run initViews before initXMLParams because the
 * latter writes into the views that initViews looks up. After that, setMsgCount updates the badge,
 * setText updates the icon text, and setChecked mirrors the checked flag onto the selected state.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import lqm.myproject.App;
import lqm.myproject.R;

public class TabItem extends FrameLayout implements Checkable {

    private Context mContext;

    private boolean isChecked = false;

    private View rootView;
    private LinearLayout llTabItemLabel;
    TextView tabItemLabel;
    TextView tabItemLabelImg;
    TextView tabItemMsgCount;
    private String label_Str_img;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
        initXMLParams(attrs);
    }

    private void initViews() {
        // attachToRoot true adds the layout under this FrameLayout, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_tab_item, this, true);
        llTabItemLabel = (LinearLayout)rootView.findViewById(R.id.ll_tab_item_label);
        tabItemLabel = (TextView) rootView.findViewById(R.id.tab_item_label);
        tabItemLabelImg = (TextView) rootView.findViewById(R.id.tab_item_label_img);
        tabItemLabelImg.setTypeface(App.getIconTypeFace());
        tabItemMsgCount = (TextView) rootView.findViewById(R.id.tab_item_count);
    }

    private void initXMLParams(AttributeSet attrs) {
        // Indices into R.styleable.TabItem
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TabItem);
        Drawable labelImg = typedArray.getDrawable(2);
        String labelStr = typedArray.getString(5);
        label_Str_img = typedArray.getString(6);
        // With both an image and a label, the image is drawn above the icon text at its minimum
        // size, because setCompoundDrawables uses the bounds set here. Otherwise the image becomes
        // the background, and a missing image clears it.
        if (labelImg != null && labelStr != null) {
            labelImg.setBounds(0, 0, labelImg.getMinimumWidth(), labelImg.getMinimumHeight());
            tabItemLabelImg.setCompoundDrawables(null, labelImg, null, null);
        } else {
            tabItemLabelImg.setBackground(labelImg);
        }
        tabItemLabel.setText(labelStr);
        tabItemLabelImg.setText(label_Str_img);
        // A count of 0, which is also the default when the attribute is unset, hides the badge. A
        // count of 3 shows "3".
        int msgCount = typedArray.getInt(4, 0);
        if (msgCount != 0) {
            tabItemMsgCount.setText(String.valueOf(msgCount));
        } else {
            tabItemMsgCount.setVisibility(GONE);
        }
    }

    public void setMsgCount(int count) {
        // Unlike the XML path, a nonzero count also makes a hidden badge visible again.
        if (count != 0) {
            tabItemMsgCount.setVisibility(View.VISIBLE);
            tabItemMsgCount.setText(String.valueOf(count));
        } else {
            tabItemMsgCount.setVisibility(GONE);
        }
    }

    /**
     * Changes the icon text view, not tabItemLabel.
     */
    public void setText(String str) {
        label_Str_img = str;
        reSetTextImg();
    }

    private void reSetTextImg() {
        tabItemLabelImg.setText(label_Str_img);
    }

    @Override
    public void setChecked(boolean checked) {
        // Acts only on a change and pushes the flag to the selected state of both the label
        // container and this view.
        if (isChecked != checked) {
            isChecked = checked;
            llTabItemLabel.setSelected(isChecked);
            setSelected(isChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}

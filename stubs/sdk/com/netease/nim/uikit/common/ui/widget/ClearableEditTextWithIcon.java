// Stand-in for the NetEase NIM UIKit's ClearableEditTextWithIcon (the UIKit is not served by any
// registry): an EditText that shows a delete icon at its right end while it holds text; touching
// the icon clears the text. Written from the callers here (the search box sets the icon with
// setDeleteImage).
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditTextWithIcon extends EditText {

    private Drawable deleteImage;

    public ClearableEditTextWithIcon(Context context) {
        super(context);
        init();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteImage();
            }
        });
    }

    public void setDeleteImage(int resId) {
        deleteImage = getContext().getResources().getDrawable(resId);
        deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
        updateDeleteImage();
    }

    private void updateDeleteImage() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = deleteImage != null && length() > 0 ? deleteImage : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && right == deleteImage && event.getAction() == MotionEvent.ACTION_UP) {
            // the icon takes the right end, after the right padding
            int iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

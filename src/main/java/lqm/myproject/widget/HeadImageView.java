/*
 * Image view that clips its drawing to a circle. The circle path is rebuilt whenever the size
 * changes, and each draw applies it as a clip around the normal image drawing.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件较短边裁成圆形显示
 */
public class HeadImageView extends ImageView {

    private final Path clipPath = new Path();

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop fills the square around the circle, so the image shows no empty bands.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // For a 200x100 view, the circle is centred at (100, 50) with a radius of 50.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the view has a size the path is empty, and clipping to it would hide everything.
        if (getWidth() > 0 && getHeight() > 0) {
            // save and restore keep the clip from affecting later drawing on the same canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

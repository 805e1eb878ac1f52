// Stand-in for the ViseFace library's FaceRectView (ViseFace is not served by any registry): a
// transparent surface laid over the camera preview, on which the detector draws the frames of the
// faces it found (when asked to). Written from the callers here.
package com.vise.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FaceRectView extends SurfaceView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceRectView(Context context) {
        super(context);
        init();
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
    }

    /**
     * Clears the surface and draws each face's frame in the color. Nothing is drawn while the
     * surface is not there (not yet created, or gone).
     */
    void drawFaceRect(Rect[] faces, int color) {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            paint.setColor(color);
            for (Rect face : faces) {
                canvas.drawRect(face, paint);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}

package ma.popupwindow.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import ma.popupwindow.util.SimpleAnimationUtils;

/**
 * Base of the app's popups. A subclass supplies the popup view (onCreatePopupView), the part of it
 * that is animated (initAnimaView), the view whose click closes the popup (getClickToDismissView,
 * may be null) and the show and exit animations. The popup is an android.widget.PopupWindow that
 * covers the activity's window; the show animation plays on the anima view when it opens, and
 * dismiss() plays the exit animation first and closes the window when it has run.
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_SCALE_DURATION = 300;
    /**
     * A screen snapshot is shrunk by this factor and stretched back, which blurs it.
     */
    private static final int BLUR_SCALE = 8;

    protected Context mContext;
    /**
     * The whole popup view, as created by onCreatePopupView().
     */
    protected View mPopupView;
    /**
     * The part of the popup the show and exit animations play on; touches outside it are touches
     * outside the popup.
     */
    protected View mAnimaView;
    protected View mDismissView;

    private final InnerPopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Animation mShowAnimation;
    private Animation mExitAnimation;

    private boolean mBackPressEnable = true;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mBlurBackgroundEnable = false;
    /**
     * True while the exit animation runs, so a second dismiss() does not start it again.
     */
    private boolean mExiting = false;

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before closing, so a later show and dismiss() are not blocked.
            mExiting = false;
            mPopupWindow.dismissNow();
        }
    };

    /**
     * The abstract methods below run from this constructor, before a subclass's own field
     * initialisers, so they must not rely on those fields.
     */
    public BasePopupWindow(Context context) {
        mContext = context;
        // The popup view must exist before initAnimaView(), which looks its views up.
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();

        mPopupWindow = new InnerPopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches are reported on older platform
        // versions. prepareShow() replaces it on every show.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so that the back key and the keyboard reach the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Style 0 turns off the window's own animation, so only the anima view's animations play.
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPopupTouch(event);
            }
        });

        mDismissView = getClickToDismissView();
        if (mDismissView != null) {
            mDismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // A tap on the popup's own content must not fall through to the dismiss view behind
            // it.
            if (mAnimaView != null && mAnimaView != mDismissView) {
                mAnimaView.setClickable(true);
            }
        }
        // Both animations are created once and reused on every show and dismiss.
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    //------------------------------------------to implement------------------------------------------

    /**
     * The animation played on the anima view when the popup opens, or null for none.
     */
    protected abstract Animation initShowAnimation();

    /**
     * The animation played on the anima view before the popup closes, or null for none.
     */
    protected abstract Animation initExitAnimation();

    /**
     * The view whose click dismisses the popup, or null.
     */
    public abstract View getClickToDismissView();

    /**
     * Creates the popup view, usually with createPopupById(layoutId).
     */
    public abstract View onCreatePopupView();

    /**
     * The view the animations play on, usually findViewById(R.id.popup_anima).
     */
    public abstract View initAnimaView();

    //------------------------------------------show / dismiss------------------------------------------

    /**
     * Shows the popup over the whole window of the activity it was created for.
     */
    public void showPopupWindow() {
        prepareShow();
        Activity activity = getActivity(mContext);
        // The context must be, or wrap, an Activity. Otherwise the cast in getActivity() throws.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        startShowAnimation();
    }

    /**
     * Shows the popup below the given view.
     */
    public void showPopupWindow(View anchorView) {
        prepareShow();
        mPopupWindow.showAsDropDown(anchorView);
        startShowAnimation();
    }

    /**
     * Plays the exit animation on the anima view and closes the popup when it has run; without an
     * exit animation the popup closes at once.
     */
    public void dismiss() {
        // A dismiss() while hidden, or while the exit animation is already running, does nothing.
        if (!mPopupWindow.isShowing() || mExiting) {
            return;
        }
        if (mExitAnimation != null && mAnimaView != null) {
            mExiting = true;
            // Drops a show animation that is still playing before the exit animation starts.
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
            // Closed on the clock rather than from the animation listener, which only fires when
            // the view is drawn.
            mHandler.postDelayed(mDismissRunnable, mExitAnimation.getDuration());
        } else {
            // dismissNow() skips InnerPopupWindow.dismiss(), which would route the call back here.
            mPopupWindow.dismissNow();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    private void prepareShow() {
        // Showing again while the exit animation runs cancels the pending close.
        mHandler.removeCallbacks(mDismissRunnable);
        mExiting = false;
        // The background is rebuilt at each show, so the blur reflects the activity at that moment
        // and setBlurBackgroundEnable() takes effect at the next show.
        if (mBlurBackgroundEnable) {
            mPopupWindow.setBackgroundDrawable(createBlurBackground());
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void startShowAnimation() {
        if (mAnimaView == null) {
            return;
        }
        // Clears a finished fill-after exit animation, which would otherwise leave the view shrunk
        // or slid away even when there is no show animation.
        mAnimaView.clearAnimation();
        if (mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /**
     * Touches reach here before the popup's views. A touch outside the anima view (or outside the
     * popup window) closes the popup when setDismissWhenTouchOutside(true).
     */
    private boolean onPopupTouch(MotionEvent event) {
        // ACTION_OUTSIDE arrives for touches outside the popup window itself, for example around a
        // drop-down.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (mDismissWhenTouchOutside) {
                dismiss();
            }
            // Consumed either way, so the window's own outside handling never closes it.
            return true;
        }
        // Only the down event is checked, so a gesture that starts inside the anima view and ends
        // outside leaves the popup open.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mDismissWhenTouchOutside
                && mAnimaView != null && !isInsideAnimaView(event)) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Both the touch point and getLocationInWindow() are in the popup window's own coordinates.
     * Left and top edges count as inside; right and bottom do not.
     */
    private boolean isInsideAnimaView(MotionEvent event) {
        int[] location = new int[2];
        mAnimaView.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x >= location[0] && x < location[0] + mAnimaView.getWidth()
                && y >= location[1] && y < location[1] + mAnimaView.getHeight();
    }

    //------------------------------------------settings------------------------------------------

    /**
     * true: the popup also covers the status bar; false: it stays inside the window's area.
     */
    public void setPopupWindowFullScreen(boolean needFullScreen) {
        mPopupWindow.setClippingEnabled(!needFullScreen);
        // setIsLaidOutInScreen exists only from API 29. Below that, turning clipping off is the
        // only step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPopupWindow.setIsLaidOutInScreen(needFullScreen);
        }
    }

    /**
     * true: a blurred snapshot of the activity is shown behind the popup view.
     */
    public void setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        mBlurBackgroundEnable = blurBackgroundEnable;
    }

    /**
     * true: a touch outside the anima view closes the popup.
     */
    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    /**
     * false: the back key no longer closes the popup.
     */
    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    //------------------------------------------helpers------------------------------------------

    public View getPopupWindowView() {
        return mPopupView;
    }

    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) mPopupView.findViewById(id);
    }

    /**
     * Inflates the popup's layout.
     */
    protected View createPopupById(int resId) {
        // With no parent, the layout root's layout_ attributes are ignored, and the window's
        // MATCH_PARENT size applies.
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    /**
     * Grows from the centre, from nothing to full size.
     */
    protected Animation getDefaultScaleAnimation() {
        return getDefaultScaleAnimation(true);
    }

    /**
     * in = true grows from the centre to full size; in = false shrinks back to nothing.
     */
    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        // Both pivots are 0.5 of the view itself, so the scaling is about its centre.
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DEFAULT_SCALE_DURATION);
        // fillAfter keeps the end state: after the shrink the view stays at size zero until
        // startShowAnimation() clears it.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * A vertical slide in multiples of the view's height; see SimpleAnimationUtils.
     */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(fromY, toY, duration);
    }

    private static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * A snapshot of the activity, shrunk and stretched back so that it looks blurred; transparent
     * when the window has not been laid out yet.
     */
    private Drawable createBlurBackground() {
        View decorView = getActivity(mContext).getWindow().getDecorView();
        // Division truncates: a 1080x1920 decor view gives a 135x240 bitmap. A side under 8 px
        // gives 0, and the transparent fallback is used.
        int width = decorView.getWidth() / BLUR_SCALE;
        int height = decorView.getHeight() / BLUR_SCALE;
        if (width <= 0 || height <= 0) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled down so the full-size decor view fits the small bitmap.
        canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
        decorView.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
        // Filtering smooths the stretch back to full size, which gives the blur.
        drawable.setFilterBitmap(true);
        return drawable;
    }

    /**
     * The window's own dismiss() is what the back key calls; it goes through setBackPressEnable
     * and the exit animation. dismissNow() closes the window for real.
     */
    private class InnerPopupWindow extends PopupWindow {

        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            // With back press disabled the call is ignored, so the window stays up. Only
            // dismissNow() really closes it.
            if (mBackPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }

        void dismissNow() {
            super.dismiss();
        }
    }
}

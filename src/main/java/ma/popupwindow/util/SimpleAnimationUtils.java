package ma.popupwindow.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Ready-made animations for popups and panels.
 */
public class SimpleAnimationUtils {

    /**
     * A vertical slide measured in the view's own height: 1 is one full height below its place,
     * 0 is its place. (1, 0) slides a view up into place, (0, 1) slides it back down.
     *
     * @param fromY    start offset, in multiples of the view's height
     * @param toY      end offset, in multiples of the view's height
     * @param duration length in milliseconds
     */
    public static Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        // X stays 0 at both ends. Only Y moves, as a fraction of the view's own height: 0.5 is
        // half its height down.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        // The view stays at toY afterwards, so (0, 1) leaves it hidden below its place until its
        // animation is cleared.
        animation.setFillAfter(true);
        return animation;
    }
}

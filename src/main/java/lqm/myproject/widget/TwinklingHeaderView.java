/*
 * A pull-to-refresh header for the tkrefreshlayout library that shows a status text and a still
 * image, which is replaced by a GIF while refreshing. The library drives it through the
 * IHeaderView callbacks. Pulling sets the text from the pull fraction, startAnim switches to the
 * GIF, onFinish completes at once, and reset restores the pull-down state. The view fields are
 * filled by init, which every constructor reaches exactly once.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

import lqm.myproject.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 自定义的refreshHeader
 */

public class TwinklingHeaderView extends FrameLayout implements IHeaderView {
    private  TextView refresh_header_tv;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    private ImageView refresh_header_img;
    private GifImageView refresh_header_gif;

    public TwinklingHeaderView(Context context) {
        // Calls super directly instead of chaining, so init runs only here for this constructor.
        super(context, null);
        init();
    }

    public TwinklingHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        View refreshView = View.inflate(getContext(),R.layout.refresh_header,null);
        refresh_header_img = (ImageView) refreshView.findViewById(R.id.refresh_header_img);
        refresh_header_gif = (GifImageView) refreshView.findViewById(R.id.refresh_header_gif);
        refresh_header_tv = (TextView) refreshView.findViewById(R.id.refresh_header_tv);
        refresh_header_tv.setText(pullDownStr);
        addView(refreshView);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction of 0.6 shows the pull-down text and 1.2 shows the release text. A fraction of
        // exactly 1 leaves the current text unchanged.
        if (fraction < 1f) {
            refresh_header_tv.setText(pullDownStr);
        }

        if(fraction > 1f){
            refresh_header_tv.setText(releaseRefreshStr);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Acts only while the header springs back below the threshold: the text reverts, and if
        // refreshing hid the still image, the GIF is swapped back for it.
        if(fraction < 1f){
            refresh_header_tv.setText(pullDownStr);

            if (refresh_header_img.getVisibility() == GONE) {
                refresh_header_img.setVisibility(VISIBLE);
                refresh_header_gif.setVisibility(GONE);
            }
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refresh_header_tv.setText(refreshingStr);
        refresh_header_img.setVisibility(GONE);
        refresh_header_gif.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // There is no closing animation, so the library is told at once that the finish animation
        // has ended.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {

        // Restores the initial pull-down look so the next pull starts from it.
        refresh_header_img.setVisibility(VISIBLE);
        refresh_header_gif.setVisibility(GONE);
        refresh_header_tv.setText(pullDownStr);
    }

    @Override
    public View getView() {
        return this;
    }
}

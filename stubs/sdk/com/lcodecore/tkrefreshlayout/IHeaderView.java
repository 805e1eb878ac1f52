// Stand-in for the TwinklingRefreshLayout library's IHeaderView (not served by any registry): the
// header that TwinklingRefreshLayout shows above its content while pulled and while refreshing.
// Its callbacks are the ones lqm.myproject.widget.TwinklingHeaderView implements.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    /**
     * The user is pulling the content down.
     *
     * @param fraction      how far it is pulled, as a part of headHeight (1 = far enough to refresh)
     * @param maxHeadHeight the farthest the content can be pulled, in px
     * @param headHeight    the pull that starts a refresh on release, in px
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The content goes back up after the pull was released; same arguments as onPullingDown. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** A refresh started: the header stays open until the refresh is finished. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh was finished; the header calls animEndListener when it is ready to close. */
    void onFinish(OnAnimEndListener animEndListener);

    /** The header closed: back to its first look. */
    void reset();
}

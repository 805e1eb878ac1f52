// Stand-in for the TwinklingRefreshLayout library's OnAnimEndListener (not served by any
// registry): how a header tells the layout that its finishing animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}

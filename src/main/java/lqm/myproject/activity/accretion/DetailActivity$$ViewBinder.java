/*
 * Binds the detail screen's layout views to DetailActivity's fields and connects its click
 * handlers, as ButterKnife's counterpart of the @Bind and @OnClick annotations there. bind looks
 * up each view id through the Finder, casts the view into the matching target field, and for
 * clickable ids attaches a debouncing listener that forwards to a method on the target. unbind
 * nulls the same fields again. bind has to run after the layout is inflated and before any bound
 * field is read. Every lookup is required, so a missing id makes bind fail instead of leaving a
 * field null.
 */
package lqm.myproject.activity.accretion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lqm.myproject.R;

/**
 * The type parameter lets one binder serve DetailActivity or any subclass of it, since every
 * access goes through the target's package-visible fields.
 */
public class DetailActivity$$ViewBinder<T extends lqm.myproject.activity.accretion.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn, so a listener is always attached to the view found just
    // before it.
    View view;
    // findRequiredView reports a missing id using the description string, which names the field
    // that needed it.
    view = finder.findRequiredView(source, R.id.sv_scrollView, "field 'svScrollView'");
    // castView casts to the field's declared type, inferred from the assignment; a view of another
    // type is reported with the same description.
    target.svScrollView = finder.castView(view, R.id.sv_scrollView, "field 'svScrollView'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_type, "field 'tvDetailType'");
    target.tvDetailType = finder.castView(view, R.id.tv_detail_type, "field 'tvDetailType'");
    view = finder.findRequiredView(source, R.id.tv_detail_date, "field 'tvDetailDate'");
    target.tvDetailDate = finder.castView(view, R.id.tv_detail_date, "field 'tvDetailDate'");
    view = finder.findRequiredView(source, R.id.wv_detail_content, "field 'wvDetailContent'");
    target.wvDetailContent = finder.castView(view, R.id.wv_detail_content, "field 'wvDetailContent'");
    view = finder.findRequiredView(source, R.id.tv_detail_xianguan, "field 'tvDetailXianguan'");
    target.tvDetailXianguan = finder.castView(view, R.id.tv_detail_xianguan, "field 'tvDetailXianguan'");
    view = finder.findRequiredView(source, R.id.rv_comment_recycler, "field 'rvCommentRecycler'");
    target.rvCommentRecycler = finder.castView(view, R.id.rv_comment_recycler, "field 'rvCommentRecycler'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // This description names both a field and a method because the same view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'toComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a double tap starts toComment only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is a final parameter, which lets the anonymous listener capture it and call
          // back into the activity.
          target.toComment();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_num_icon, "field 'tvCommentNumIcon'");
    target.tvCommentNumIcon = finder.castView(view, R.id.tv_comment_num_icon, "field 'tvCommentNumIcon'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_like_num_icon, "field 'tvLikeNumIcon'");
    target.tvLikeNumIcon = finder.castView(view, R.id.tv_like_num_icon, "field 'tvLikeNumIcon'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_collect_icon, "field 'tvCollectIcon'");
    target.tvCollectIcon = finder.castView(view, R.id.tv_collect_icon, "field 'tvCollectIcon'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.tv_share_icon, "field 'tvShareIcon'");
    target.tvShareIcon = finder.castView(view, R.id.tv_share_icon, "field 'tvShareIcon'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.ll_relate_layout, "field 'llRelateLayout'");
    target.llRelateLayout = finder.castView(view, R.id.ll_relate_layout, "field 'llRelateLayout'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.bar_detail, "field 'barDetail'");
    target.barDetail = finder.castView(view, R.id.bar_detail, "field 'barDetail'");
    view = finder.findRequiredView(source, R.id.empty_detail_comment, "field 'emptyComment'");
    target.emptyComment = finder.castView(view, R.id.empty_detail_comment, "field 'emptyComment'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // The network-error panel is both stored, so the activity can show or hide it, and clickable,
    // so a tap retries the load through loadData.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.loadData();
        }
      });
    // Views bound only for a click method get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_comment_btn, "method 'goToComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goToComment();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_collect_btn, "method 'clickCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_like_btn, "method 'clickLike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickLike();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty_btn, "method 'allComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.allComment();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_share_btn, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.share();
        }
      });
  }

  /**
   * unbind clears exactly the fields that bind assigned; the click listeners stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.svScrollView = null;
    target.tvDetailTitle = null;
    target.tvDetailType = null;
    target.tvDetailDate = null;
    target.wvDetailContent = null;
    target.tvDetailXianguan = null;
    target.rvCommentRecycler = null;
    target.tvBack = null;
    target.tvComment = null;
    target.tvCommentNumIcon = null;
    target.tvCommentNum = null;
    target.tvLikeNumIcon = null;
    target.tvLikeNum = null;
    target.tvCollectIcon = null;
    target.tvCollectNum = null;
    target.tvShareIcon = null;
    target.tvShareNum = null;
    target.llRelateLayout = null;
    target.tvReadCount = null;
    target.barDetail = null;
    target.emptyComment = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

/*
 * Connects each view field of ContralFragment_v1 to the layout view with the matching id and
 * attaches three click handlers, then clears those fields again on unbind. bind looks up every
 * view in source, casts it to the field's declared type and stores it on the target.
 * ButterKnife.unbind in the fragment's onDestroyView leads here to unbind. bind must run before
 * the fragment touches any of these fields, and after unbind they are all null.
 */
package lqm.myproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.khwl.marqueeview.MarqueeView;

import lqm.myproject.R;
import lqm.myproject.widget.MyGridView;

public class ContralFragment_v1$$ViewBinder<T extends ContralFragment_v1> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if an id is absent from source, findRequiredView fails with an error
   * quoting the description string, so every id here must exist in the inflated layout. castView
   * then converts the view to the field's type, so slider, for example, must really be a
   * SliderLayout in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contral_site_icon, "field 'contralSiteIcon'");
    target.contralSiteIcon = finder.castView(view, R.id.fragment_contral_site_icon, "field 'contralSiteIcon'");
    view = finder.findRequiredView(source, R.id.fragment_contral_site_name, "field 'contralSiteName'");
    target.contralSiteName = finder.castView(view, R.id.fragment_contral_site_name, "field 'contralSiteName'");
    // The description names both the field and onViewClicked because this view is stored as a
    // field and also used as a click source. The same view variable gets its listener before it is
    // reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.fragment_cotral_ll_site, "field 'fragmentCotralLlSite' and method 'onViewClicked'");
    target.fragmentCotralLlSite = finder.castView(view, R.id.fragment_cotral_ll_site, "field 'fragmentCotralLlSite'");
    // DebouncingOnClickListener filters out rapid repeat taps. onViewClicked tells the site row
    // and the notice row apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.fragment_contral_inform_icon, "field 'contralInformIcon'");
    target.contralInformIcon = finder.castView(view, R.id.fragment_contral_inform_icon, "field 'contralInformIcon'");
    view = finder.findRequiredView(source, R.id.fragment_contral_inform_title, "field 'contralInformTitle'");
    target.contralInformTitle = finder.castView(view, R.id.fragment_contral_inform_title, "field 'contralInformTitle'");
    view = finder.findRequiredView(source, R.id.fragment_contral_inform_row_icon, "field 'contralInformRowIcon'");
    target.contralInformRowIcon = finder.castView(view, R.id.fragment_contral_inform_row_icon, "field 'contralInformRowIcon'");
    view = finder.findRequiredView(source, R.id.fragment_contral_rl_inform, "field 'contralRlInform' and method 'onViewClicked'");
    target.contralRlInform = finder.castView(view, R.id.fragment_contral_rl_inform, "field 'contralRlInform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'");
    target.gridview1 = finder.castView(view, R.id.gridview1, "field 'gridview1'");
    view = finder.findRequiredView(source, R.id.ll_not_authen, "field 'llNotAuthen'");
    target.llNotAuthen = finder.castView(view, R.id.ll_not_authen, "field 'llNotAuthen'");
    view = finder.findRequiredView(source, R.id.iv_inode_img, "field 'ivInodeImg'");
    target.ivInodeImg = finder.castView(view, R.id.iv_inode_img, "field 'ivInodeImg'");
    view = finder.findRequiredView(source, R.id.ll_rest_home_layout, "field 'llRestHomeLayout'");
    target.llRestHomeLayout = finder.castView(view, R.id.ll_rest_home_layout, "field 'llRestHomeLayout'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.fl_content_layout, "field 'flContentLayout'");
    target.flContentLayout = finder.castView(view, R.id.fl_content_layout, "field 'flContentLayout'");
    view = finder.findRequiredView(source, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    target.tvNetworkMsg = finder.castView(view, R.id.tv_network_msg, "field 'tvNetworkMsg'");
    // The error banner's click retries loading through loadData, which ignores the tap while the
    // device is offline.
    view = finder.findRequiredView(source, R.id.rl_network_err, "field 'rlNetworkErr' and method 'loadData'");
    target.rlNetworkErr = finder.castView(view, R.id.rl_network_err, "field 'rlNetworkErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields set in bind, so the fragment holds no views after its view is
   * destroyed. The click listeners are not removed and stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.contralSiteIcon = null;
    target.contralSiteName = null;
    target.fragmentCotralLlSite = null;
    target.slider = null;
    target.contralInformIcon = null;
    target.contralInformTitle = null;
    target.contralInformRowIcon = null;
    target.contralRlInform = null;
    target.gridview1 = null;
    target.llNotAuthen = null;
    target.ivInodeImg = null;
    target.llRestHomeLayout = null;
    target.tvText = null;
    target.flContentLayout = null;
    target.tvNetworkMsg = null;
    target.rlNetworkErr = null;
  }
}

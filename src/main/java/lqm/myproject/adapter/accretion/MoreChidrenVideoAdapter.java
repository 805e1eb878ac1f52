/*
 * Binds video-type articles into item_video rows. Each row shows a background cover loaded by
 * Picasso, the title, the course type, and comment and like icons drawn with the app's icon
 * typeface. The like icon is tinted by the like flag. A private helper also sets up a WebView to
 * load a bundled HTML page, and it stops the WebView from following some URL schemes.
 */
package lqm.myproject.adapter.accretion;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.bean.accretion.Article;

/**
 * 相关视频播放
 */

public class MoreChidrenVideoAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public MoreChidrenVideoAdapter(RecyclerView recyclerView, List<Article> data) {
        super(recyclerView, R.layout.item_video, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Article article, int position, boolean isScrolling) {
        // The row's dimensions are rescaled for the screen before any views are filled in.
        AutoUtils.autoSize(helper.convertView);
        ImageView iv_bg=helper.getView(R.id.iv_radeo_bg);
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_comment_icon=helper.getView(R.id.tv_comment_icon);
        TextView tv_like_icon=helper.getView(R.id.tv_like_icon);

        tv_comment_icon.setTypeface(App.getIconTypeFace());
        tv_like_icon.setTypeface(App.getIconTypeFace());

        Drawable d=mContext.getResources().getDrawable(R.drawable.logo_icon);
        Picasso.with(mContext).load(article.getLargeCoverUrl()).into(iv_bg);

        tv_title.setText(article.getTitle());
        tv_type.setText(article.getCourseType());


        // "1" tints the like icon with mine_font_color3 and "0" tints it white. Any other value,
        // such as null, leaves whatever colour the reused view already had.
        if("1".equals(article.getIsLike())) {
            tv_like_icon.setTextColor(mContext.getResources().getColor(R.color.mine_font_color3));

        }else if("0".equals(article.getIsLike())){
            tv_like_icon.setTextColor(mContext.getResources().getColor(R.color.white));

        }

    }


    /**
     * Turns on UTF-8 default text encoding, JavaScript and DOM storage, and sets default chrome
     * and custom view clients before loading the asset page main.html. This order means the
     * settings are in place before the first load starts.
     */
    private void setWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for URLs that begin with "intent" or "youku" tells the WebView
                // not to navigate to them. All other URLs fall through to the default handling.
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.loadUrl("file:///android_asset/main.html");
    }

}

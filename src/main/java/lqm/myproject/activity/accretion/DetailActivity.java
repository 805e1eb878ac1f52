/*
 * Shows one article's detail page: title, tag, date, read count, HTML body in a WebView, related
 * articles in a horizontal list, a comment list, and a bottom bar for like, collect, comment and
 * share. initView reads the subject from the intent, picks the viewer id and crowd type, and calls
 * getData, which asks the presenter for the article and comments and records a read. Results come
 * back through the View callbacks: subjectById fills the page, comment fills the list, the like
 * and collect callbacks toggle the bar, and onError shows a retry panel. initStatus resets the
 * shared subject fields, lists and isLike/isCollect flags before every reload, including a reload
 * after a related article is tapped. An EventBus subscriber that raises the comment count is
 * registered in initView and unregistered in onDestroy.
 */
package lqm.myproject.activity.accretion;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.baseapp.AppManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.adapter.accretion.DetailCommentAdapter;
import lqm.myproject.adapter.accretion.RelateAdapter;
import lqm.myproject.api.server.HostType;
import lqm.myproject.bean.accretion.Article;
import lqm.myproject.bean.accretion.ArticlesBean;
import lqm.myproject.bean.accretion.CommentBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.contract.accretion.DetailContract;
import lqm.myproject.model.accretion.DetailModel;
import lqm.myproject.presenter.accretion.DetailPresenter;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.StringUtil;
import lqm.myproject.utils.network.Network;
import lqm.myproject.widget.FullyLinearLayoutManager;
import lqm.myproject.widget.MyLinearLayoutManager;
import lqm.myproject.widget.SharePopupWindow;

import ma.popupwindow.basepopup.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;
import com.garlario.android.library.baserx.ExceptionCode;

/**
 * desc   :  课程详细
 */
public class DetailActivity extends BaseActivity<DetailPresenter, DetailModel> implements DetailContract.View {
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    @Bind(R.id.tv_detail_title)
    TextView tvDetailTitle;//标题
    @Bind(R.id.tv_detail_type)
    TextView tvDetailType;//标签
    @Bind(R.id.tv_detail_date)
    TextView tvDetailDate;//时间
    @Bind(R.id.wv_detail_content)
    WebView wvDetailContent;
    @Bind(R.id.tv_detail_xianguan)
    TextView tvDetailXianguan;
    @Bind(R.id.rv_comment_recycler)
    RecyclerView rvCommentRecycler;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_comment_num_icon)
    TextView tvCommentNumIcon;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.tv_like_num_icon)
    TextView tvLikeNumIcon;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.tv_collect_icon)
    TextView tvCollectIcon;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.tv_share_icon)
    TextView tvShareIcon;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.ll_relate_layout)
    LinearLayout llRelateLayout;
    @Bind(R.id.tv_read_count)
    TextView tvReadCount;
    @Bind(R.id.bar_detail)
    AutoRelativeLayout barDetail;
    @Bind(R.id.empty_detail_comment)
    AutoLinearLayout emptyComment;
    /**
     * Created lazily by setArticleComment on the first comment response, so it is null until then
     * and every other user checks it first.
     */
    private DetailCommentAdapter commentAdapter;

    /**
     * Backs the position lookup in the related-list click handler; subjectById appends to it and
     * initStatus empties it.
     */
    private List<Article> relateArticle = new ArrayList<>();
    private RelateAdapter relateAdapter;
    /**
     * Passed to the comment adapter both when it is created and on every setNewData; comment
     * appends to it, while initStatus and onActivityResult clear it.
     */
    private List<CommentBean.Comment> comments = new ArrayList();
    //相关内容
    RecyclerView rvRelateRecycler;

    /**
     * Set once in initView: the logged-in user's id with crowdType "1", or the visitor's id with
     * "2"; both go into every presenter request and into the share URL.
     */
    private String ownerId = "";//学员ID ownerId
    private String crowdType = "";//学员类型 1普通用户 2游客
    /**
     * Latest response from subjectById; the share methods read the title, abstract and cover from
     * it. It is null from initStatus until the next response arrives.
     */
    private ArticlesBean articlesBean;
    /**
     * isLike and isCollect mirror the current article as drawn by setBarData; the click handlers
     * use them to choose between the add request and the cancel request.
     */
    private boolean isLike = false;
    private boolean isCollect = false;
    /**
     * subjectType, subjectId and articleType start from the intent extras and are replaced when a
     * related article is tapped.
     */
    private String subjectType;
    /**
     * Kept as the server's raw string so setCommentCount can raise it without reloading.
     */
    private String commentCount;
    private String subjectId;
    private String articleType;
    /**
     * Set by setData from the response; the comment, like and collect handlers dereference it, so
     * they need a loaded article.
     */
    private Article article;
    @Bind(R.id.tv_network_msg)
    TextView tvNetworkMsg;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * Retry from the error panel: while offline it does nothing and the panel stays, otherwise it
     * hides the panel, resets state and reloads the same subject.
     */
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        if (!Network.isConnected(this)) {
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        // The reset comes before the fetch because the responses append to relateArticle and
        // comments; skipping it would show every item twice.
        initStatus();
        getData(subjectType, subjectId);
    }

    /**
     * Returns the page to its empty state before a reload. The footer is removed because
     * setArticleComment adds a fresh one on every call, and skipping the removal would stack
     * footers.
     */
    private void initStatus() {
        relateArticle.clear();
        comments.clear();
        articlesBean = null;
        isLike = false;
        isCollect = false;
        if (!Check.isNull(commentAdapter)) {
            commentAdapter.removeAllFooterView();
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取传入参数
     */
    private void getIntentMsg() {
        // Reads the three keys a caller must provide; a missing key leaves that field null.
        Bundle bundle = getIntent().getExtras();
        subjectType = bundle.getString("subjectType");
        subjectId = bundle.getString("subjectId");
        articleType = bundle.getString("articleType");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        // Registered before anything else so setCommentCount events are received for the whole
        // life of the screen.
        EventBus.getDefault().register(this);

        getIntentMsg();
        // Each of these TextViews uses the app's icon typeface, so their text renders as icon
        // glyphs.
        tvBack.setTypeface(App.getIconTypeFace());
        tvCommentNumIcon.setTypeface(App.getIconTypeFace());
        tvLikeNumIcon.setTypeface(App.getIconTypeFace());
        tvCollectIcon.setTypeface(App.getIconTypeFace());
        tvShareIcon.setTypeface(App.getIconTypeFace());
        // With no logged-in user, the visitor bean supplies the id instead.
        if (!Check.isNull(TagStatic.userInfo)) {
            ownerId = TagStatic.userInfo.getId();
            crowdType = "1";
        } else {
            ownerId = TagStatic.visitorBean.getId();
            crowdType = "2";
        }

        rvRelateRecycler = (RecyclerView) findViewById(R.id.rv_relate_recycler);
        relateAdapter = new RelateAdapter(this, relateArticle);
        rvRelateRecycler.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a related article reloads this page in place instead of opening a new screen:
        // reset, switch the subject fields, fetch, then scroll to the top.
        relateAdapter.setOnItemClickListener(new RelateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The article has to be read before initStatus runs, because initStatus empties
                // relateArticle and the position would no longer be valid.
                Article article = relateArticle.get(position);
                initStatus();
                subjectType = article.getCourseTypeId();
                subjectId = article.getId();
                articleType = article.getType();
                getData(subjectType, subjectId);
                if (!Check.isNull(svScrollView)) {
                    svScrollView.scrollTo(0, 0);
                }
            }
        });

        // When offline at start the error panel is shown and no request is made; loadData performs
        // the fetch once the panel is tapped.
        if (!Network.isConnected(context)) {
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        } else {
            rlNetworkErr.setVisibility(View.GONE);
        }

        getData(subjectType, subjectId);
    }

    /**
     * 获取数据
     */
    private void getData(String subjectType, String subjectId) {
        // The presenter gets the subject, viewer, crowd type and articleType; its answers arrive
        // through subjectById and comment.
        mPresenter.concat(subjectType, subjectId, crowdType, ownerId, articleType, "0", "3");
        //添加阅读记录
        mPresenter.addRead(crowdType, ownerId, subjectType, subjectId);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Runs only from subjectById, after articlesBean has been assigned, and keeps the article
        // for the bar and comment handlers.
        article = articlesBean.getRespSubject();
        tvDetailTitle.setText(article.getTitle());
        tvDetailType.setText(article.getCourseType());
        tvReadCount.setText(article.getReadCount());
        String publishTime = article.getPublishTime();
        if (!StringUtil.isEmpty(publishTime)) {
            // Only the text before the first space is shown; for example, a value "day time"
            // displays as "day".
            tvDetailDate.setText(publishTime.split(" ")[0]);
        }
        setBarData(article);

        if (!StringUtil.isEmpty(article.getContent())) {
            setWebViewData(article.getContent());
        }
    }

    /**
     * 设置点赞和收藏状态
     */
    private void setBarData(Article article) {
        // Only the exact string "0" counts as not liked; any other value, null included, draws the
        // liked icon and sets isLike true.
        if ("0".equals(article.getIsLike())) {
            tvLikeNumIcon.setText(getResources().getString(R.string.zan1));//未点赞
            tvLikeNumIcon.setTextColor(getResources().getColor(R.color.black));
            isLike = false;
        } else {
            tvLikeNumIcon.setText(getResources().getString(R.string.zan));//已点赞
            tvLikeNumIcon.setTextColor(getResources().getColor(R.color.color54));
            isLike = true;
        }
        tvLikeNum.setText(article.getLikeCount());
        if ("0".equals(article.getIsCollect())) {
            tvCollectIcon.setText(getResources().getString(R.string.shoucang));//未收藏
            tvCollectIcon.setTextColor(getResources().getColor(R.color.black));
            isCollect = false;
        } else {
            tvCollectIcon.setText(getResources().getString(R.string.shoucang1));//已收藏
            tvCollectIcon.setTextColor(getResources().getColor(R.color.color54));
            isCollect = true;
        }

        //设置评论数量
        commentCount = article.getCommentCount();
        tvCommentNum.setText(commentCount);
    }

    /**
     * 加载文章内容
     */
    private void setWebViewData(String s) {
        WebView wv_webView = wvDetailContent;
        final WebSettings wSet = wv_webView.getSettings();
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The setUseWideViewPort(false) call further down overrides this true, so the final
        // setting is false.
        wSet.setUseWideViewPort(true);// 适应内容大小
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setDefaultTextEncodingName("UTF-8");
        // JavaScript has to be on for the onerror handlers that getNewContent adds to images.
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setSupportZoom(false);// 不支持缩放
        wSet.setUseWideViewPort(false);
        wSet.setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        wSet.setPluginState(WebSettings.PluginState.ON);
        wSet.setLoadWithOverviewMode(true); // 自适应屏幕
        wv_webView.setScrollContainer(false);
        wv_webView.setVerticalScrollBarEnabled(false);
        wv_webView.setHorizontalScrollBarEnabled(false);
        // setMixedContentMode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSet.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wSet.setBlockNetworkImage(false);
        // Returning false from shouldOverrideUrlLoading keeps tapped links loading inside this
        // WebView.
        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false，由WebView自己加载链接
                return false;
            }
        });

        // Wraps the cleaned body in a full HTML document whose CSS forces images, videos and
        // iframes to full width with automatic image height, so media fits the column.
        StringBuilder css = new StringBuilder();
        css.append("<html><head>")
                .append("<meta charset=\"UTF-8\">")
                .append("<style>img {\n" +
                        "  width: 100%!important;\n" +
                        "  height: unset!important;\n" +
                        "}\n video {\n" +
                        "  width: 100% !important;\n" +
                        "  background: #000;\n" +
                        "  border:none;\n" +
                        "}\n iframe {\n" +
                        "  width: 100% !important;\n" +
                        "  background: #000;\n" +
                        "  border:none;\n" +
                        "}\n " + "</style>")
                .append("</head>")
                .append("<body>")
                .append(cleanArticleHtml(s))
                .append("</body></html>");

        wv_webView.loadDataWithBaseURL("file:///android_asset/", getNewContent(css.toString()), "text/html", "UTF-8", null);
    }

    /**
     * 按白名单过滤文章正文，保留排版、图片、视频和内嵌框架
     */
    private String cleanArticleHtml(String html) {
        // Starts from Jsoup's relaxed list and widens it with media and formatting tags,
        // style/class/align on every tag, and media attributes. The protocol rules restrict src
        // and poster to the listed schemes: for example an iframe src over http is kept, while one
        // with another scheme loses its src. Image src also accepts data: URIs in addition to the
        // relaxed defaults. Jsoup.clean returns only the body fragment, which is why
        // setWebViewData adds the head and body afterwards.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("video", "audio", "source", "iframe", "span", "hr", "center", "font")
                .addAttributes(":all", "style", "class", "align")
                .addAttributes("img", "data-src")
                .addAttributes("video", "src", "poster", "controls", "width", "height", "preload", "loop", "muted")
                .addAttributes("audio", "src", "controls", "preload", "loop")
                .addAttributes("source", "src", "type")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addAttributes("font", "color", "size", "face")
                .addProtocols("img", "src", "data")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https")
                .addProtocols("audio", "src", "http", "https")
                .addProtocols("source", "src", "http", "https")
                .addProtocols("iframe", "src", "http", "https");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * 替换Html里的图片标签
     *
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext) {
        // Parses the whole page and gives every img an onerror handler that swaps in the bundled
        // error image when loading fails.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("onerror", "this.src='file:///android_asset/h5/err_img.png'");
        }
        return doc.toString();
    }

    /**
     * 详情文章
     */
    @Override
    public void subjectById(ArticlesBean bean) {
        // A null response is ignored, so the page keeps whatever it already showed.
        if (!Check.isNull(bean)) {
            articlesBean = bean;
            // relateArticle and the adapter receive the same items separately: the list serves
            // click lookups, the adapter is cleared and refilled for display.
            relateArticle.addAll(bean.getrRespDatas());

            if (!Check.isNull(relateAdapter)) {
                relateAdapter.clear();
            }
            // The related section is hidden when the response has no related articles.
            if (Check.isEmpty(bean.getrRespDatas())) {
                llRelateLayout.setVisibility(View.GONE);
            } else {
                llRelateLayout.setVisibility(View.VISIBLE);
            }
            relateAdapter.addAll(bean.getrRespDatas());
            relateAdapter.notifyDataSetChanged();
            rvRelateRecycler.setAdapter(relateAdapter);
            setData();
        }
    }

    /**
     * 前往评论页面
     */
    @OnClick(R.id.rl_comment_btn)
    public void goToComment() {
        // Without a logged-in user this opens the login screen. Otherwise it opens the comment
        // editor with request code 1000, so onActivityResult reloads comments on return.
        // articleType travels under the "subjectType" key.
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("subjectType", articleType);
            bundle.putString("subjectId", article.getId());
            startActivityForResult(EditCommentActivity.class, bundle, 1000);
        }
    }

    @Override
    public void comment(CommentBean bean) {
        // A non-empty page shows the list and appends to comments; an empty one shows the
        // placeholder and drops the footer. setArticleComment runs in both cases.
        if (!Check.isNull(bean)) {
            if (!Check.isEmpty(bean.getRespDatas())) {
                rvCommentRecycler.setVisibility(View.VISIBLE);
                emptyComment.setVisibility(View.GONE);
                comments.addAll(bean.getRespDatas());
            } else {
                emptyComment.setVisibility(View.VISIBLE);
                rvCommentRecycler.setVisibility(View.GONE);
                if (!Check.isNull(commentAdapter)) {
                    commentAdapter.removeAllFooterView();
                    commentAdapter.notifyDataSetChanged();
                }
            }
            //添加评论列表
            setArticleComment();
        }
    }

    //添加收藏
    @Override
    public void collect() {
        // The result toggles from the current flag: not collected becomes "1" and collected
        // becomes "0", then setBarData redraws the icon, which also sets isCollect.
        if (!isCollect) {
            //未收藏
            showToastWithImgAndBgTxt("收藏成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsCollect("1");
            setBarData(article);
            isCollect = true;
        } else {
            showToastWithImgAndBgTxt("取消收藏成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsCollect("0");
            setBarData(article);
            isCollect = false;
        }

    }

    @Override
    public void collectFault() {
        showToastWithImgAndBgTxt("收藏失败", 0, R.drawable.tv_rounded_corners, R.color.text2);
    }

    //取消收藏
    @Override
    public void cancelCollect() {
        // The branching matches collect, so whichever of the two callbacks arrives, the state
        // flips from what is currently shown.
        if (!isCollect) {
            //未收藏
            showToastWithImgAndBgTxt("收藏成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsCollect("1");
            setBarData(article);
            isCollect = true;
        } else {
            showToastWithImgAndBgTxt("取消收藏成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsCollect("0");
            setBarData(article);
            isCollect = false;
        }
    }

    @Override
    public void cancelCollectFault() {
        showToastWithImgAndBgTxt("取消收藏失败", 0, R.drawable.tv_rounded_corners, R.color.text2);
    }

    //点赞
    @Override
    public void like() {
        // The new count comes from the displayed number, not the server field; for example, "12"
        // while not liked becomes "13". Text that is not a plain integer, such as an empty string,
        // makes Integer.valueOf throw.
        if (!isLike) {
            showToastWithImgAndBgTxt("点赞+1", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsLike("1");
            article.setLikeCount("" + (Integer.valueOf(tvLikeNum.getText().toString()) + 1));
            setBarData(article);
            isLike = true;
        } else {
            showToastWithImgAndBgTxt("取消点赞成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsLike("0");
            article.setLikeCount("" + (Integer.valueOf(tvLikeNum.getText().toString()) - 1));
            setBarData(article);
            isLike = false;
        }
    }

    //点赞失败
    @Override
    public void likeFault() {
        showToastWithImgAndBgTxt("点赞失败", 0, R.drawable.tv_rounded_corners, R.color.text2);
    }

    @Override
    public void cancelLike() {
        // Same toggle as like: the current isLike decides the direction, and the count is adjusted
        // from the displayed text.
        if (!isLike) {
            showToastWithImgAndBgTxt("点赞+1", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsLike("1");
            article.setLikeCount("" + (Integer.valueOf(tvLikeNum.getText().toString()) + 1));
            setBarData(article);
            isLike = true;
        } else {
            showToastWithImgAndBgTxt("取消点赞成功", 0, R.drawable.tv_rounded_corners, R.color.text2);
            article.setIsLike("0");
            article.setLikeCount("" + (Integer.valueOf(tvLikeNum.getText().toString()) - 1));
            setBarData(article);
            isLike = false;
        }
    }

    //取消点赞失败
    @Override
    public void cancelLikeFault() {
        showToastWithImgAndBgTxt("取消点赞失败", 0, R.drawable.tv_rounded_corners, R.color.black);
    }

    //添加阅读量
    @Override
    public void addRead() {

    }

    /**
     * Maps the known ExceptionCode values to messages, with a generic message for any other code,
     * then shows the retry panel that calls loadData. A null argument would throw at the first
     * equals.
     */
    @Override
    public void onError(String string) {
        Log.e("网络状态---->", string);
        String msg;
        if (string.equals(ExceptionCode.ERR_NO_CONNECTION)) {
            msg = "暂无网络";
        } else if (string.equals(ExceptionCode.ERR_SERVICE)) {
            msg = "服务器出错";
        } else if (string.equals(ExceptionCode.ERR_TIME_OUT)) {
            msg = "网络超时";
        } else {
            msg = "其它错误";
        }
        tvNetworkMsg.setText(msg);
        rlNetworkErr.setVisibility(View.VISIBLE);
    }

    /**
     * A new footer is inflated on each call; its button opens the full comment list.
     */
    private void setCommentFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_detail_comment, null, false);
        TextView tvCommentBtn = (TextView) footerView.findViewById(R.id.tv_footer_detail_comment_btn);
        tvCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAllComment();
            }
        });
        commentAdapter.addFooterView(footerView);
    }

    /**
     * The first call creates the adapter with a vertical FullyLinearLayoutManager and attaches it.
     * Later calls reuse the adapter, add a footer and refresh it with comments; the callers that
     * reload remove the old footer beforehand.
     */
    private void setArticleComment() {
        if (Check.isNull(commentAdapter)) {
            commentAdapter = new DetailCommentAdapter(rvCommentRecycler, comments);
            setCommentFooter();
            rvCommentRecycler.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
            rvCommentRecycler.setAdapter(commentAdapter);
        } else {
            setCommentFooter();
            commentAdapter.setNewData(comments);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回,关闭当前页,不能关闭上个页面
     */
    @OnClick(R.id.rl_back)
    public void back() {
        // Closes only this screen through the app's AppManager instead of calling finish directly.
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 前往评论
     */
    @OnClick(R.id.tv_comment)
    public void toComment() {
        // Behaves the same as goToComment, including the login check and request code 1000.
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("subjectType", articleType);
            bundle.putString("subjectId", article.getId());
            startActivityForResult(EditCommentActivity.class, bundle, 1000);
        }
    }

    /**
     * 点击收藏
     */
    @OnClick(R.id.rl_collect_btn)
    public void clickCollect() {
        // When offline it shows a toast and sends nothing. Unlike clickLike, collecting also
        // requires a logged-in user.
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
        } else if (!isCollect) {
            //未收藏
            mPresenter.addCollect(crowdType, ownerId, article.getType(), subjectId);
        } else {
            // Requests use the article's type and the current subjectId; the UI changes only when
            // the presenter calls back collect or cancelCollect.
            mPresenter.cancelCollect(crowdType, ownerId, article.getType(), subjectId);
        }
    }

    /**
     * 点击点赞
     */
    @OnClick(R.id.rl_like_btn)
    public void clickLike() {
        if (!Network.isConnected(this)) {
            showToastWithImg(getText(R.string.net_error).toString(), R.mipmap.network_err);
            return;
        }
        // The request is chosen from isLike; the UI changes only when like or cancelLike is called
        // back.
        if (!isLike) {
            mPresenter.addLike(crowdType, ownerId, article.getType(), subjectId);
        } else {
            mPresenter.cancelLike(crowdType, ownerId, article.getType(), subjectId);
        }

    }

    /**
     * 暂未有评论,立即评论
     */
    @OnClick(R.id.tv_empty_btn)
    public void allComment() {
        // Handler for the "no comments yet" button; same login check and editor launch as
        // goToComment.
        if (Check.isNull(TagStatic.userInfo)) {
            startActivity(LoginPhoneStepOneActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("subjectType", articleType);
            bundle.putString("subjectId", article.getId());
            startActivityForResult(EditCommentActivity.class, bundle, 1000);
        }
    }

    /**
     * 查看全部评论
     */
    private void toAllComment() {
        // Uses the subjectId field rather than the article's id, with request code 1000, so
        // returning from the full list also reloads comments.
        Bundle bundle = new Bundle();
        bundle.putString("subjectType", articleType);
        bundle.putString("subjectId", subjectId);
        startActivityForResult(AllCommentActivity.class, bundle, 1000);
    }

    /**
     * Runs on the main thread for every String posted to the default EventBus; only
     * "setCommentCount", in any letter case, acts. A null count counts as "0": null becomes "1",
     * and "4" becomes "5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCommentCount(String event) {
        if (event.equalsIgnoreCase("setCommentCount")) {
            commentCount = commentCount == null ? "0" : commentCount;
            int newCount = Integer.valueOf(commentCount) + 1;
            commentCount = String.valueOf(newCount);
            tvCommentNum.setText(commentCount);
        }
    }

    /**
     * 从评论页面返回后,重新加载评论列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is shared by the editor and the full comment list, and the reload ignores
        // resultCode. Clearing the list and footer first makes the next comment callback start
        // from empty.
        if (requestCode == 1000) {
            comments.clear();
            if (!Check.isNull(commentAdapter)) {
                commentAdapter.removeAllFooterView();
                commentAdapter.notifyDataSetChanged();
            }
            mPresenter.getComment(articleType, subjectId, "0", "3");
        }

    }

    /**
     * Rebuilt on every share tap; the share listener also dismisses it on completion.
     */
    private BasePopupWindow popupWindow;
    private SharePopupWindow mSharePopupWindow;

    private void showPopupWindow() {
        // Enter and exit are mirrored vertical translations (1 to 0 in, 0 to 1 out); a tap on the
        // popup's root view dismisses it, and the content comes from the share layout.
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getTranslateVerticalAnimation(1, 0, 500);
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }

            @Override
            protected Animation initExitAnimation() {
                return getTranslateVerticalAnimation(0, 1, 500);
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_share);
            }
        };

        // Each of the five share rows gets the icon typeface and a click that starts that
        // platform's share and then closes the popup.
        LinearLayout llWechat = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_Wechat);
        TextView tvWechatIcon = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_Wechat_icon);
        tvWechatIcon.setTypeface(App.getIconTypeFace());
        LinearLayout llWechatMoments = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_WechatMoments);
        TextView tvWechatMomentsIcon = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_WechatMoments_icon);
        tvWechatMomentsIcon.setTypeface(App.getIconTypeFace());
        LinearLayout llQQ = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_QQ);
        TextView tvQQIcon = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_QQ_icon);
        tvQQIcon.setTypeface(App.getIconTypeFace());
        LinearLayout llQZone = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_QZone);
        TextView tvQZoneIcon = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_QZone_icon);
        tvQZoneIcon.setTypeface(App.getIconTypeFace());
        LinearLayout llSinaWeibo = (LinearLayout) popupWindow.getPopupWindowView().findViewById(R.id.ll_SinaWeibo);
        TextView tvSinaWeiboIcon = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_SinaWeibo_icon);
        tvSinaWeiboIcon.setTypeface(App.getIconTypeFace());

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(Wechat.NAME);
                popupWindow.dismiss();
            }
        });
        llWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(WechatMoments.NAME);
                popupWindow.dismiss();
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(QQ.NAME);
                popupWindow.dismiss();
            }
        });
        llQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(QZone.NAME);
                popupWindow.dismiss();
            }
        });
        llSinaWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(SinaWeibo.NAME);
                popupWindow.dismiss();
            }
        });
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();
    }

    /**
     * 调用分享
     */
    @OnClick(R.id.rl_share_btn)
    public void share() {
        showPopupWindow();
    }

    /**
     * Passing an empty name matches no branch in showShare, so the URL is built and logged but
     * nothing is shared.
     */
    public void shareDoor() {
        showShare("");
    }

    /**
     * The common host is cut at its last "/api/": a host "A/api/B" gives "A". If the host has no
     * "/api/", lastIndexOf returns -1 and substring throws.
     */
    private void showShare(final String platformName) {
        //去掉接口地址中 /api/ 及其后的部分
        String address = HostType.HOST_TYPE_COMMON.substring(0, HostType.HOST_TYPE_COMMON.lastIndexOf("/api/"));
        // The share link carries the subject, crowd type, viewer id and trimmed host as query
        // parameters, concatenated without encoding.
        String url = "http://share.example/static/H5/detail/index.html?courseTypeId=" + subjectType + "&subjectId=" + subjectId + "&crowdType=" + crowdType + "&crowdId=" + ownerId + "&url=" + address;
        Log.e("tag", "分享url--》" + url);
        // Names are matched ignoring case; a name outside these five does nothing.
        if (platformName.equalsIgnoreCase(SinaWeibo.NAME)) {
            shareSinaWeibo(url);
        } else if (platformName.equalsIgnoreCase(Wechat.NAME)) {
            shareWechat(Wechat.NAME, url);
        } else if (platformName.equalsIgnoreCase(WechatMoments.NAME)) {
            shareWechat(WechatMoments.NAME, url);
        } else if (platformName.equalsIgnoreCase(QQ.NAME)) {
            shareQQ(QQ.NAME, url);
        } else if (platformName.equalsIgnoreCase(QZone.NAME)) {
            shareQQ(QZone.NAME, url);
        }
    }

    /**
     * 分享到新浪微博
     */
    private void shareSinaWeibo(String url) {
        // Sends a web-page share using the title, abstract and large cover from articlesBean, with
        // the link set as the title URL; it needs a loaded article.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(articlesBean.getRespSubject().getTitle());
        sp.setTitleUrl(url);
        sp.setText(articlesBean.getRespSubject().getAbstracts());
        sp.setImageUrl(articlesBean.getRespSubject().getLargeCoverUrl());
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        weibo.share(sp);
    }

    /**
     * 分享到QQ或QQ空间
     */
    private void shareQQ(String platformName, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(articlesBean.getRespSubject().getTitle());
        sp.setTitleUrl(url);//网友点进链接后，可以看到分享的详情
        sp.setText(articlesBean.getRespSubject().getAbstracts());
        sp.setImageUrl(articlesBean.getRespSubject().getLargeCoverUrl());
        // The platform is picked by name; showShare only ever passes one of these two names.
        Platform weibo = null;
        if (platformName.equalsIgnoreCase(QQ.NAME)) {
            weibo = ShareSDK.getPlatform(QQ.NAME);
        } else if (platformName.equalsIgnoreCase(QZone.NAME)) {
            weibo = ShareSDK.getPlatform(QZone.NAME);
        }
        weibo.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        weibo.share(sp);
    }

    /**
     * 分享到微信 url有效果!
     */
    private void shareWechat(String platformName, String url) {
        // Unlike the other two share methods, this one uses the small cover and sets the link with
        // setUrl instead of setTitleUrl.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);   //非常重要：一定要设置分享属性
        sp.setTitle(articlesBean.getRespSubject().getTitle());  //分享标题
        sp.setText(articlesBean.getRespSubject().getAbstracts());   //分享文本
        sp.setImageUrl(articlesBean.getRespSubject().getSmallCoverUrl());//网络图片url
        sp.setUrl(url);   //网友点进链接后，可以看到分享的详情
        Platform weixin = null;
        if (platformName.equalsIgnoreCase(Wechat.NAME)) {
            weixin = ShareSDK.getPlatform(Wechat.NAME);

        } else if (platformName.equalsIgnoreCase(WechatMoments.NAME)) {
            weixin = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        weixin.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        weixin.share(sp);
    }

    /**
     * 分享回调方法
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("TAG", "分享onComplete----》" + i + " HashMap-->" + hashMap);
            // The popup was already dismissed by the row click; this second dismiss comes after a
            // completed share.
            popupWindow.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DetailActivity.this, "分享完成！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("TAG", throwable.getMessage()
            );
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("TAG", "取消分享");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DetailActivity.this, "已取消分享！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * 关闭页面,清除webview内存
     */
    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before being destroyed, then the field is
        // nulled. EventBus unregistration comes after super.onDestroy, which balances the
        // registration in initView.
        if (wvDetailContent != null) {
            ((ViewGroup) wvDetailContent.getParent()).removeView(wvDetailContent);
            wvDetailContent.removeAllViews();
            wvDetailContent.destroy();
            wvDetailContent = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a help page in a WebView, choosing the page by appending the int "type" extra to a fixed
 * URL. initView reads the extra and loads the page at once when online. When offline it shows the
 * error panel instead, and tapping that panel runs loadData to retry. Both paths hide the panel
 * before calling setWebData.
 */
package lqm.myproject.activity.accretion;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.utils.Check;
import lqm.myproject.utils.network.Network;

public class HelperWebActivity extends BaseActivity {
    @Bind(R.id.wv_webView)
    WebView wvWebView;
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;
    private final String URL="http://helpdesk.example/static/H5/help/help.html?type=";
    /**
     * Read once in initView and reused by loadData on retry, so a retry requests the same page.
     */
    private int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_helper_web;
    }

    @OnClick(R.id.rl_network_err)
    public void loadData(){
        // While still offline the panel stays visible, so the user can tap it again.
        if (!Network.isConnected(this))
            return;
        rlNetworkErr.setVisibility(View.GONE);
        setWebData();
    }

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        titleText.setText("帮助中心");
        type=getIntent().getExtras().getInt("type");
        if(!Network.isConnected(context)){
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
        setWebData();
    }

    private void setWebData(){
        WebSettings webSettings = wvWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // With type 2, for example, the requested address is URL followed by "2", so the query
        // ends in type=2.
        wvWebView.loadUrl(URL+type);
    }

    @OnClick(R.id.return_left)
    public void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!Check.isNull(wvWebView)){
            wvWebView= null;
        }
    }


}

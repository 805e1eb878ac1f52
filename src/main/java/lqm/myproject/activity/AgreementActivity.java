/*
 * Displays either the user agreement or the privacy policy web page in a WebView, chosen by the
 * "type" extra that actionStart puts on the intent. initView and the error panel's retry both run
 * the same two steps: they toggle the error panel by connectivity, then configure the WebView and
 * load the chosen page.
 */
package lqm.myproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlario.android.library.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.utils.network.Network;

public class AgreementActivity extends BaseActivity {
    private static final String USER_AGREEMENT_PATH = "http://portal.example/static/H5/protocol/index.html";
    private static final String PRIVACY_POLICY_PATH = "http://portal.example/static/H5/protocol/privacyPolicy.html";
    @Bind(R.id.return_left_icon)
    TextView returnLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.wv_view)
    WebView wvView;
    @Bind(R.id.rl_network_err)
    RelativeLayout rlNetworkErr;

    /**
     * type 0 opens the user agreement and 1 the privacy policy; other values open the screen with
     * no page loaded.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only toggles the error panel; callers go on to load the page whether or not the device is
     * connected.
     */
    private void initNetwork(){
        if (!Network.isConnected(this)) {
            rlNetworkErr.setVisibility(View.VISIBLE);
            return;
        }
        rlNetworkErr.setVisibility(View.GONE);
    }
    @OnClick(R.id.rl_network_err)
    public void loadData() {
        initNetwork();
       setWebViewDate();

    }

    @Override
    protected void initView() {
        returnLeft.setTypeface(App.getIconTypeFace());
        initNetwork();
        setWebViewDate();
    }

    private void setWebViewDate() {
        wvView.getSettings().setJavaScriptEnabled(true);
        // A loading dialog opens when a page starts and closes when that page finishes, spanning
        // each page load.
        wvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startProgressDialog("正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopProgressDialog();
            }
        });
        // A missing extra defaults to 0, the user agreement; any value besides 0 or 1 leaves the
        // title and WebView untouched.
        int intExtra = getIntent().getIntExtra("type", 0);
        if (intExtra == 0) {
            titleText.setText("用户协议");
            wvView.loadUrl(USER_AGREEMENT_PATH);
        } else if (intExtra == 1) {
            titleText.setText("隐私政策");
            wvView.loadUrl(PRIVACY_POLICY_PATH);
        }
    }

    @OnClick(R.id.return_left)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * Reads the agreement.txt asset as UTF-8 text, returning an empty string if opening or reading
     * fails.
     */
    private String  readAssetsTxt() {
        String result = "";
        try {
            InputStream is = getResources().getAssets().open("agreement.txt");
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);

            result = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}

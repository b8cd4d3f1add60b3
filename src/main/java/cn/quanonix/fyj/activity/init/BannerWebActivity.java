/*
 * Displays a web page in a WebView below a title bar that has a cancel image. onCreate reads the
 * "url" intent extra and substitutes a built-in address when it is blank. initWebView then
 * configures the WebView and loads the page, and bindListeners attaches BannerWebClickListener to
 * the cancel image. The activity is pushed onto MyApplication's stack on create and removed
 * through finishActivity on destroy or on the back key.
 */
package cn.quanonix.fyj.activity.init;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;

public class BannerWebActivity extends Activity {

    private WebView webView;

    private TextView agreementText;

    private String url;

    private ImageView cancelImage;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        cancelImage = (ImageView) findViewById(R.id.xiyi_cancle_image);
        cancelImage.setImageResource(R.drawable.title_cancle_image);

        agreementText = (TextView) findViewById(R.id.xieyishu_text);
        agreementText.setText(R.string.zhucexiyishu);
        // The agreement title string is set but hidden, so the cancel image is the only visible
        // item in the title bar.
        agreementText.setVisibility(View.INVISIBLE);

        webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // LOAD_NO_CACHE makes every load fetch from the network and ignore cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalFadingEdgeEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    private void bindListeners() {
        cancelImage.setOnClickListener(new BannerWebClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhucexiyishu_activity);
        MyApplication.getInstance().pushActivity(this);
        url = getIntent().getStringExtra("url");
        if (url.trim().length() == 0)
            url = "http://www.fallback.example/";
        initWebView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled. Repeats from a held key, and every other key,
        // fall through to return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MyApplication.getInstance().finishActivity(this);
            System.gc();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

/*
 * Builds its WebView in code, places it in h5Content and loads the url extra, by POST with the
 * postParams body when present and by GET otherwise. The title reported by the chrome client
 * becomes the bar title. The bar's left button steps back through history and closes at its start,
 * while the close button finishes at once. onDestroy detaches and destroys the WebView that
 * onCreate created.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.braleren.xhm.R;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.MyWebNaviBar;

import java.nio.charset.Charset;

import butterknife.BindView;

/**
 * Shows the page of the "url" extra in a WebView. With a "postParams" extra (form-encoded, e.g.
 * "type=1&month=2020-01") the page is requested by POST with those parameters, otherwise by GET.
 * The bar shows the page title; its left button goes back in the page history, then closes.
 */
public class H5PostActivity extends BaseActivity {

    @BindView(R.id.h5_topbar)
    MyWebNaviBar mMWNaviBar;
    @BindView(R.id.h5_content)
    LinearLayout h5Content;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_post);
        // Created with the activity as context and owned by it; onDestroy is the only place it is
        // released.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is off by default in WebView; turning it on lets pages use localStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page title reaches the bar only through this callback.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mMWNaviBar.setNaviTitle(title);
            }
        });
        // The WebView fills the container in both directions.
        h5Content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMWNaviBar.setNaviOnClickedListener(new MyWebNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onClickedCloseBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });

        String url = getIntent().getStringExtra("url");
        String postParams = getIntent().getStringExtra("postParams");
        // With no url nothing loads, but the bar buttons still work.
        if (url == null) return;
        if (postParams != null) {
            // The string is sent as the request body unchanged, so values must already be
            // form-encoded; "type=1&month=2020-01" becomes 20 UTF-8 bytes.
            webView.postUrl(url, postParams.getBytes(Charset.forName("UTF-8")));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from the view tree before destroy, as WebView requires. The null
        // check skips the cleanup if there is no WebView.
        if (webView != null) {
            h5Content.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a help web page in the activity's bound WebView. onCreate sets up the top bar, enables
 * JavaScript and loads the url extra. The back key and the bar's left button both walk back
 * through page history before closing.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Web page opened from Help: loads the "url" extra in the page's own WebView.
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.h5_topbar)
    TopNaviBar h5Topbar;
    @BindView(R.id.h5_content)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        h5Topbar.setNaviTitle("帮助中心");
        h5Topbar.setLeftBtnImage(R.mipmap.back);
        h5Topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The left bar button also comes here. After the first page plus two followed links, two
        // presses return to the first page and a third press finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

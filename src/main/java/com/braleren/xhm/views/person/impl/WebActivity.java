/*
 * Shows a page in a WebView with a top bar whose title and URL both come from the intent extras
 * "title" and "url". The bar's back button finishes the activity.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.webkit.WebView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.TopNaviBar;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private TopNaviBar registerpassTopnavibar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webView);
        registerpassTopnavibar = (TopNaviBar) findViewById(R.id.registerpass_topnavibar);
        registerpassTopnavibar.setNaviTitle(getIntent().getStringExtra("title"));
        registerpassTopnavibar.setLeftBtnImage(R.mipmap.back);
        registerpassTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        // The page loads only after the top bar is set up, and it uses whatever string the caller
        // put under "url".
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

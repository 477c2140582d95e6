/*
 * Tests H5PostActivity, which receives a url and optional postParams. A custom shadow replaces
 * WebView.postUrl so the url and body it receives are kept for assertions. The web view is found
 * as the last child of the h5_content container. With only a url, the page must load normally.
 * With postParams, the url must be posted with the parameter string as its UTF-8 body, and nothing
 * may be loaded.
 */
package com.braleren.xhm.views.xhm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** A web page opened with POST parameters (banners, reports, help). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5PostActivityTest.PostingWebView.class)
public class H5PostActivityTest {

    /** Robolectric's web view keeps no record of a POST: this one does. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called, which lets a test tell a post apart from
         * a load.
         */
        String postedUrl;
        String postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // Decoded as UTF-8 so the body can be compared directly with the postParams string it
            // was built from.
            postedBody = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private static WebView webOf(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.h5_content);
        // Relies on the web view being the last child added to h5_content; if another view is
        // added after it, this cast fails.
        return (WebView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void loadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PostActivity.class)
                .putExtra("url", "https://img.example/report.html");
        Activity activity = Robolectric.buildActivity(H5PostActivity.class, intent).setup().get();

        assertEquals("https://img.example/report.html", shadowOf(webOf(activity)).getLastLoadedUrl());
    }

    @Test
    public void postsTheParametersOfTheSalesDetail() {
        // As the real-time sales screen opens its detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PostActivity.class)
                .putExtra("url", "http://api.example/v3.RealtimeSale/detail")
                .putExtra("postParams", "shop_id=S1&shop_name=Central&type_id=6&recnnr=R7");
        Activity activity = Robolectric.buildActivity(H5PostActivity.class, intent).setup().get();

        // Shadow.extract returns the PostingWebView registered in @Config, which gives the test
        // access to the recorded fields.
        PostingWebView web = Shadow.extract(webOf(activity));
        assertEquals("http://api.example/v3.RealtimeSale/detail", web.postedUrl);
        assertEquals("shop_id=S1&shop_name=Central&type_id=6&recnnr=R7", web.postedBody);
        // A post must not also count as a load, so the inherited last loaded url stays null.
        assertNull(web.getLastLoadedUrl());
    }
}

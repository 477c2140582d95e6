/*
 * Builds WebActivity with url and title extras and checks that the last url its web view loaded is
 * exactly the one passed in.
 */
package com.braleren.xhm.views.person.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageItWasGiven() {
        // as LoginActivity opens the privacy terms
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://app-api.example/html/privacyProtocol.html").putExtra("title", "Privacy");
        // setup() runs create, start and resume, so a load issued during start-up has already
        // reached the web view when the test looks.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webView);
        assertEquals("http://app-api.example/html/privacyProtocol.html", shadowOf(web).getLastLoadedUrl());
    }
}

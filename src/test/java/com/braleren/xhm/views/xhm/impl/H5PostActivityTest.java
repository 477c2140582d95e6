package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A web page opened with POST parameters (banners, reports, help). */
@RunWith(RobolectricTestRunner.class)
public class H5PostActivityTest {

    @Test
    public void loadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PostActivity.class)
                .putExtra("url", "https://img.example/report.html");
        Activity activity = Robolectric.buildActivity(H5PostActivity.class, intent).setup().get();

        android.view.ViewGroup content = activity.findViewById(R.id.h5_content);
        android.webkit.WebView web = (android.webkit.WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("https://img.example/report.html", shadowOf(web).getLastLoadedUrl());
    }
}

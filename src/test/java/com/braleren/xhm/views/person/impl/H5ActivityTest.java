/*
 * Checks that the web screen loads the address from its "url" extra into its WebView unchanged.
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
public class H5ActivityTest {

    @Test
    public void loadsTheHelpCentrePage() {
        // as HelpActivity opens its service page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("url", "http://admin.example:82/public_phone/help_center");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.h5_content);
        // The shadow WebView records the last URL it was asked to load, so the exact string passed
        // in must come out.
        assertEquals("http://admin.example:82/public_phone/help_center", shadowOf(web).getLastLoadedUrl());
    }
}

/*
 * Opens the about screen against a freshly reset stub server and waits until the version check's
 * answer fills the detail text. It then confirms the platform and version number the request
 * carried, and that the version label shows the same number.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checksTheVersionAndSaysItIsCurrent() throws Exception {
        freshServer();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView detail = activity.findViewById(R.id.newVersionDetail);

        // await idles the main looper between polls, so the network callback that writes the
        // detail text gets a chance to run.
        await("version answer", () -> "已是最新版".equals(detail.getText().toString()));
        assertEquals("1", StubServer.store().lastRequest("v2.System/getVersion").get("platform"));
        assertEquals("1.0", StubServer.store().lastRequest("v2.System/getVersion").get("version_number"));
        assertEquals("小红茂 V1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }
}

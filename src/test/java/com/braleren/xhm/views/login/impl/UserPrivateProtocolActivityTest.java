/*
 * Opens UserPrivateProtocolActivity with a bare intent and checks its top bar: the title reads
 * 隐私协议, and clicking the bar's first child finishes the screen. No stub server is started, and
 * nothing here waits on the main looper.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy-policy screen; nothing opens it, so it is started by the host alone. */
@RunWith(RobolectricTestRunner.class)
public class UserPrivateProtocolActivityTest {

    @Test
    public void showsItsTitleAndTheBackButtonCloses() {
        UserPrivateProtocolActivity activity = Robolectric.buildActivity(UserPrivateProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPrivateProtocolActivity.class)).setup().get();
        ViewGroup bar = activity.findViewById(R.id.user_protocol_topbar);
        String title = null;
        // Keeps the last child TextView whose text is not empty, so TextViews without text are
        // skipped and cannot become the title.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getText().length() > 0) {
                title = ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        assertEquals("隐私协议", title);

        // The bar's first child is taken as the back button; finishing happens within the click,
        // so the assert needs no wait.
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that the mall screen, once set up for a logged-in user, hosts a MallFragment in its
 * mall_content container.
 */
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

/** The old mall's host, from the home tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void showsTheMall() throws Exception {
        freshBackEnd();
        logIn(1);
        // The fragment is looked up right after setup(), with no wait for posted work, so it must
        // already be in place by the end of the activity's start-up.
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();

        // findFragmentById gives null for an empty container and null instanceof is false, so a
        // missing fragment also fails here.
        assertEquals(true, activity.getSupportFragmentManager().findFragmentById(R.id.mall_content)
                instanceof com.braleren.xhm.views.mall.impl.MallFragment);
    }
}

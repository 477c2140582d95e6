/*
 * CommonUtils.DialPhone starts an ACTION_DIAL intent whose tel: URI keeps the number as given,
 * hyphen included. Because it dials rather than calls, no call permission is needed.
 */
package com.braleren.xhm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CommonUtils' helpers as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void dialPhoneOpensTheDialerWithoutTheCallPermission() {
        // A bare Activity is enough, since only the started intent is inspected.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CommonUtils.DialPhone(activity, "021-55550000");

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550000", String.valueOf(dial.getData()));
    }
}

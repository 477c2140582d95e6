/*
 * Checks only that ExpressInfomationActivity opens after login and shows its title. The title is
 * waited for through the looper-pumping helper rather than read at once.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The return/replace logistics form (it sends nothing yet: its presenter is empty). */
@RunWith(RobolectricTestRunner.class)
public class ExpressInfomationActivityTest {

    @Test
    public void opensWithItsTitle() {
        // login resets the stub server and saves a current user before the activity is built.
        login(1);
        ExpressInfomationActivity activity = Robolectric.buildActivity(ExpressInfomationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpressInfomationActivity.class)).setup().get();
        waitForText(activity.getWindow().getDecorView(), "填写退/换货物流信息");
    }
}

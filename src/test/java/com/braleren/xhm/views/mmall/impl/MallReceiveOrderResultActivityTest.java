/*
 * Checks the claim-success screen's exit: tapping back-home starts the mall home with goToIndex 0
 * and finishes this screen.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Claim success, opened by the order confirmation without extras. */
@RunWith(RobolectricTestRunner.class)
public class MallReceiveOrderResultActivityTest {

    @Test
    public void backHomeOpensTheMallHomeTab() throws Exception {
        MallReceiveOrderResultActivity activity = Robolectric.buildActivity(MallReceiveOrderResultActivity.class, new Intent()).setup().get();

        click(activity.findViewById(R.id.tv_back_home));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallHomeActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail here instead of passing as 0.
        assertEquals(0, next.getIntExtra("goToIndex", -1));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Hosts MarketingFragment on a 360 by 640 dp screen and checks the remaining SMS count and its
 * frozen share. It also checks that the page area is laid out inside the window, and that recharge
 * and charge_record start SmsBuyActivity and ChargeRecordActivity.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The supplier's Marketing tab: SMS remains, recharge and records. */
@RunWith(RobolectricTestRunner.class)
public class MarketingFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsRemainingSmsAndOpensRechargeAndRecords() {
        login(6);
        MarketingFragment fragment = MarketingFragment.newInstance("", "");
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();

        waitForText(root, "1200");
        waitForText(root, "其中 100 条冻结");

        View pages = root.findViewById(R.id.viewPager);
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        // at[1] is the pager's top edge in window pixels, so a positive height together with a top
        // above the decor view's bottom means the pager lies at least partly on screen.
        assertTrue(pages.getHeight() > 0 && at[1] < activity.getWindow().getDecorView().getHeight());

        click(root.findViewById(R.id.recharge));
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsBuyActivity.class.getName(), buy.getComponent().getClassName());
        // SmsBuyActivityTest opens the buy screen with this same from value.
        assertEquals("sms_home", buy.getStringExtra("from"));

        // Each getNextStartedActivity call consumes one intent, so this call reads the record
        // screen started by the second click.
        click(root.findViewById(R.id.charge_record));
        assertEquals(ChargeRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

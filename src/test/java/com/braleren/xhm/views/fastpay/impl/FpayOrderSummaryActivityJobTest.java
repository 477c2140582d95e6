/*
 * Checks the order summary screen, which fills from two requests: order counts by status and a
 * sales ranking. Each test waits until texts from both are on screen before asserting. Each
 * ranking line shows count/¥ unit price followed by the total, and each status shows its order
 * count and sum.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The order center's summary button: today's order counts by status and the sales ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FpayOrderSummaryActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    @Test
    public void summaryShowsOrderCountsAndRanking() {
        FpayOrderSummaryActivity screen = Robolectric.buildActivity(FpayOrderSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FpayOrderSummaryActivity.class)).setup().get();
        // The counts and the ranking come from two requests: wait for both.
        await(() -> shows(screen, "Rice Cake") && shows(screen, "待付款") && shows(screen, "已完成"));

        // ranked from the goods of the orders counted below: Rice Cake 1 + 1 + 1 at ¥8, Green Tea 2 + 2 + 2 at ¥5
        assertTrue(shows(screen, "6/¥ 5.00"));
        assertTrue(shows(screen, "¥ 30.00"));
        assertTrue(shows(screen, "Rice Cake"));
        // 3 × 8.00 gives the Rice Cake total of ¥ 24.00.
        assertTrue(shows(screen, "3/¥ 8.00"));
        assertTrue(shows(screen, "¥ 24.00"));
        // the shipped list holds 2026121600000100 and 2026121600000102 unpaid (10 + 8), 2026121600000101, 2026121600000104, 2026121600000105 and 2026121600000106 paid (8 + 10 + 8 + 10)
        assertTrue(shows(screen, "待付款2单"));
        // The two unpaid orders add up to +18.00元, and the four paid ones below add up to +36.00元.
        assertTrue(shows(screen, "+18.00元"));
        assertTrue(shows(screen, "已完成4单"));
        assertTrue(shows(screen, "+36.00元"));
        assertEquals("", StubServer.store().lastRequest("v1/order-summary/sale-summary").get("day"));
    }

    @Test
    public void refusedSummaryIsToldAndShowsNoCounts() {
        // With sale-summary refused by 统计数据生成中, the toast carries that message and no 待付款 count is
        // drawn.
        StubServer.store().refuse("v1/order-summary/sale-summary", "统计数据生成中");

        FpayOrderSummaryActivity screen = Robolectric.buildActivity(FpayOrderSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FpayOrderSummaryActivity.class)).setup().get();
        await(() -> "统计数据生成中".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("统计数据生成中", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(screen, "待付款"));
    }
}

/*
 * Tests GoodsSalesDetailActivity and the GoodsRunningActivity that it starts. The list loads from
 * v2.DuringSale/getBarcodeCount using the brand, store and date extras. Tapping a good records an
 * intent for the flow screen, which then loads v2.DuringSale/getSaleListByBarcode for that good's
 * barcode. Robolectric does not launch the recorded activity, so a test builds the flow screen
 * itself from that intent. The list must therefore be shown and clicked first. Each test resets
 * the server and logs in with 4.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Goods sales of a brand for a date range (nothing in the app opens it; started with the extras it reads), and its goods' flow. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSalesDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(4);
    }

    @Test
    public void goodsOfTheBrandShowAndAGoodOpensItsFlow() throws Exception {
        // The extras the activity reads: the start and end of the range, the brand number and the
        // store code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSalesDetailActivity.class)
                .putExtra("startTime", "2025-03-01").putExtra("endTime", "2025-03-31")
                .putExtra("brandNo", "B1").putExtra("werks", "W100");
        GoodsSalesDetailActivity activity = Robolectric.buildActivity(GoodsSalesDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Green Tea")));
        // The request renames the extras: werks goes out as shopNo and startTime as date, and
        // type_id carries 4, the same number setUp logged in with.
        Map<String, String> sent = StubServer.store().lastRequest("v2.DuringSale/getBarcodeCount");
        assertEquals("B1", sent.get("brandNo"));
        assertEquals("W100", sent.get("shopNo"));
        assertEquals("2025-03-01", sent.get("date"));
        assertEquals("4", sent.get("type_id"));

        DataTests.click(DataTests.find(root, "Green Tea"));
        // getNextStartedActivity removes and returns the recorded intent, and the clicked good's
        // barcode rides along in it as the barcode extra.
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsRunningActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("690001", flow.getStringExtra("barcode"));

        // Built from that very intent, so the flow screen receives the barcode and the range; the
        // endDate of its request shows that the range's end arrived.
        GoodsRunningActivity running = Robolectric.buildActivity(GoodsRunningActivity.class, flow).setup().get();
        View runningRoot = running.getWindow().getDecorView();
        // The title joins the good's name with a fixed suffix and is set before any data arrives,
        // so it is checked without waiting.
        assertTrue(DataTests.shows(runningRoot, "Green Tea流水明细"));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(runningRoot, "SN-77")));
        assertEquals("690001", StubServer.store().lastRequest("v2.DuringSale/getSaleListByBarcode").get("barcode"));
        assertEquals("2025-03-31", StubServer.store().lastRequest("v2.DuringSale/getSaleListByBarcode").get("endDate"));
    }

    @Test
    public void refusedGoodsSalesAreToastedAndListNoGoods() throws Exception {
        StubServer.store().refuse("v2.DuringSale/getBarcodeCount", "品牌无商品数据");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSalesDetailActivity.class)
                .putExtra("startTime", "2025-03-01").putExtra("endTime", "2025-03-31")
                .putExtra("brandNo", "B1").putExtra("werks", "W100");
        GoodsSalesDetailActivity activity = Robolectric.buildActivity(GoodsSalesDetailActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品牌无商品数据")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "Green Tea"));
        // Null here because no good row was ever listed that could have been clicked.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedFlowOfAGoodIsToasted() throws Exception {
        // Only the flow endpoint is refused, so the list still loads and the click still records
        // the flow intent.
        StubServer.store().refuse("v2.DuringSale/getSaleListByBarcode", "流水查询失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSalesDetailActivity.class)
                .putExtra("startTime", "2025-03-01").putExtra("endTime", "2025-03-31")
                .putExtra("brandNo", "B1").putExtra("werks", "W100");
        GoodsSalesDetailActivity activity = Robolectric.buildActivity(GoodsSalesDetailActivity.class, intent).setup().get();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Green Tea")));
        DataTests.click(DataTests.find(activity.getWindow().getDecorView(), "Green Tea"));

        // The flow screen's load is the refused request, so its toast appears after this screen is
        // built, not after the list is shown.
        GoodsRunningActivity running = Robolectric.buildActivity(GoodsRunningActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("流水查询失败")));
        assertFalse(DataTests.shows(running.getWindow().getDecorView(), "SN-77"));
    }
}

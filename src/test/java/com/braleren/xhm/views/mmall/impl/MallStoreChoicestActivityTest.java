/*
 * Covers the store's selected-goods list while logged in as user 1: the listing and adding its
 * first row to the cart, a stubbed out-of-stock answer, and an empty list. Stub answers are
 * replaced with put before the activity is built, so its first request already receives them. The
 * helper is shared by the two cart tests.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The store's selected goods, opened from the mall home's "all" link (no extras): listing and add-to-cart. */
@RunWith(RobolectricTestRunner.class)
public class MallStoreChoicestActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    /**
     * Waits until "Mop set" shows, so the list has rows, then taps the cart icon of the first
     * child and returns the content root; tapping earlier would find no child at index 0.
     */
    private static View firstRowAddedToTheCart(MallStoreChoicestActivity activity) throws Exception {
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Mop set");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.iv_add_cart).performClick();
        return root;
    }

    @Test
    public void listsTheStoresGoodsAndAddsOneToTheCart() throws Exception {
        MallStoreChoicestActivity activity = Robolectric.buildActivity(MallStoreChoicestActivity.class, new Intent()).setup().get();
        firstRowAddedToTheCart(activity);

        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The listing asks for store 1001, and the cart add below sends the same store number.
        assertEquals("1001", StubServer.store().lastRequest("retail/index/shop-choicest").get("shop_no"));
        Map<String, String> sent = StubServer.store().lastRequest("retail/cart/add");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("1001", sent.get("shop_no"));
        // One tap on the icon adds a quantity of one.
        assertEquals("1", sent.get("number"));
    }

    @Test
    public void aShortStockIsTold() throws Exception {
        // An answer with status "no" and stock 0 makes the screen report short stock instead of
        // success.
        StubServer.store().put("retail/cart/add", "{\"status\":\"no\",\"count\":0,\"stock\":0,\"number\":1}");
        MallStoreChoicestActivity activity = Robolectric.buildActivity(MallStoreChoicestActivity.class, new Intent()).setup().get();
        firstRowAddedToTheCart(activity);

        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStoreWithoutSelectedGoodsSaysSo() throws Exception {
        // An empty list makes the screen show its no-data text in place of rows.
        StubServer.store().put("retail/index/shop-choicest", "{\"page\":1,\"pageCount\":1,\"list\":[]}");
        MallStoreChoicestActivity activity = Robolectric.buildActivity(MallStoreChoicestActivity.class, new Intent()).setup().get();

        waitForText(activity.findViewById(android.R.id.content), "暂无数据");
    }
}

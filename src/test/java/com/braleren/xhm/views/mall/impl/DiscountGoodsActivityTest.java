/*
 * Drives DiscountGoodsActivity from the mall under Robolectric, opened with an empty intent as the
 * mall home does. A store id saved through SPUtils before launch is what the screen sends as
 * group_id to v3.Goods/goodsList. The test waits until a goods name shows, then checks that the
 * request asked for page 1 of store 514.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The old mall discount goods, opened from the mall home (no extras): the store's goods by price. */
@RunWith(RobolectricTestRunner.class)
public class DiscountGoodsActivityTest {

    @Before
    public void setUp() {
        // freshServer from MallTests prepares the stub; the storeId must be saved before the
        // activity is built, because the screen reads it from there and not from the intent.
        freshServer();
        SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", "514");
    }

    @Test
    public void listsTheGoodsOfTheStore() throws Exception {
        // An empty Intent matches how the mall home opens this screen, with no extras.
        DiscountGoodsActivity activity = Robolectric.buildActivity(DiscountGoodsActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // Blocks until "Receipt paper" appears under the content view, which means the goods
        // request has been answered.
        waitForText(root, "Receipt paper");
        assertEquals("514", StubServer.store().lastRequest("v3.Goods/goodsList").get("group_id"));
        // The first load asks for page "1".
        assertEquals("1", StubServer.store().lastRequest("v3.Goods/goodsList").get("page"));
    }
}

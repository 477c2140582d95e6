/*
 * Opens the hot goods screen with an empty intent after StubServer is reset and a store id is
 * saved in the app preferences, then waits for a product from the StubServer data to show. It then
 * reads the latest hotProducts request the screen sent. That request must carry the saved store id
 * as group_id and ask for page 1. setUp saves the id before any test builds the activity, so the
 * group_id check ties the request to that preference.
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

/** The old mall hot goods, opened from the mall home (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HotGoodsActivityTest {

    @Before
    public void setUp() {
        freshServer();
        // Written in preferences before the activity is built; the group_id assertion below
        // expects this exact value.
        SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", "514");
    }

    @Test
    public void listsTheGoodsOfTheStore() throws Exception {
        HotGoodsActivity activity = Robolectric.buildActivity(HotGoodsActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);

        waitForText(root, "Floor cleaner");
        // Both assertions read only the latest hotProducts request, so a second page load before
        // them would change what page holds.
        assertEquals("514", StubServer.store().lastRequest("v3.Goods/hotProducts").get("group_id"));
        assertEquals("1", StubServer.store().lastRequest("v3.Goods/hotProducts").get("page"));
    }
}

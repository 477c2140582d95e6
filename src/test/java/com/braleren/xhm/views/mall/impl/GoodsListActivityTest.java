package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Old mall goods list, opened from a category of the mall home with categoryName and categoryId. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void listsTheGoodsOfTheCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("categoryName", "Stationery").putExtra("categoryId", "2");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        waitForText(root, "Receipt paper");
        Map<String, String> sent = StubServer.store().lastRequest("v3.Goods/goodsList");
        assertEquals("2", sent.get("category_one"));
        assertEquals("1", sent.get("page"));
    }

    @Test
    public void withoutACategoryAllGoodsAreAsked() throws Exception {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);

        waitFor(() -> texts(root).contains("全部") && StubServer.store().lastRequest("v3.Goods/goodsList") != null);
        assertNull(StubServer.store().lastRequest("v3.Goods/goodsList").get("category_one"));
    }
}

/*
 * Checks the category result screen, started with a searchTypeName and a searchTypeId extra. The
 * test waits for the category's goods to appear, then checks both the screen and the
 * retail/index/search request that StubServer recorded. Unlike the keyword search, this request is
 * checked for category_id, page and shop_no. The screen must also leave out goods of another
 * category.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** Goods of one supplies mall category, opened from the category list with searchTypeName and searchTypeId. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTypeSearchResultActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void listsTheGoodsOfTheCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsTypeSearchResultActivity.class)
                .putExtra("searchTypeName", "Mops").putExtra("searchTypeId", "101");
        MallGoodsTypeSearchResultActivity activity = Robolectric.buildActivity(MallGoodsTypeSearchResultActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // Shopping bags (100) is listed on the home tab, so its absence here shows the screen kept
        // only results of category 101.
        waitForText(root, "Mop set");
        assertFalse(texts(root).contains("Shopping bags (100)"));
        // Read once into a map, so the three checks below all look at the same recorded request.
        Map<String, String> sent = StubServer.store().lastRequest("retail/index/search");
        assertEquals("101", sent.get("category_id"));
        // The first load of the category asks for page 1, sent as the string 1.
        assertEquals("1", sent.get("page"));
        assertEquals("1001", sent.get("shop_no"));
    }
}

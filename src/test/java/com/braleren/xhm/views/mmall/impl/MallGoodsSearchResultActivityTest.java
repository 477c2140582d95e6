/*
 * Drives the search-result screen in Robolectric. The test builds the activity with a keyText
 * extra and waits until a found goods title shows in its content view. It then reads back, from
 * StubServer's store, the last request sent to retail/index/search, and checks the key and shop
 * number that request carried.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplies mall search results, opened by the search box with keyText. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsSearchResultActivityTest {

    /**
     * Runs before every test, so the activity is always built after freshServer and then logIn(1)
     * have been called.
     */
    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void listsTheGoodsFoundForTheKey() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsSearchResultActivity.class).putExtra("keyText", "mop");
        MallGoodsSearchResultActivity activity = Robolectric.buildActivity(MallGoodsSearchResultActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // The title is waited for before the request record is read, so the checks see the search
        // call that filled the list.
        waitForText(root, "Mop set");
        // search_key must carry the keyText extra unchanged: mop in, mop sent.
        assertEquals("mop", StubServer.store().lastRequest("retail/index/search").get("search_key"));
        assertEquals("1001", StubServer.store().lastRequest("retail/index/search").get("shop_no"));
    }
}

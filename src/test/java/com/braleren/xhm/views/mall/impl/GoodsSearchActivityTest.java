/*
 * Types into GoodsSearchActivity's search field and reads the result list. One test checks the
 * searchGoods keywords, and that tapping the first hit opens GoodsDetailActivity with goodsId 31.
 * The other replaces the search answer with an empty array and waits for the empty notice.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Old mall goods search, opened from the mall home (no extras): typing searches, a hit opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void typingSearchesAndAHitOpensTheGoods() throws Exception {
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.search_et)).setText("floor");

        ListView list = activity.findViewById(R.id.search_listview);
        // Setting the text alone starts the search, with no button pressed.
        waitForText(list, "Floor cleaner");
        assertEquals("floor", StubServer.store().lastRequest("v1.Goods/searchGoods").get("keywords"));
        View row = list.getChildAt(0);
        // performItemClick calls the list's item listener just as a tap on row 0 would.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("goodsId"));
    }

    @Test
    public void noHitShowsTheEmptyNotice() throws Exception {
        // An empty JSON array makes every search come back with no hits.
        StubServer.store().put("v1.Goods/searchGoods", "[]");
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.search_et)).setText("nothing");

        View empty = activity.findViewById(R.id.search_null);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}

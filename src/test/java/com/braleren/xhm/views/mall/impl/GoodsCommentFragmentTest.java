/*
 * Opens the comments tab of GoodsDetailActivity and checks what it shows. openComments() opens
 * goods by id, waits for the goods name, selects the second tab and returns the comment list. One
 * test reads the grades and labels of goods 31's comment and the evaluate request. The other uses
 * goods 32, which has no comments and must show only the placeholder row.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** The comments tab of the old mall goods detail (GoodsDetailActivity opened with goodsId). */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    /** Opens the goods and turns to the comments tab; returns its list. */
    private static RecyclerView openComments(String goodsId, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Waiting for the name means the tab switch only happens once the screen shows the goods.
        waitFor(() -> name.contentEquals(activity.goodsName.getText()));
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The list may not exist straight after select(), so its view is polled for until it is
        // there.
        waitFor(() -> activity.findViewById(R.id.goodscomment_recyclerView) != null);
        return activity.findViewById(R.id.goodscomment_recyclerView);
    }

    @Test
    public void theCommentsTabListsTheGoodsCommentsWithTheirLabelledGrades() throws Exception {
        RecyclerView list = openComments("31", "Floor cleaner");

        waitForText(list, "Cleans well");
        View row = list.getChildAt(0);
        // Ratings are compared with zero delta: product 5 and service 3, as the stub's comment
        // carries them.
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.item_goodscomment_product_rb)).getRating(), 0f);
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.item_goodscomment_service_rb)).getRating(), 0f);
        assertEquals("物资质量", ((TextView) row.findViewById(R.id.item_goodscomment_product)).getText().toString());
        assertEquals("物流速度", ((TextView) row.findViewById(R.id.item_goodscomment_ship)).getText().toString());
        assertEquals("服务态度", ((TextView) row.findViewById(R.id.item_goodscomment_service)).getText().toString());
        // The first load asks for page 1 of goods 31's comments.
        Map<String, String> sent = StubServer.store().lastRequest("v1.GoodsOrder/evaluate");
        assertEquals("31", sent.get("goods_id"));
        assertEquals("1", sent.get("page"));
    }

    @Test
    public void goodsWithoutCommentsShowTheEmptyRowNotAnotherGoodsComments() throws Exception {
        RecyclerView list = openComments("32", "Receipt paper");

        // Exactly one child, with the empty text visible, means the adapter shows its placeholder
        // and no rows from other goods.
        waitFor(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.item_eval_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.evalLayout).getVisibility());
        assertEquals("暂无评价", ((TextView) list.getChildAt(0).findViewById(R.id.item_eval_empty)).getText().toString());
    }
}

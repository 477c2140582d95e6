/*
 * Drives GoodsListActivity against the stub server. The activity is opened with or without
 * category extras, and the goodsList request it sends is read back for category_one, page and the
 * filter's price bounds. The filter test also checks two things: that an equal min and max sends
 * nothing, and that a valid range sends both bounds while the brand request carries the same
 * category.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

        // Receipt paper belongs to category 2, and the floor cleaner must not be listed.
        waitForText(root, "Receipt paper");
        assertFalse(texts(root).contains("Floor cleaner"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.Goods/goodsList");
        // categoryId is sent as category_one, and the first load asks for page 1.
        assertEquals("2", sent.get("category_one"));
        assertEquals("1", sent.get("page"));
    }

    @Test
    public void withoutACategoryAllGoodsAreAsked() throws Exception {
        // An empty intent carries no category extras.
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // Waits for both the all-goods title and the request, since either one may arrive first.
        waitFor(() -> texts(root).contains("全部") && StubServer.store().lastRequest("v3.Goods/goodsList") != null);
        // With no category the parameter is left out of the request altogether.
        assertNull(StubServer.store().lastRequest("v3.Goods/goodsList").get("category_one"));
    }

    @Test
    public void theFilterSendsAPriceRangeButRefusesAMaxNotAboveTheMin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("categoryName", "Stationery").putExtra("categoryId", "2");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        waitForText(activity.findViewById(android.R.id.content), "Receipt paper");
        click(activity.findViewById(R.id.goodslist_filter));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.condition_min_price)).setText("20");
        ((EditText) filter.findViewById(R.id.condition_max_price)).setText("20");

        // A min of 20 and a max of 20 is refused, because the max must be strictly above the min.
        click(filter.findViewById(R.id.condition_comfirm));
        assertEquals("价格区间最大金额不能小于最小金额", ShadowToast.getTextOfLatestToast());
        // The last goodsList request is still the plain category load, with no lowest_price.
        assertNull(StubServer.store().lastRequest("v3.Goods/goodsList").get("lowest_price"));

        ((EditText) filter.findViewById(R.id.condition_max_price)).setText("50");
        // A range of 20 to 50 passes. Waiting on maximum_price 50 makes sure the filtered request
        // is the one read below.
        click(filter.findViewById(R.id.condition_comfirm));
        waitFor(() -> "50".equals(StubServer.store().lastRequest("v3.Goods/goodsList").get("maximum_price")));
        assertEquals("20", StubServer.store().lastRequest("v3.Goods/goodsList").get("lowest_price"));
        // The brand request also carries category 2.
        assertEquals("2", StubServer.store().lastRequest("v1.Goods/groupGoodsBrand").get("category_one"));
    }
}

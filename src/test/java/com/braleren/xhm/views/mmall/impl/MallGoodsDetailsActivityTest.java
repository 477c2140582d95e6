package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/** Supplies mall goods detail, opened from a goods list with goods_id, shop_no and sku_code. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsDetailsActivityTest {

    @Before
    public void setUp() {
        freshServer();
        StubServer.store().put("retail/shop-goods/detail", "{\"id\":\"501\",\"goods_name\":\"Mop set\","
                + "\"shop_name\":\"East store\",\"shop_address\":\"1 East Road\",\"sku_code\":\"501-1\","
                + "\"sale_price\":\"39\",\"stock\":8,\"can_buy\":true,\"pictures\":[],"
                + "\"special_attr_values\":[],\"common_attr_values\":[],\"detail\":\"\"}");
    }

    private static Intent opener() {
        return new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "S001").putExtra("sku_code", "501-1");
    }

    @Test
    public void showsTheGoodsOfTheChosenStore() throws Exception {
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        TextView name = activity.findViewById(R.id.tv_goods_name);

        waitFor(() -> "Mop set".contentEquals(name.getText()));
        assertEquals("East store", ((TextView) activity.findViewById(R.id.tv_store_content)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_stock)).getText().toString());
        Map<String, String> sent = StubServer.store().lastRequest("retail/shop-goods/detail");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("501-1", sent.get("sku_code"));
    }
}

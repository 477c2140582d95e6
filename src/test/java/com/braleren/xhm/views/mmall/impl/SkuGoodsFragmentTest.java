package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.find;
import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** The SKU sheet of the supplies mall goods detail: adding the goods to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SkuGoodsFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void addingFromTheSheetSendsTheSkuAndClosesTheSheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "1001").putExtra("sku_code", "501-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));

        click(activity.findViewById(R.id.tv_add_to_cart));
        View sheet = activity.findViewById(R.id.sku_frameLayout);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        click(activity.skuGoodsFragment.getView().findViewById(R.id.tv_add_to_cart));

        waitFor(() -> sheet.getVisibility() == View.GONE);
        Map<String, String> sent = StubServer.store().lastRequest("retail/cart/add");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("501-1", sent.get("sku_code"));
        assertEquals("1", sent.get("number"));
    }

    @Test
    public void tappingASkuValueAsksForItsSku() throws Exception {
        StubServer.store().put("retail/shop-goods/detail", "{\"id\":\"501\",\"goods_name\":\"Mop set\",\"sku_code\":\"501-1\","
                + "\"sale_price\":\"39\",\"stock\":8,\"can_buy\":true,\"pictures\":[],\"common_attr_values\":[],\"detail\":\"\","
                + "\"special_attr_values\":[{\"attr_id\":\"3\",\"attr_name\":\"Colour\",\"values\":["
                + "{\"value_id\":\"11\",\"value_name\":\"Red\"},{\"value_id\":\"12\",\"value_name\":\"Blue\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "S001").putExtra("sku_code", "501-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        click(activity.findViewById(R.id.tv_add_to_cart));
        waitFor(() -> activity.skuGoodsFragment.getView() != null
                && find(laidOut(activity.skuGoodsFragment.getView()), "Blue") != null);

        click(find(activity.skuGoodsFragment.getView(), "Blue"));

        waitFor(() -> StubServer.store().lastRequest("retail/shop-goods/get-skucode") != null);
        Map<String, String> sent = StubServer.store().lastRequest("retail/shop-goods/get-skucode");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("3:12", sent.get("attr_values"));
    }
}

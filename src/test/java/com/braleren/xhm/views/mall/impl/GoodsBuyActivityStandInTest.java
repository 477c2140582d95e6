package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;
import com.braleren.xhm.views.order.impl.GoodsOrderFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Old mall checkout, opened by the cart with the ticked rows ("cart") and type "2": the order the stand-in files. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyActivityStandInTest {

    @Test
    public void aNewOrdersGoodsRowOpensItsSuborder() throws Exception {
        freshServer();
        logIn(1);
        ArrayList<ShoppingCartListRes.CartBean> cart = new Gson().fromJson("[{\"id\":\"7\",\"goods_id\":\"31\","
                + "\"goods_name\":\"Floor cleaner\",\"retail_price\":\"25.00\",\"number\":\"2\",\"specification_id\":\"4\"}]",
                new TypeToken<ArrayList<ShoppingCartListRes.CartBean>>() { }.getType());
        GoodsBuyActivity activity = Robolectric.buildActivity(GoodsBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsBuyActivity.class).putExtra("cart", cart).putExtra("type", "2")).setup().get();
        waitForText(activity.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        click(activity.findViewById(R.id.goodsorder_comfirm));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        GoodsOrderFragment list = GoodsOrderFragment.newInstance("", false);
        android.app.Activity host = OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.goods_order_recyclerview);
        waitFor(() -> OrderTestSupport.rowShowing(rows, "总订单号：G20261201003") != null);
        View order = OrderTestSupport.rowShowing(rows, "总订单号：G20261201003");
        click(((RecyclerView) order.findViewById(R.id.child_rv)).getChildAt(0).findViewById(R.id.item_shoppingcart_ll));
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitForText(detail.getWindow().getDecorView(), "G20261201003-1");
        waitForText(detail.getWindow().getDecorView(), "Floor cleaner");
    }
}

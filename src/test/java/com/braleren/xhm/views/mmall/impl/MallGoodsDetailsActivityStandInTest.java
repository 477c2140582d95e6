package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplies mall goods detail (goods_id, shop_no, sku_code): the cart badge as the stand-in counts the cart. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsDetailsActivityStandInTest {

    @Test
    public void theCartBadgeCountsTheGoodsAdded() throws Exception {
        freshServer();
        logIn(1);
        Intent opener = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "1001").putExtra("sku_code", "501-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        click(activity.findViewById(R.id.tv_add_to_cart));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        click(activity.skuGoodsFragment.getView().findViewById(R.id.tv_add_to_cart));
        waitFor(() -> StubServer.store().lastRequest("retail/cart/add") != null);

        // the goods opened again: its badge counts the one shipped in the cart and the one added
        MallGoodsDetailsActivity again = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener).setup().get();
        java.lang.reflect.Field number = q.rorbin.badgeview.QBadgeView.class.getDeclaredField("number"); // the number it shows
        number.setAccessible(true);
        waitFor(() -> again.mCartBadge != null && number.getInt(again.mCartBadge) == 2);
    }
}

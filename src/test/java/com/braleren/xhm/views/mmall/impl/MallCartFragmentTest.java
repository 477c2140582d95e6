package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Supplies mall cart (MallCartActivity, opened from a goods detail with its goodsId): listing and checkout. */
@RunWith(RobolectricTestRunner.class)
public class MallCartFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
        StubServer.store().put("retail/order/buy-info", "{\"cart_list\":{\"totalPrice\":\"78\",\"list\":[]},"
                + "\"user\":{\"real_name\":\"Li Lei\",\"phone\":\"13800000000\"}}");
    }

    private static String cart(boolean selected) {
        return "{\"count\":2,\"totalPrice\":\"78.00\",\"can_buy\":true,\"consumable\":false,\"list\":[{\"shop_no\":\"S001\","
                + "\"shop_name\":\"East store\",\"selected\":" + selected + ",\"goods\":[{\"id\":\"9\",\"goods_id\":\"501\","
                + "\"shop_no\":\"S001\",\"sku_code\":\"501-1\",\"goods_name\":\"Mop set\",\"price\":\"39\",\"number\":2,"
                + "\"selected\":" + selected + "}]}]}";
    }

    private static MallCartActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallCartActivity.class).putExtra("goodsId", "501");
        return Robolectric.buildActivity(MallCartActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCartAndChecksOutTheSelectedGoods() throws Exception {
        StubServer.store().put("retail/cart/list", cart(true));
        MallCartActivity activity = open();
        View root = activity.findViewById(android.R.id.content);

        waitForText(root, "Mop set");
        click(activity.findViewById(R.id.tv_buy));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("order_type"));
        assertNotNull(next.getSerializableExtra("orderInfo"));
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() throws Exception {
        StubServer.store().put("retail/cart/list", cart(false));
        MallCartActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Mop set");

        click(activity.findViewById(R.id.tv_buy));

        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteWantsTickedGoodsThenSendsThem() throws Exception {
        StubServer.store().put("retail/cart/list", cart(false));
        StubServer.store().put("retail/cart/del", "{\"count\":0,\"totalPrice\":\"0\",\"list\":[]}");
        MallCartActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Mop set");
        // The rows have their own tv_del (swipe delete): take the footer's views from the fragment.
        MallCartFragment cart = (MallCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        click(cart.tvEdit);

        click(cart.tvDel);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        click(cart.tvAllSelect);
        click(cart.tvDel);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));

        waitFor(() -> cart.tvEdit.getVisibility() == View.GONE);
        assertEquals("9", StubServer.store().lastRequest("retail/cart/del").get("ids"));
    }

    @Test
    public void aRefusedCartShowsItsReasonAndARefusedCheckoutOpensNothing() throws Exception {
        StubServer.store().refuse("retail/cart/list", "购物车暂不可用");
        MallCartActivity refused = open();
        waitForText(refused.findViewById(android.R.id.content), "购物车暂不可用");
        assertTrue(ShadowToast.showedToast("购物车暂不可用"));

        StubServer.store().reset();
        StubServer.store().put("retail/cart/list", cart(true));
        StubServer.store().refuse("retail/order/buy-info", "订单确认失败");
        MallCartActivity activity = open();
        waitForText(activity.findViewById(android.R.id.content), "Mop set");
        click(activity.findViewById(R.id.tv_buy));

        waitFor(() -> "订单确认失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderBackBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplies mall order detail, opened from an order row with order_sn and the order's type (a string). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    /** Opens order M100 (a purchase awaiting payment) showing the given action buttons. */
    private static MallOrderDetailsActivity open(String buttons) throws Exception {
        StubServer.store().put("retail/orders/detail", "{\"order_sn\":\"M100\",\"shop_no\":\"S001\",\"shop_name\":\"East store\","
                + "\"user_name\":\"Li Lei\",\"user_phone\":\"13800000000\",\"total_amount\":\"78.00\",\"status\":1,"
                + "\"status_title\":\"待付款\",\"order_type\":\"1\",\"order_address\":[\"1 East Road\"],\"button\":[" + buttons + "],"
                + "\"goods_list\":[],\"refund_list\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_order_status);
        waitFor(() -> "待付款".contentEquals(status.getText()));
        return activity;
    }

    @Test
    public void showsTheOrderOfTheRow() throws Exception {
        MallOrderDetailsActivity activity = open("");

        assertEquals("East store", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("M100", StubServer.store().lastRequest("retail/orders/detail").get("order_sn"));
        assertEquals("1", StubServer.store().lastRequest("retail/orders/detail").get("type"));
    }

    @Test
    public void cancelConfirmedInThePopupCancelsTheOrder() throws Exception {
        MallOrderDetailsActivity activity = open("2");

        click(activity.findViewById(R.id.btn_action2));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));

        waitFor(() -> StubServer.store().lastRequest("retail/orders/order-cancel") != null);
        assertEquals("M100", StubServer.store().lastRequest("retail/orders/order-cancel").get("order_sn"));
    }

    @Test
    public void aReturnOpensTheReturnFormWithTheOrdersGoods() throws Exception {
        StubServer.store().put("retail/orders/pre-refund", "{\"goods\":[{\"sku_code\":\"501-1\",\"goods_name\":\"Mop set\","
                + "\"goods_price\":\"39\",\"max_refund_number\":2}]}");
        MallOrderDetailsActivity activity = open("5");

        click(activity.findViewById(R.id.btn_action5));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderBackGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("order_sn"));
        assertEquals("East store", next.getStringExtra("store"));
        assertTrue(next.getBooleanExtra("isBackMoney", false));
        assertEquals(1, ((MallOrderBackBean) next.getSerializableExtra("backInfo")).getGoods().size());
        assertEquals("S001", StubServer.store().lastRequest("retail/orders/pre-refund").get("shop_no"));
    }

    @Test
    public void aRefusedOrderShowsItsReasonInThePlaceOfTheDetail() throws Exception {
        StubServer.store().refuse("retail/orders/detail", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M404").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();

        waitForText(activity.findViewById(android.R.id.content), "订单不存在");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
    }
}

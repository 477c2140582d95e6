package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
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

import stubserver.StubServer;

/** Supplies mall order detail, opened from an order row with order_sn and the order's (int) type. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void showsTheOrderOfTheRow() throws Exception {
        StubServer.store().put("retail/orders/detail", "{\"order_sn\":\"M100\",\"shop_no\":\"S001\",\"shop_name\":\"East store\","
                + "\"user_name\":\"Li Lei\",\"user_phone\":\"13800000000\",\"total_amount\":\"78.00\",\"status\":1,"
                + "\"status_title\":\"待付款\",\"order_type\":\"1\",\"order_address\":[\"1 East Road\"],\"button\":[],"
                + "\"goods_list\":[],\"refund_list\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", 1);
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_order_status);

        waitFor(() -> "待付款".contentEquals(status.getText()));
        assertEquals("East store", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("M100", StubServer.store().lastRequest("retail/orders/detail").get("order_sn"));
    }
}

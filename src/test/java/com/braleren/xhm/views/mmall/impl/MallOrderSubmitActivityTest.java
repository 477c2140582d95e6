package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Confirming a supplies mall order, opened by the cart with orderInfo and order_type. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderSubmitActivityTest {

    private static final String ORDER = "{\"cart_list\":{\"totalPrice\":\"78.00\",\"list\":[{\"shop_no\":\"S001\","
            + "\"shop_name\":\"East store\",\"goods\":[{\"id\":\"9\",\"goods_id\":\"501\",\"shop_no\":\"S001\","
            + "\"sku_code\":\"501-1\",\"goods_name\":\"Mop set\",\"price\":\"39\",\"number\":2,\"selected\":true}]}]},"
            + "\"user\":{\"real_name\":\"Li Lei\",\"phone\":\"13800000000\"}}";

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
        StubServer.store().put("retail/order/cart-buy", "{\"order_sn\":\"M100\"}");
    }

    private static MallOrderSubmitActivity open(String orderType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderSubmitActivity.class)
                .putExtra("orderInfo", new Gson().fromJson(ORDER, MallConfirmOrderBean.class))
                .putExtra("order_type", orderType);
        return Robolectric.buildActivity(MallOrderSubmitActivity.class, intent).setup().get();
    }

    @Test
    public void aClaimSubmitsTheCartWithTheRemarkAndShowsTheResult() throws Exception {
        MallOrderSubmitActivity activity = open("2");
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_bz)).setText("for the front shop");

        click(activity.findViewById(R.id.tv_submit));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MallReceiveOrderResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> sent = StubServer.store().lastRequest("retail/order/cart-buy");
        assertEquals("2", sent.get("order_type"));
        assertEquals("for the front shop", sent.get("order_desc"));
    }

    @Test
    public void aPurchaseWhosePaymentIsRefusedStaysWithTheReason() throws Exception {
        MallOrderSubmitActivity activity = open("1");

        click(activity.findViewById(R.id.tv_submit));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.view_ali_pay));

        waitFor(() -> StubServer.store().lastRequest("retail/order/pay") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("M100", StubServer.store().lastRequest("retail/order/pay").get("order_sn"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedOrderShowsTheMessageAndClosesTheScreen() throws Exception {
        StubServer.store().refuse("retail/order/cart-buy", "商品库存不足");
        MallOrderSubmitActivity activity = open("2");

        click(activity.findViewById(R.id.tv_submit));

        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("商品库存不足"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

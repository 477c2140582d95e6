package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Asking a refund for a fast-pay order (opened with its order_sn, as the order list and detail open it). */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderRefundActivityJobTest {
    private FpayOrderRefundActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderRefundActivity.class).putExtra("order_sn", "S100");
        screen = Robolectric.buildActivity(FpayOrderRefundActivity.class, intent).setup().get();
        await(() -> shows(screen, "Green Tea"));
    }

    private void chooseAllWithReason(String reason) {
        click(screen.findViewById(R.id.refund_all));
        ((EditText) screen.findViewById(R.id.feedback_content_et)).setText(reason);
        click(screen.findViewById(R.id.refund_cash));
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
    }

    @Test
    public void refundOfAllGoodsIsApplied() {
        assertEquals("S100", StubServer.store().lastRequest("v1/order/torefund").get("orderNo"));

        chooseAllWithReason("Broken box");
        await(() -> StubServer.store().lastRequest("v2/quick-pay/refund-apply") != null);

        assertEquals("S100", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("orderSn"));
        assertEquals("7:2", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("goods"));
        assertEquals("1", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("refundType"));
        assertEquals("Broken box", StubServer.store().lastRequest("v2/quick-pay/refund-apply").get("refundReason"));
    }

    @Test
    public void orderWithNothingToRefundOffersNoRefund() {
        ((JsonArray) StubServer.store().get("v2/order/order-goods")).get(0).getAsJsonObject().add("goods", new JsonArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderRefundActivity.class).putExtra("order_sn", "S100");
        FpayOrderRefundActivity nothing = Robolectric.buildActivity(FpayOrderRefundActivity.class, intent).setup().get();
        await(() -> nothing.findViewById(R.id.empty).isShown());

        assertFalse(nothing.findViewById(R.id.refund_cash).isShown());
    }

    @Test
    public void blankReasonIsRefused() {
        chooseAllWithReason("   ");

        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2/quick-pay/refund-apply"));
    }

    @Test
    public void refusedRefundIsToldAndStaysOnTheForm() {
        StubServer.store().refuse("v2/quick-pay/refund-apply", "已超过退款期限");

        chooseAllWithReason("Broken box");
        await(() -> "已超过退款期限".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已超过退款期限", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(shows(screen, "Green Tea"));
    }
}

package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Searching fast-pay orders (the Data tab's search) and acting on a found order. */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderSearchActivityJobTest {
    private FpayOrderSearchActivity screen;
    private EditText searchField;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        StubServer.store().put("v2/pos-order/list", "{\"page\":1,\"pageCount\":1,\"list\":[{\"order_sn\":\"S100\",\"day\":\"2026-12-16\","
                + "\"status\":0,\"but_list\":[2],\"brand_name\":\"Test Brand\",\"total_amount\":10,\"goods_num\":2,"
                + "\"goods_list\":[{\"barcode\":\"6901234\",\"goods_name\":\"Green Tea\",\"goods_num\":2,\"goods_price\":5}]}]}");
        screen = Robolectric.buildActivity(FpayOrderSearchActivity.class).setup().get();
        searchField = screen.findViewById(R.id.search_et);
    }

    private void searchFor(String keys) {
        searchField.setText(keys);
        searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void foundOrderIsListedAndOpensItsDetail() {
        searchFor("S100");
        await(() -> shows(screen, "S100"));

        assertEquals("S100", StubServer.store().lastRequest("v2/pos-order/list").get("keys"));
        shownView(screen.findViewById(R.id.recyclerview), R.id.layout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S100", opened.getStringExtra("order_sn"));
    }

    @Test
    public void foundOrderCanBeCancelled() {
        searchFor("S100");
        await(() -> shows(screen, "S100"));

        shownView(screen.getWindow().getDecorView(), R.id.cancel_order).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnLeft).performClick();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("S100", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
        assertTrue(shows(screen, "S100"));
    }

    @Test
    public void blankSearchSendsNothing() {
        searchFor("   ");
        await(() -> false);

        java.util.Map<String, String> sent = StubServer.store().lastRequest("v2/pos-order/list");
        assertTrue(sent == null || !sent.get("keys").trim().isEmpty());
    }
}

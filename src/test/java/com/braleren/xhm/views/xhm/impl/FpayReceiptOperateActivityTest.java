/*
 * Exercises FpayReceiptOperateActivity, opened with an "order_sn" extra as the scanners open it.
 * Each test resets the stub server, logs in as type 1 and builds the screen. The tests check that
 * the receipt is requested by that number and shown, that a refused request shows the server's
 * message and keeps the invoice area hidden, and that marking the parking benefit through its
 * remark dialog writes a log line on screen, disables that row and leaves the gift row enabled.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A fast-pay receipt, as the scanners open it with its order number. */
@RunWith(RobolectricTestRunner.class)
public class FpayReceiptOperateActivityTest {

    @Test
    public void fetchesTheReceiptByItsOrderNumber() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayReceiptOperateActivity.class).putExtra("order_sn", "2026121600000103");
        Activity screen = Robolectric.buildActivity(FpayReceiptOperateActivity.class, intent).setup().get();

        // The extra is sent under the same key, order_sn, with its value unchanged.
        assertEquals("2026121600000103", awaitRequest("v1/order/get-ticket").get("order_sn"));
        // A line from the receipt reply appears on screen once it has loaded.
        assertTrue(showsText(screen, "电话：021-55550000"));
    }

    @Test
    public void aRefusedReceiptOffersNoMarks() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v1/order/get-ticket", "小票不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayReceiptOperateActivity.class).putExtra("order_sn", "F100");
        Activity screen = Robolectric.buildActivity(FpayReceiptOperateActivity.class, intent).setup().get();
        // The wait's result is not checked here; the next line asserts the toast itself.
        idleUntil(() -> "小票不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("小票不存在", ShadowToast.getTextOfLatestToast());
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(screen.findViewById(R.id.invoice_layout).isShown());
    }

    @Test
    public void aMarkIsLoggedAndItsBenefitUsed() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayReceiptOperateActivity.class).putExtra("order_sn", "2026121600000103");
        Activity screen = Robolectric.buildActivity(FpayReceiptOperateActivity.class, intent).setup().get();
        // The parking row is shown only after the receipt loads; tapping it earlier would hit a
        // hidden view.
        idleUntil(() -> screen.findViewById(R.id.park_layout).isShown());
        // The tap opens a dialog with a remark field, which the next line fills in.
        click(screen.findViewById(R.id.park_layout));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.remark)).setText("A-12");
        // tapInDialog picks the most recent dialog that holds btnLeft, so a loading dialog opened
        // above the remark dialog does not get the tap.
        tapInDialog(R.id.btnLeft);

        // The log line names the logged-in user and the benefit that was marked.
        assertTrue(showsText(screen, "用户 Test User 标记了停车权益"));
        assertTrue(showsText(screen, "备注：A-12"));
        // A used benefit's row is disabled, while the other benefit's row stays enabled.
        assertFalse(screen.findViewById(R.id.park_layout).isEnabled());
        assertTrue(screen.findViewById(R.id.gift_layout).isEnabled());
        // The add-equity request sends type "0" for the parking row.
        assertEquals("0", StubServer.store().lastRequest("v1/order/add-equity").get("type"));
    }
}

/*
 * Tests PricingActivity opened for task order 101 after a login that resets the stub server. A
 * valid price is posted to v3.ServiceTaskOrders/setPrice, and the screen then closes with a
 * result. An empty amount, or a remark with special characters, is stopped before any request is
 * made. A refused request shows its message and leaves the screen open. The open helper waits for
 * the order number, so every test starts from a loaded screen.
 */
package com.braleren.xhm.views.order;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Pricing a task order from the task list. */
@RunWith(RobolectricTestRunner.class)
public class PricingActivityTest {

    /**
     * Passes the order id as the string extra "id". Waiting for the order number confirms the
     * detail reply arrived before a test touches the form.
     */
    private PricingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PricingActivity.class);
        intent.putExtra("id", "101");
        PricingActivity activity = Robolectric.buildActivity(PricingActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "T20261201001");
        return activity;
    }

    @Test
    public void priceIsSentAndTheScreenClosesWithTheResult() {
        login(1);
        final PricingActivity activity = open();
        // Waits for the existing amount too, so the screen has been filled before the new amount
        // is typed.
        waitForText(activity.getWindow().getDecorView(), "¥200.00");
        ((EditText) activity.findViewById(R.id.changeprice_addprice)).setText("260");

        click(activity.findViewById(R.id.changeprice_submit));

        // Submitting is asynchronous, so the screen finishes only after setPrice has replied.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The typed text is sent unchanged as total_money.
        assertEquals("260", StubServer.store().lastRequest("v3.ServiceTaskOrders/setPrice").get("total_money"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller receives RESULT_OK with pricing set to true in the result intent.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("pricing", false));
    }

    @Test
    public void emptyAmountOrSpecialCharactersInRemarkAreRefused() {
        login(1);
        PricingActivity activity = open();

        // With the amount box empty, the click only shows a toast. The assertion can follow at
        // once because this check runs inside the click itself.
        click(activity.findViewById(R.id.changeprice_submit));
        assertEquals("请输入订单金额", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.changeprice_addprice)).setText("260");
        ((EditText) activity.findViewById(R.id.return_reason)).setText("<script>");
        click(activity.findViewById(R.id.changeprice_submit));
        assertEquals("备注信息不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        // Neither invalid submit reached the server.
        assertNull(StubServer.store().lastRequest("v3.ServiceTaskOrders/setPrice"));
    }

    @Test
    public void aRefusedPriceShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        PricingActivity activity = open();
        // The refusal is set after opening, so the detail load still succeeds and only the price
        // submit fails.
        StubServer.store().refuse("v3.ServiceTaskOrders/setPrice", "订单已定价");
        ((EditText) activity.findViewById(R.id.changeprice_addprice)).setText("260");
        click(activity.findViewById(R.id.changeprice_submit));
        waitForToast("订单已定价");
        assertFalse(activity.isFinishing());
    }
}

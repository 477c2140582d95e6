/*
 * Builds ServiceChangePriceActivity with order id 101 and, optionally, a task row built with
 * setters, then enters an extra amount or a remark and submits. A success sends editPrice, sets
 * RESULT_OK and finishes. The tests also check that a remark with special signs is refused before
 * any request, that the screen finishes at once without a row, and that a server refusal is
 * toasted while the screen stays open.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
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
import com.braleren.xhm.bean.TaskOrderRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Adjusting a service order's price from the task list (which passes the row as "bean"). */
@RunWith(RobolectricTestRunner.class)
public class ServiceChangePriceActivityTest {

    /**
     * With withBean false no row is passed, and the second test shows the screen then finishes
     * during setup.
     */
    private static ServiceChangePriceActivity open(boolean withBean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceChangePriceActivity.class);
        intent.putExtra("id", "101");
        if (withBean) {
            // The row matches the id extra (order 101) and has 0.00 paid. Its order number is what
            // the screen shows in order_num.
            TaskOrderRes.OrderBean.TaskOrderBean bean = new TaskOrderRes.OrderBean.TaskOrderBean();
            bean.setOrder_id(101);
            bean.setOrder_sn("T20261201001");
            bean.setService_name("Shop cleaning");
            bean.setPaid_money("0.00");
            intent.putExtra("bean", bean);
        }
        return Robolectric.buildActivity(ServiceChangePriceActivity.class, intent).setup().get();
    }

    @Test
    public void extraAmountIsSentAndTheScreenReturnsOk() {
        login(1);
        final ServiceChangePriceActivity activity = open(true);
        assertEquals("T20261201001", ((TextView) activity.findViewById(R.id.order_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.changeprice_addprice)).setText("50");

        click(activity.findViewById(R.id.changeprice_submit));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The extra amount is sent just as typed, in replenish_money.
        assertEquals("50", StubServer.store().lastRequest("v1.ServiceTaskOrders/editPrice").get("replenish_money"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void specialCharactersInRemarkOrNoOrderAreRefused() {
        login(1);
        ServiceChangePriceActivity activity = open(true);
        ((EditText) activity.findViewById(R.id.return_reason)).setText("<b>");
        click(activity.findViewById(R.id.changeprice_submit));
        assertEquals("备注信息不能包含特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.ServiceTaskOrders/editPrice"));

        // Opening without a row finishes the screen during setup.
        assertTrue(open(false).isFinishing());
    }

    @Test
    public void aRefusedPriceChangeShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        ServiceChangePriceActivity activity = open(true);
        // The refusal is set after the screen is built, so only the submit is refused.
        StubServer.store().refuse("v1.ServiceTaskOrders/editPrice", "订单已支付，不能调价");
        ((EditText) activity.findViewById(R.id.changeprice_addprice)).setText("50");
        click(activity.findViewById(R.id.changeprice_submit));
        waitForToast("订单已支付，不能调价");
        assertFalse(activity.isFinishing());
    }
}

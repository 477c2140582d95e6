/*
 * Checks the payment-success screen: given the paid order's status bean in "orderInfo", it shows
 * the paid amount, and its see-order link opens the mall home at tab 3 and finishes.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Payment success, opened by the order confirmation with the paid order's status ("orderInfo"). */
@RunWith(RobolectricTestRunner.class)
public class MallSubmitOrderResultActivityTest {

    @Test
    public void showsThePaidAmountAndLeadsToTheOrders() throws Exception {
        // Built from JSON with Gson, so the fields are filled by their serialized names, much as
        // they would be from a server answer; payed_amount is the string "78".
        MallOrderStatusBean paid = new Gson().fromJson("{\"order_sn\":\"M100\",\"order_type\":1,\"order_status\":2,"
                + "\"pay_status\":1,\"payed_amount\":\"78\"}", MallOrderStatusBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallSubmitOrderResultActivity.class).putExtra("orderInfo", paid);
        MallSubmitOrderResultActivity activity = Robolectric.buildActivity(MallSubmitOrderResultActivity.class, intent).setup().get();
        // Only the start of the text is checked, so anything the screen shows after 78 does not
        // affect the test.
        assertTrue(((TextView) activity.findViewById(R.id.tv_money)).getText().toString().startsWith("78"));

        click(activity.findViewById(R.id.tv_see_order));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallHomeActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 differs from the expected 3, so a missing extra fails.
        assertEquals(3, next.getIntExtra("goToIndex", 0));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Shows EngineerPaySelectFragment as a sheet over OrderDetailActivity for order E100, taps the
 * WeChat option, and checks the payment request and the refusal toast. v4.EnterOrder/detail is
 * awaited once for the activity and again after the sheet is shown, before the click.
 */
package com.braleren.xhm.views.fitup.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.EngineerPaySelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The fit-up order pay sheet, as the order detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class EngineerPaySelectFragmentTest {

    @Test
    public void wechatAsksForThePaymentOfTheOrderAndShowsARefusal() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "E100");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        awaitRequest("v4.EnterOrder/detail");
        EngineerPaySelectFragment sheet = EngineerPaySelectFragment.newInstance("E100");
        // show() adds the fragment through the activity's FragmentManager; getView() below is only
        // non-null once the fragment's view has been created.
        sheet.show(activity.getSupportFragmentManager(), "pay");
        awaitRequest("v4.EnterOrder/detail");

        click(sheet.getView().findViewById(R.id.view_weChat_pay));

        Map<String, String> sent = awaitRequest("v4.EnterOrder/topay");
        assertEquals("E100", sent.get("order_sn"));
        // For the WeChat choice the request is expected to carry type "2" alongside the order
        // number.
        assertEquals("2", sent.get("type"));
        // The stand-in refuses the payment (unpaid): the sheet says so.
        assertEquals(true, com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil(
                () -> org.robolectric.shadows.ShadowToast.showedToast("未支付")));
    }
}

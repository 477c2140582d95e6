/*
 * Exercises RectifyDetailActivity, the rectification notice screen, against a reset StubServer
 * store with user 1 logged in. Each test opens notice id 1 together with the project from
 * FitupTesting.project(), sometimes after editing the store's first notice in place. It then
 * checks the notice and order sections, or what the pay button opens. Pay is expected to show an
 * EngineerPaySelectFragment tagged pay for the notice's order. When the shop pays but the notice
 * has no order, pay must show nothing.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A rectification notice, from the project detail. */
@RunWith(RobolectricTestRunner.class)
public class RectifyDetailActivityTest {

    @Test
    public void showsTheNoticeAndPayOpensThePaySheetForItsOrder() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectifyDetailActivity.class).putExtra("id", "1")
                .putExtra("EngineeringDetailBean", FitupTesting.project());
        Activity activity = Robolectric.buildActivity(RectifyDetailActivity.class, intent).setup().get();

        // The detail request carries the id extra unchanged, and the notice text and order section
        // on screen come from its answer.
        assertEquals("1", awaitRequest("v4.EnterCorrective/detail").get("id"));
        assertTrue(showsText(activity, "Blocked exit"));
        assertTrue(showsText(activity, "订单编号"));
        // The two section headings are checked as the exact text of their own views, not merely as
        // text somewhere on screen.
        assertEquals("整改内容", ((TextView) activity.findViewById(R.id.item)).getText().toString());
        assertEquals("订单信息", ((TextView) activity.findViewById(R.id.order_info)).getText().toString());

        click(activity.findViewById(R.id.btn_pay));
        // The sheet is looked up by the tag pay in the activity's support fragment manager, where
        // the pay button is expected to show it.
        Fragment sheet = ((RectifyDetailActivity) activity).getSupportFragmentManager().findFragmentByTag("pay");
        assertTrue(sheet instanceof EngineerPaySelectFragment);
        // The order number reaches the sheet through its arguments under order_sn, so FO0001 is
        // taken from the notice's order.
        assertEquals("FO0001", sheet.getArguments().getString("order_sn"));
    }

    /**
     * A 360 by 640 dp screen is phone sized, so the order block and both pay buttons may sit below
     * the fold. They are checked with PersonTesting.reachable.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheOrderAndItsPayButtonsAreReached() throws Exception {
        freshBackEnd();
        logIn(1);
        // a notice that the shop pays, which offers the pay buttons
        StubServer.store().get("v4.EnterCorrective/detail").getAsJsonArray().get(0).getAsJsonObject().addProperty("shop_pay", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectifyDetailActivity.class).putExtra("id", "1")
                .putExtra("EngineeringDetailBean", FitupTesting.project());
        Activity activity = Robolectric.buildActivity(RectifyDetailActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Blocked exit"));

        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.form_order_time)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_pay)));
        // Share-pay is checked too because shop_pay makes both pay buttons part of the form.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_share_pay)));
    }

    @Test
    public void payOnANoticeTheShopPaysWithoutAnOrderOpensNothing() throws Exception {
        freshBackEnd();
        logIn(1);
        com.google.gson.JsonObject notice = StubServer.store().get("v4.EnterCorrective/detail").getAsJsonArray().get(0).getAsJsonObject();
        notice.addProperty("shop_pay", true);
        // With order removed, the notice is paid by the shop but has no order number, the one case
        // where pay must not open the sheet.
        notice.remove("order");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectifyDetailActivity.class).putExtra("id", "1")
                .putExtra("EngineeringDetailBean", FitupTesting.project());
        Activity activity = Robolectric.buildActivity(RectifyDetailActivity.class, intent).setup().get();
        assertTrue(showsText(activity, "Blocked exit"));

        click(activity.findViewById(R.id.btn_pay));

        // No fragment under the pay tag means the click showed no sheet at all.
        assertNull(((RectifyDetailActivity) activity).getSupportFragmentManager().findFragmentByTag("pay"));
    }
}

package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.xhm.XhmTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Paying fees ("我要缴费") from the home tab, with the store's werks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void asksForTheStoresPaymentItems() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Robolectric.buildActivity(PaymentActivity.class, intent).setup();

        assertEquals("1001", awaitRequest("v3.BillPayment/selectItem").get("werks"));
    }

    @Test
    public void aPickedItemWithItsAnnexPhotoIsOrderedAndGoesOnToPay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        awaitRequest("v3.BillPayment/selectItem");

        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        assertEquals("1", awaitRequest("v3.BillPayment/selectAnnex").get("id"));
        // The annex row's tap opens the image picker; it hands back the chosen photo.
        activity.onAnnexItemClick(null, null, 0, 0);
        java.io.File photo = java.io.File.createTempFile("meter", ".png");
        java.util.ArrayList<String> paths = new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
        click(activity.findViewById(R.id.payment_topay));

        Map<String, String> sent = awaitRequest("v3.BillPayment/addBillOrder");
        assertEquals("1", sent.get("id"));
        assertEquals("1001", sent.get("werks"));
        assertTrue(idleUntil(activity::isFinishing));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("501", pay.getStringExtra("orderId"));
        assertEquals("B20261216001", pay.getStringExtra("bill_sn"));
    }

    @Test
    public void twoPickedItemsWantTheAnnexesOfBothBeforeTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        awaitRequest("v3.BillPayment/selectItem");
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.pickerWheels().get(0).setValue(1);
        XhmTestSupport.confirmPicker();

        assertTrue(idleUntil(() -> "1,2".equals(StubServer.store().lastRequest("v3.BillPayment/selectAnnex").get("id"))));
        assertTrue(XhmTestSupport.showsText(activity, "Water meter photo"));
        click(activity.findViewById(R.id.payment_topay));
        assertTrue(idleUntil(() -> "请选择Meter reading".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(StubServer.store().lastRequest("v3.BillPayment/addBillOrder"));
    }

    @Test
    public void withoutAStoreTheScreenCloses() {
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();

        assertEquals(true, ShadowToast.showedToast("门店id不能为空"));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void refusedItemsShowTheMessageAndTheNoPaymentState() {
        StubServer.store().refuse("v3.BillPayment/selectItem", "Store has no fees");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Activity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "Store has no fees".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.noPayment).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.payment_rv_ll).getVisibility());
    }
}

/*
 * Robolectric tests drive PaymentActivity against the stub back end, opening it either directly
 * with a werks extra or through the home tab's menu item and its dialog. Each test then clicks,
 * confirms pickers and hands back annex photos, and awaitRequest checks the parameters the screen
 * sent. Picking an item asks for that item's annexes. The pay button sends addBillOrder, finishes
 * the screen and starts PayActivity with the order id, bill number and total. The last tests cover
 * a missing store, a refused item list and the invoice row that stays hidden.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.xhm.XhmTestSupport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/** Paying fees ("我要缴费") from the home tab, with the store's werks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Runs before every test, so each test starts from a reset stub back end with a user logged
     * in; tests that change a stub answer do it after this.
     */
    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void asksForTheStoresPaymentItems() {
        // The werks extra carries the store code the screen works with; the same value must come
        // back as the werks parameter of the item request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Robolectric.buildActivity(PaymentActivity.class, intent).setup();

        // awaitRequest gives the parameters of the named request once the screen has sent it, so
        // this checks that the extra reached the request unchanged.
        assertEquals("1001", awaitRequest("v3.BillPayment/selectItem").get("werks"));
    }

    @Test
    public void aPickedItemWithItsAnnexPhotoIsOrderedAndGoesOnToPay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Waits for the item list to be requested before the add button is pressed, so the picker
        // has items to offer.
        awaitRequest("v3.BillPayment/selectItem");

        click(activity.findViewById(R.id.payment_add_item));
        // Confirming without turning a wheel takes the first item, whose id must be 1 in the annex
        // request below.
        XhmTestSupport.confirmPicker();
        assertEquals("1", awaitRequest("v3.BillPayment/selectAnnex").get("id"));
        attachAnnexPhoto(activity);
        click(activity.findViewById(R.id.payment_topay));

        // The order carries the picked item's id and the store's werks from the intent extra.
        Map<String, String> sent = awaitRequest("v3.BillPayment/addBillOrder");
        assertEquals("1", sent.get("id"));
        assertEquals("1001", sent.get("werks"));
        // idleUntil reports whether the condition came true while the looper ran; the screen
        // finishes only once the order has been placed.
        assertTrue(idleUntil(activity::isFinishing));
        // The started intent's extras are what the order reply returned: the order id and the bill
        // number that PayActivity needs.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("501", pay.getStringExtra("orderId"));
        assertEquals("B20261216001", pay.getStringExtra("bill_sn"));
    }

    /** The annex row's tap opens the image picker; it hands back the chosen photo. */
    private static void attachAnnexPhoto(PaymentActivity activity) throws Exception {
        // The annex row's handler is called directly for position 0, the first annex, rather than
        // through a laid-out list row.
        activity.onAnnexItemClick(null, null, 0, 0);
        // The temp file only has to exist so the path is real; the list is an ArrayList because
        // putStringArrayListExtra takes only that type.
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(File.createTempFile("meter", ".png").getPath()));
        // Delivers RESULT_OK with the path list under "result" as the answer to the picker intent
        // the tap just started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
    }

    /** PaymentActivity as the home tab opens it: the "我要缴费" menu item, then its dialog's left button. */
    private static PaymentActivity openFromTheHomeTab() throws Exception {
        // the user's store as the log-in saves it from the shipped store list
        StoreListRes.StoreBean store = new Gson().fromJson(StubServer.store()
                .get("v3.Group/getAllGroup").getAsJsonArray().get(0), StoreListRes.StoreBean.class);
        // The store is written to the app's xUtils database, after clearing any stored rows, so
        // this store is the only row there.
        DbManager db = x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
        db.delete(StoreListRes.StoreBean.class);
        // saveBindingId gives the bean the row id the database assigned, which the next line reads
        // back for the storeId preference.
        db.saveBindingId(store);
        SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", String.valueOf(store.getId()));
        // The home tab shows the menu only after its data loads, so the test waits until the
        // recycler view exists and a laid-out row reads "我要缴费".
        Activity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PersonTesting.await("the home menu", () -> home.findViewById(R.id.home_sort_recyclerview) != null
                && DataTests.find(DataTests.laidOut(home.findViewById(R.id.home_sort_recyclerview)), "我要缴费") != null);
        View menu = home.findViewById(R.id.home_sort_recyclerview);
        // Clears intents the home screen started while loading, so getNextStartedActivity below
        // returns the one the dialog button starts.
        XhmTestSupport.forgetStarted(home);
        click(PersonTesting.itemOf(DataTests.find(menu, "我要缴费")).findViewById(R.id.home_sort_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        // The payment screen is built from the intent the home tab started, so its extras are
        // exactly what the home tab passes; the caller checks the werks.
        return Robolectric.buildActivity(PaymentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anAddedFeeRowCountsInTheTotalThatGoesToPay() throws Exception {
        PaymentActivity activity = openFromTheHomeTab();
        // Opening through the home tab must still pass werks 1001, the saved store's code.
        assertEquals("1001", awaitRequest("v3.BillPayment/selectItem").get("werks"));

        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        awaitRequest("v3.BillPayment/selectAnnex");
        // The row's price box holds the picked item's price as text; the total label must show
        // that same text after "合计: ¥".
        String rowPrice = ((EditText) PersonTesting.rowAt(activity.findViewById(R.id.payment_items_rv), 0)
                .findViewById(R.id.payment_item_price)).getText().toString();
        assertTrue(Double.parseDouble(rowPrice) > 0);
        assertEquals("合计: ¥" + rowPrice, ((TextView) activity.findViewById(R.id.payment_price)).getText().toString());

        attachAnnexPhoto(activity);
        click(activity.findViewById(R.id.payment_topay));
        assertTrue(idleUntil(activity::isFinishing));
        // The total travels to PayActivity as the totalPrice extra; it is compared as a number
        // with a 0.001 tolerance, so strings that differ only in their decimals still match.
        String sentTotal = shadowOf(activity).getNextStartedActivity().getStringExtra("totalPrice");
        assertEquals(Double.parseDouble(rowPrice), Double.parseDouble(sentTotal), 0.001);
    }

    @Test
    public void anotherItemPickedForAPricedRowTakesItsPriceOutOfTheTotal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        awaitRequest("v3.BillPayment/selectItem");
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        TextView total = activity.findViewById(R.id.payment_price);
        // The first item brings a price of 1200.00 into the total.
        assertEquals("合计: ¥1200.00", total.getText().toString());

        // Tapping the row's name reopens the picker for that row. Moving the first wheel to index
        // 1 picks the second item, and the total drops to 0.00, so the old price is removed and
        // the new item adds nothing.
        click(PersonTesting.rowAt(activity.findViewById(R.id.payment_items_rv), 0).findViewById(R.id.payment_item_name));
        XhmTestSupport.pickerWheels().get(0).setValue(1);
        XhmTestSupport.confirmPicker();

        assertEquals("合计: ¥0.00", total.getText().toString());
    }

    @Test
    public void aFeeOrderIsPaidWithTheMoneyTyped() throws Exception {
        PaymentActivity activity = openFromTheHomeTab();
        awaitRequest("v3.BillPayment/selectItem");
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        awaitRequest("v3.BillPayment/selectAnnex");
        ((EditText) PersonTesting.rowAt(activity.findViewById(R.id.payment_items_rv), 0)
                .findViewById(R.id.payment_item_price)).setText("1650.50");
        attachAnnexPhoto(activity);
        click(activity.findViewById(R.id.payment_topay));
        // The typed text "1650.50" is sent as "1650.5", so the amount is sent as a number without
        // the trailing zero.
        assertEquals("1650.5", awaitRequest("v3.BillPayment/addBillOrder").get("money"));
        assertTrue(idleUntil(activity::isFinishing));

        // PayActivity, built from the intent the payment screen started, shows the same amount
        // with two decimals again; the assertion message is the current text, so a failure shows
        // what was on screen.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView due = pay.findViewById(R.id.servicepay_price);
        assertTrue(due.getText().toString(), idleUntil(() -> "¥1650.50".equals(due.getText().toString())));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void twoPickedItemsWantTheAnnexesOfBothBeforeTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        awaitRequest("v3.BillPayment/selectItem");
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.confirmPicker();
        click(activity.findViewById(R.id.payment_add_item));
        XhmTestSupport.pickerWheels().get(0).setValue(1);
        XhmTestSupport.confirmPicker();

        // With two items picked, the annex request carries both ids joined by a comma, first item
        // first.
        assertTrue(idleUntil(() -> "1,2".equals(StubServer.store().lastRequest("v3.BillPayment/selectAnnex").get("id"))));
        assertTrue(XhmTestSupport.showsText(activity, "Water meter photo"));
        click(activity.findViewById(R.id.payment_topay));
        // Ordering while an annex lacks a photo shows a toast naming the missing annex, and no
        // addBillOrder request is ever sent.
        assertTrue(idleUntil(() -> "请选择Meter reading".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(StubServer.store().lastRequest("v3.BillPayment/addBillOrder"));
    }

    @Test
    public void withoutAStoreTheScreenCloses() {
        // Without a werks extra the screen shows the empty-store toast and finishes at once.
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();

        assertEquals(true, ShadowToast.showedToast("门店id不能为空"));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void refusedItemsShowTheMessageAndTheNoPaymentState() {
        // refuse makes the stub answer the item request with an error carrying this message. The
        // screen shows the message as a toast, shows the noPayment view and hides the list
        // section.
        StubServer.store().refuse("v3.BillPayment/selectItem", "Store has no fees");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Activity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "Store has no fees".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.noPayment).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.payment_rv_ll).getVisibility());
    }

    @Test
    public void theInvoiceTitleRowWaitsForItsBox() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        awaitRequest("v3.BillPayment/selectItem");
        // Once the items have loaded, the invoice title row is still not on screen.
        assertFalse(activity.findViewById(R.id.goodsorder_invoice_ll).isShown());
    }
}

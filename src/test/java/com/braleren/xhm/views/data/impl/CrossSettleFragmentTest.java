/*
 * Tests SettlePaymentActivity in cross-order mode for a type 6 user. Each test first sets the
 * activity up with a plain intent, then delivers a second intent through newIntent. That second
 * intent carries "from" = "detail" and the bill's id, month, shop and brand, as when a bill detail
 * returns to the open settlement centre. The tests check the dateList, billItemList and addItem
 * requests, the pool total and tick icons, and the pay activity that mobile or bank pay starts.
 * Totals are compared as exact strings, and the two formats differ: "合计：¥300.00" when the activity
 * opens, and "合计：¥ 350.00", with a space, after a pick.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Cross-order settlement of a supplier (type 6): a bill detail's "cross order" button brings the open
 * settlement centre back with "from" = "detail" and the bill's store, brand and month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CrossSettleFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Tests that log in again later, such as the type 4 one, replace this type 6 login.
        DataTests.logIn(6);
    }

    /**
     * The order matters: the activity is already resumed when the "detail" intent arrives, so
     * cross mode is entered through the new-intent path and not through the first launch.
     */
    private SettlePaymentActivity openFromDetail() {
        ActivityController<SettlePaymentActivity> controller = Robolectric.buildActivity(SettlePaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)
                .putExtra("from", "detail").putExtra("order_id", "31").putExtra("bill_month", "2026-11")
                .putExtra("shop_id", "S1").putExtra("brand_no", "B1").putExtra("shop_name", "Central")
                .putExtra("brand_name", "Tea House"));
        return controller.get();
    }

    @Test
    public void itemsPickedAcrossBillsArePooledAndPaidByMobile() throws Exception {
        SettlePaymentActivity activity = openFromDetail();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        // While cross mode is on, the right-hand nav button reads "退出跨单支付"; after back it reads
        // "跨单支付" again, as the empty-months test checks.
        assertEquals("退出跨单支付", ((TextView) activity.findViewById(R.id.tvNavRight)).getText().toString());
        // shopId, yearMonth and billId come straight from the shop_id, bill_month and order_id
        // extras.
        assertEquals("S1", StubServer.store().lastRequest("v4.FinanceBillOrder/dateList").get("shopId"));
        assertEquals("2026-11", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("yearMonth"));
        assertEquals("31", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("billId"));

        // Ticking Cleaning fee sends addItem for item 73. The total rises from the 300 already
        // pooled for Rent to 350, so the stub gives Cleaning fee 50.
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee"));
        assertTrue(DataTests.waitFor(() -> "合计：¥ 350.00".equals(((TextView) root.findViewById(R.id.total_money)).getText().toString())));
        assertEquals("73", StubServer.store().lastRequest("v4.FinanceBillOrder/addItem").get("itemId"));

        DataTests.click(root.findViewById(R.id.mobile_pay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // Mobile pay is pay_type 1 and is flagged as a cross order.
        assertEquals(1, pay.getIntExtra("pay_type", 0));
        assertTrue(pay.getBooleanExtra("isCrossOrder", false));
    }

    @Test
    public void aCrossTransferListsThePoolsItems() throws Exception {
        SettlePaymentActivity activity = openFromDetail();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Cleaning fee") != null));
        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee"));
        assertTrue(DataTests.waitFor(() -> "合计：¥ 350.00".equals(((TextView) root.findViewById(R.id.total_money)).getText().toString())));

        DataTests.click(root.findViewById(R.id.bank_pay));
        // The bank-pay intent is taken from the shadow and used to build the real
        // CollectMoneyActivity, so the transfer page can be checked as the user would see it.
        CollectMoneyActivity bank = Robolectric.buildActivity(CollectMoneyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View desk = bank.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(desk, "Cleaning fee")));
        assertTrue(DataTests.shows(desk, "本次缴费项目清单"));
        assertTrue(DataTests.shows(desk, "Rent"));
        // Only pooled items are listed: Rent and Cleaning fee, but not Service fee.
        assertFalse(DataTests.shows(desk, "Service fee"));
        assertEquals("¥ 350.00", ((TextView) bank.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void noUnpaidMonthsShowTheEmptyViewAndBackLeavesCrossPay() throws Exception {
        // The emptied endpoint is billList, yet the toast expected below is the one for an empty
        // date list.
        StubServer.store().put("v4.FinanceBillOrder/billList", "{\"pageCount\":1,\"list\":[]}");
        SettlePaymentActivity activity = openFromDetail();

        // The fragment type is checked before the cast, because the content container may hold
        // another fragment until cross mode is shown.
        assertTrue(DataTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CrossSettleFragment
                && ((CrossSettleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content))
                .getXRefreshView().getVisibility() == View.GONE));
        assertEquals("获取日期列表为空", ShadowToast.getTextOfLatestToast());

        // Back leaves cross mode instead of finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("跨单支付", ((TextView) activity.findViewById(R.id.tvNavRight)).getText().toString());
    }

    @Test
    public void refusedMonthsLoadNoItems() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/dateList", "账期查询失败");
        ActivityController<SettlePaymentActivity> controller = Robolectric.buildActivity(SettlePaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)).setup();
        // The plain launch already asks for the months, so this first refusal toast comes before
        // cross mode.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("账期查询失败")));
        // Clearing the toasts makes sure the next wait sees a toast raised by the cross-mode
        // request, not the one shown before it.
        ShadowToast.reset();

        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)
                .putExtra("from", "detail").putExtra("order_id", "31").putExtra("bill_month", "2026-11")
                .putExtra("shop_id", "S1").putExtra("brand_no", "B1"));
        // This intent carries no shop or brand names, unlike openFromDetail.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("账期查询失败")));
        assertEquals("S1", StubServer.store().lastRequest("v4.FinanceBillOrder/dateList").get("shopId"));
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList"));
    }

    @Test
    public void refusedItemsAreToastedAndNotListed() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/billItemList", "跨单查询失败");
        SettlePaymentActivity activity = openFromDetail();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("跨单查询失败")));
        assertNull(DataTests.rowShowing(activity.getWindow().getDecorView(), "Rent"));
    }

    @Test
    public void aRefusedPickLeavesThePoolAsItWas() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/addItem", "跨店项目不能合并支付");
        SettlePaymentActivity activity = openFromDetail();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Cleaning fee") != null));
        // The total is read before the click, so the comparison below shows it did not change.
        String total = ((TextView) root.findViewById(R.id.total_money)).getText().toString();

        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Cleaning fee"), "Cleaning fee"));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("跨店项目不能合并支付")));
        // The pick was sent for item 73 even though the server refused it.
        assertEquals("73", StubServer.store().lastRequest("v4.FinanceBillOrder/addItem").get("itemId"));
        assertEquals(total, ((TextView) root.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void itemsAlreadyInThePoolOpenTickedAndTotalled() throws Exception {
        SettlePaymentActivity activity = openFromDetail();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        // Rent arrives already pooled, so the total shows 300 without any click, and mobile pay is
        // already enabled.
        assertEquals("合计：¥300.00", ((TextView) root.findViewById(R.id.total_money)).getText().toString());
        assertTrue(root.findViewById(R.id.mobile_pay).isEnabled());
        // The pooled item shows the settle_box_black icon, and an unpooled one shows the plain
        // square icon.
        assertEquals(R.mipmap.settle_box_black, tickOf(root, "Rent"));
        assertEquals(R.mipmap.square, tickOf(root, "Cleaning fee"));
    }

    /** The drawable resource of the tick box of the item row showing this text. */
    private static int tickOf(View root, String item) {
        // Finds the item row as the other tests do and reads the resource id from which its check
        // box's button drawable was created.
        android.widget.CheckBox box = DataTests.rowShowing(DataTests.rowShowing(root, item), item).findViewById(R.id.checkbox);
        return shadowOf(box.getButtonDrawable()).getCreatedFromResId();
    }

    @Test
    public void aType4UserSeesNoStoreHeader() throws Exception {
        // A second login as type 4 replaces setUp's type 6 login before the activity opens.
        DataTests.logIn(4);
        SettlePaymentActivity activity = openFromDetail();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(activity.getWindow().getDecorView(), "Rent") != null));
        assertFalse(activity.findViewById(R.id.store_name).isShown());
    }

    @Test
    public void anUnpaidBillRowSaysSo() throws Exception {
        SettlePaymentActivity activity = openFromDetail();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        // The "未付" marker is searched only inside Rent's own row.
        assertTrue(DataTests.shows(DataTests.rowShowing(root, "Rent"), "未付"));
    }

    @Test
    public void anItemHeldByATransferAwaitingRecognitionIsNotOffered() throws Exception {
        View root = openFromDetail().getWindow().getDecorView();

        // Waiting for Rent first proves the list has loaded, so the missing Service fee row below
        // means it was left out, not that loading was still in progress.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        assertNull(DataTests.rowShowing(root, "Service fee")); // held by the transfer 52
    }
}

/*
 * Drives the bank-transfer checkout with Robolectric against StubServer's store, checking both the
 * requests the screen sends and what it shows, toasts or opens. Each test resets the store, logs
 * in as account 6 and opens CollectMoneyActivity with pay type 3. transferFromLeafCo is the shared
 * path to an order: it waits for the Leaf Co payer row, picks it and asks for a code. Tests that
 * need a refused endpoint set the refusal on the store before opening, so every request the screen
 * makes meets it, including its first load.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Bank transfer of a bill, as a bill detail opens it (CollectMoneyActivity, "pay_type" 3, "order_id"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BankPayFragmentTest {

    /**
     * The store is reset before logging in so recorded requests start empty. The assertNull checks
     * on addOrder depend on that, since lastRequest answers null only when no such request was
     * recorded since the reset.
     */
    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * The 3 reaches the server as the checkout's payType, as the first test checks, and the
     * transfer screen's title comes from it.
     */
    private CollectMoneyActivity open() {
        return DataTests.openCollectMoney(3);
    }

    /** The checkout with the payer account Leaf Co chosen and its recognition code asked for. */
    private CollectMoneyActivity transferFromLeafCo() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The payer rows only appear once the checkout has been answered, so the row is awaited
        // before it is clicked.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        DataTests.click(DataTests.rowShowing(root, "Leaf Co"));
        // Returns straight after the click, without waiting for addOrder or the code sheet, so
        // each caller waits for the outcome it tests, whether a toast, the sheet or the issued
        // account info.
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        return activity;
    }

    @Test
    public void aTransferFromTheChosenAccountGetsARecognitionCode() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));
        assertEquals("银行转账", ((TextView) activity.findViewById(R.id.tvNavTitle)).getText().toString());
        // The pay type given by open() is sent to toCheckout as the string "3".
        assertEquals("3", StubServer.store().lastRequest("v4.FinanceBillOrder/toCheckout").get("payType"));
        assertEquals("Mall Ltd", ((TextView) activity.findViewById(R.id.account_name)).getText().toString());
        // The total is shown as the currency sign, a space and two decimals.
        assertEquals("¥ 300.00", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());
        assertNull(DataTests.rowShowing(root, "Service fee")); // held by the transfer 52, awaiting recognition
        // The re-edit control stays hidden until a code has been issued.
        assertFalse(activity.findViewById(R.id.reEdit).isShown());

        DataTests.click(DataTests.rowShowing(root, "Leaf Co"));
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        // Checking the latest dialog, and that it is a showing bottom sheet, keeps an earlier
        // dialog from passing the wait.
        assertTrue(DataTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // addOrder carries the bank ids tied to the picked row, shop 9 and user 5, and paysBehalf
        // "0" because the pay-by-other box was left unticked.
        assertEquals("9", StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder").get("shopBandId"));
        assertEquals("5", StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder").get("userBandId"));
        assertEquals("0", StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder").get("paysBehalf"));

        Dialog codeSheet = ShadowDialog.getLatestDialog();
        assertTrue(DataTests.shows(codeSheet.getWindow().getDecorView(), "K"));
        // Copying the code from the sheet gives the "copied" toast.
        DataTests.click(codeSheet.findViewById(R.id.copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // the transfer holds the ticked items: the mobile checkout no longer offers them and has nothing to pay
        CollectMoneyActivity mobile = DataTests.openCollectMoney(1);
        // Waiting for the notice as well as a row makes sure the mobile checkout has finished
        // loading before the absent Rent row and the pay button are checked.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(mobile.getWindow().getDecorView(), "Cleaning fee")
                && "实付金额为零，请勾选正值项目".equals(((TextView) mobile.findViewById(R.id.notice)).getText().toString())));
        assertFalse(DataTests.shows(mobile.getWindow().getDecorView(), "Rent"));
        // With a zero amount the pay button is disabled.
        assertFalse(mobile.findViewById(R.id.pay).isEnabled());
    }

    @Test
    public void aCodeNeedsAPayerAccountAndAnAmount() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Leaf Co") != null));

        // Nothing is picked, so the code button toasts the request to choose a payer account, and
        // no order is sent.
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        assertEquals("请选择付款账户", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder"));
    }

    @Test
    public void anUntickedItemLeavesNothingToPayAndGetsNoCode() throws Exception {
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The lookup is nested: first the row showing Rent in the screen, then the one showing
        // Rent inside it. The layout view of that inner row is what the next step clicks to untick
        // the item.
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent") != null));

        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent").findViewById(R.id.layout));
        // Unticking Rent takes the total from 300.00 to 0.00, so no other ticked item adds to it.
        assertTrue(DataTests.waitFor(() -> "¥ 0.00".equals(((TextView) activity.findViewById(R.id.total_money)).getText().toString())));
        // Each toggle is sent to delItem with the item's id, 71 for Rent.
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillOrder/delItem").get("itemId"));
        DataTests.click(DataTests.rowShowing(root, "Leaf Co"));
        // A payer is picked this time, yet the zero total still blocks the code with the same
        // notice the mobile checkout shows.
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        assertEquals("实付金额为零，请勾选正值项目", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder"));
    }

    @Test
    public void aRefusedCheckoutIsToastedAndListsNothing() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/toCheckout", "费用单已支付");
        CollectMoneyActivity activity = open();

        // The refused checkout toasts the server's message and leaves the payer list empty.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单已支付")));
        assertNull(DataTests.rowShowing(activity.getWindow().getDecorView(), "Leaf Co"));
        DataTests.click(activity.findViewById(R.id.create_recognize_code));
        // No payer is picked here either, yet the toast is the zero-amount one and not the
        // choose-a-payer one from aCodeNeedsAPayerAccountAndAnAmount, so the amount is checked
        // before the payer.
        assertEquals("实付金额为零，请勾选正值项目", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder"));
    }

    @Test
    public void aRefusedItemToggleKeepsTheTotal() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/delItem", "费用项已锁定");
        CollectMoneyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent") != null));

        DataTests.click(DataTests.rowShowing(DataTests.rowShowing(root, "Rent"), "Rent").findViewById(R.id.layout));
        // The refusal is toasted but delItem is still sent for item 71, and the total stays at
        // 300.00, so the item keeps its tick.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用项已锁定")));
        assertEquals("71", StubServer.store().lastRequest("v4.FinanceBillOrder/delItem").get("itemId"));
        assertEquals("¥ 300.00", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void aRefusedOrderGetsNoCode() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/addOrder", "收款账户已停用");
        CollectMoneyActivity activity = transferFromLeafCo();
        View root = activity.getWindow().getDecorView();
        // A refused order is toasted, no code sheet opens and the create button stays visible.
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("收款账户已停用")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_recognize_code).getVisibility());
    }

    @Test
    public void aRefusedReEditKeepsTheIssuedCode() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/cancelOrder", "识别码已使用，不能重新编辑");
        CollectMoneyActivity activity = transferFromLeafCo();
        View root = activity.getWindow().getDecorView();
        // The payer account info heading appears once the code is issued, and the test waits for
        // it before reaching reEdit.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "本次缴费付款账户信息")));

        DataTests.click(activity.findViewById(R.id.reEdit));
        // reEdit asks for confirmation in a dialog; its left button is what sends cancelOrder.
        DataTests.click(DataTests.dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("识别码已使用，不能重新编辑")));
        // The order is cancelled by its serial number, SN-78.
        assertEquals("SN-78", StubServer.store().lastRequest("v4.FinanceBillOrder/cancelOrder").get("orderSn"));
        // After the refusal the issued account info is still shown and the activity does not
        // finish.
        assertTrue(DataTests.shows(root, "本次缴费付款账户信息"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePayByOtherBoxGoesWithItsRow() throws Exception {
        CollectMoneyActivity activity = transferFromLeafCo();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "本次缴费付款账户信息")));
        // Once the code is issued the pay-by-other box is hidden along with its row.
        assertFalse(activity.findViewById(R.id.cb_pay_by_other).isShown());
    }

    @Test
    public void aTransfersRecordAwaitsRecognitionWithItsCode() throws Exception {
        CollectMoneyActivity activity = transferFromLeafCo();
        View root = activity.getWindow().getDecorView();
        // Only the addOrder request is awaited before the record detail is opened.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v4.FinanceBillOrder/addOrder") != null));

        // its record (po_id 53, SN-78), as the record list opens it
        SettlePayRecordDetailActivity record = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class).putExtra("id", "53").putExtra("order_sn", "SN-78")).setup().get();
        // The detail fills in after opening, so the code text is awaited before status and layout
        // are read: code K78, status awaiting recognition, code layout visible.
        assertTrue(DataTests.waitFor(() -> "K78".equals(((TextView) record.findViewById(R.id.recognize_code)).getText().toString())));
        assertEquals("待识别", ((TextView) record.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.recognize_code_layout).getVisibility());
    }
}

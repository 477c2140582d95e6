/*
 * Exercises the payment record detail screen for unpaid, paid, bank-transfer, unknown and refused
 * orders, with a user logged in with 6 and a stub server reset before each test. The open helper
 * passes the id and order number as string extras. openNewOrder first places an order through the
 * mobile checkout, so the detail loads data that an earlier screen created. Other tests reach the
 * detail through the record list or the checkout in the same way. Several tests pin a 1600dp tall
 * screen with @Config, and one pins a 640dp height to check that the invoice button still gets a
 * visible area on screen.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Payment record detail, as the record list opens it ("id" = po_id as text, "order_sn"). */
@RunWith(RobolectricTestRunner.class)
public class SettlePayRecordDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * The id goes in as a string holding the po_id, and orderSn may be null, as for the bank
     * transfer that is looked up by id alone.
     */
    private SettlePayRecordDetailActivity open(String id, String orderSn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class)
                .putExtra("id", id).putExtra("order_sn", orderSn);
        return Robolectric.buildActivity(SettlePayRecordDetailActivity.class, intent).setup().get();
    }

    /** The detail of the unpaid order just made at the mobile checkout, as the record list opens it. */
    private SettlePayRecordDetailActivity openNewOrder() throws Exception {
        // The order has to exist on the stub server before the detail asks for it; 53 and SN-78
        // are the id and number the record list would pass for that order.
        DataTests.orderAtMobileCheckout();
        return open("53", "SN-78");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void anUnpaidOrderShowsItsItemsAndCanBePaidOrCancelled() throws Exception {
        SettlePayRecordDetailActivity activity = openNewOrder();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Rent")));
        // The two extras reach orderInfo under other names: id is sent as orderId and order_sn as
        // orderSn.
        assertEquals("53", StubServer.store().lastRequest("v4.FinanceBillOrder/orderInfo").get("orderId"));
        assertEquals("SN-78", StubServer.store().lastRequest("v4.FinanceBillOrder/orderInfo").get("orderSn"));
        // The recognition code is shown joined with its validity end in one string.
        assertTrue(DataTests.shows(root, "K78(有效期至2026-12-31)"));
        assertTrue(DataTests.shows(root, "2026.12.01-2026.12.31"));
        assertTrue(DataTests.shows(root, "待支付"));
        assertTrue(DataTests.shows(root, "¥ 300.00"));
        // pay_layout is visible only in tests of the unpaid order; the paid record test checks
        // that its pay and cancel buttons are not shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());

        // Paying hands the order to TransparentPayActivity by order_sn with pay_type 2, not to the
        // checkout that the fee bill detail uses.
        DataTests.click(activity.findViewById(R.id.toPay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN-78", pay.getStringExtra("order_sn"));
        assertEquals(2, pay.getIntExtra("pay_type", 0));

        // Cancelling needs confirmation: the click opens a dialog, and pressing its btnLeft sends
        // cancelOrder with 53 as orderId.
        DataTests.click(activity.findViewById(R.id.cancel_order));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("53", StubServer.store().lastRequest("v4.FinanceBillOrder/cancelOrder").get("orderId"));
    }

    @Test
    public void aPaidRecordOpenedFromTheRecordsOffersNoPayment() throws Exception {
        // The detail is reached as from the record list: that activity is opened, its SN-51 row is
        // clicked, and the intent it started is used to build the detail.
        SettlePaymentActivity records = Robolectric.buildActivity(SettlePaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class).putExtra("from", "match_confirm")).setup().get();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(records.getWindow().getDecorView(), "SN-51") != null));
        DataTests.click(DataTests.rowShowing(records.getWindow().getDecorView(), "SN-51"));
        SettlePayRecordDetailActivity activity = Robolectric.buildActivity(SettlePayRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Rent")));
        // A paid record offers only the invoice button. isShown also requires every ancestor to be
        // visible, so a control inside a hidden layout counts as not shown.
        assertTrue(activity.findViewById(R.id.to_invoice).isShown());
        assertFalse(activity.findViewById(R.id.toPay).isShown());
        assertFalse(activity.findViewById(R.id.cancel_order).isShown());
        assertFalse(activity.findViewById(R.id.toPay_other_pay).isShown());
        assertFalse(activity.findViewById(R.id.cancel_other_pay_order).isShown());
        assertFalse(activity.findViewById(R.id.cancel_apply).isShown());
    }

    @Test
    public void aBankTransferAwaitingReviewShowsItsCodeToCopy() throws Exception {
        // Record 52 is opened by id with no order number; the title switching to the transfer
        // application title shows it loaded as a bank transfer.
        SettlePayRecordDetailActivity activity = open("52", null);

        assertTrue(DataTests.waitFor(() -> "转账申请详情".equals(((TextView) activity.findViewById(R.id.tvNavTitle)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recognize_code_layout).getVisibility());
        assertEquals("K52", ((TextView) activity.findViewById(R.id.recognize_code)).getText().toString());
        assertEquals("Mall Ltd", ((TextView) activity.findViewById(R.id.accept_account_name)).getText().toString());

        // Copy shows its toast straight away, so the latest toast is checked without waiting.
        DataTests.click(activity.findViewById(R.id.copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsLoadFailed() throws Exception {
        // 99 is an id the stub holds no order for, so the load-failed toast and a visible
        // status_layout are expected.
        SettlePayRecordDetailActivity activity = open("99", "SN-99");

        assertTrue(DataTests.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_layout).getVisibility());
    }

    @Test
    public void aPaidOrderScannedByTheMallIsMarkedInvoiced() throws Exception {
        // The screen gets only order_sn and from = "QR", with no id, so the poid 51 sent when
        // marking must come from the loaded order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class)
                .putExtra("order_sn", "SN-51").putExtra("from", "QR");
        SettlePayRecordDetailActivity activity = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.invoice_layout).getVisibility() == View.VISIBLE
                && "标记开票".equals(((TextView) activity.findViewById(R.id.to_invoice)).getText().toString())));

        DataTests.click(activity.findViewById(R.id.to_invoice));
        android.app.Dialog invoice = ShadowDialog.getLatestDialog();
        ((TextView) invoice.findViewById(R.id.remark)).setText("VAT 2026-12");
        DataTests.click(invoice.findViewById(R.id.btnRight));
        assertTrue(DataTests.waitFor(() -> "标记成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("SN-51", StubServer.store().lastRequest("v4.FinancePayOrder/InvoiceOperation").get("order_sn"));
        assertEquals("51", StubServer.store().lastRequest("v4.FinancePayOrder/InvoiceOperation").get("poid"));
        assertEquals("VAT 2026-12", StubServer.store().lastRequest("v4.FinancePayOrder/InvoiceOperation").get("remark"));
    }

    @Test
    public void aRefusedDetailIsToastedAndShowsNoOrder() throws Exception {
        // The refusal is registered before opening, so the only orderInfo request fails and no
        // item or pay button may appear, while the activity stays open.
        StubServer.store().refuse("v4.FinanceBillOrder/orderInfo", "订单不存在");
        SettlePayRecordDetailActivity activity = open("51", "SN-51");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订单不存在")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "Rent"));
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.toPay).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aRefusedCancelIsToastedAndTheOrderStaysUnpaid() throws Exception {
        // Only the cancel is refused here: the order must stay pending, pay_layout must stay
        // visible, and the success toast must never have been shown.
        StubServer.store().refuse("v4.FinanceBillOrder/cancelOrder", "订单已支付，不能取消");
        SettlePayRecordDetailActivity activity = openNewOrder();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Rent")));

        DataTests.click(activity.findViewById(R.id.cancel_order));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订单已支付，不能取消")));
        assertFalse(ShadowToast.showedToast("取消成功"));
        assertTrue(DataTests.shows(root, "待支付"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void aRefusedInvoiceMarkIsToastedAndCanBeRetried() throws Exception {
        // After the refused mark, the button keeps its label and invoice_layout stays visible, so
        // the mark can be tried again.
        StubServer.store().refuse("v4.FinancePayOrder/InvoiceOperation", "该订单已开票");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class)
                .putExtra("order_sn", "SN-51").putExtra("from", "QR");
        SettlePayRecordDetailActivity activity = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, intent).setup().get();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.invoice_layout).getVisibility() == View.VISIBLE));

        DataTests.click(activity.findViewById(R.id.to_invoice));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("该订单已开票")));
        assertFalse(ShadowToast.showedToast("标记成功"));
        assertEquals("标记开票", ((TextView) activity.findViewById(R.id.to_invoice)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.invoice_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aBankTransferShowsThePayerAndPayeeAccountsChosenAtTheCheckout() throws Exception {
        // The checkout opened with 3 is used to pick the payer row and create a recognition code;
        // the detail of 53/SN-78 opened afterwards must show that payer and the payee account.
        CollectMoneyActivity checkout = DataTests.openCollectMoney(3);
        View desk = checkout.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(desk, "Leaf Co") != null));
        DataTests.click(DataTests.rowShowing(desk, "Leaf Co"));
        DataTests.click(checkout.findViewById(R.id.create_recognize_code));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(desk, "本次缴费付款账户信息")));

        SettlePayRecordDetailActivity activity = open("53", "SN-78");
        assertTrue(DataTests.waitFor(() -> "Leaf Co".equals(((TextView) activity.findViewById(R.id.pay_account_name)).getText().toString())));
        assertEquals("6222 01", ((TextView) activity.findViewById(R.id.pay_account_num)).getText().toString());
        assertEquals("Town Bank", ((TextView) activity.findViewById(R.id.pay_account_bank_name)).getText().toString());
        assertEquals("Mall Ltd", ((TextView) activity.findViewById(R.id.accept_account_name)).getText().toString());
        assertEquals("6222 99", ((TextView) activity.findViewById(R.id.accept_account_num)).getText().toString());
        assertEquals("City Bank", ((TextView) activity.findViewById(R.id.accept_account_bank_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPhoneScreenReachesTheInvoiceButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class)
                .putExtra("order_sn", "SN-51").putExtra("from", "QR");
        SettlePayRecordDetailActivity activity = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, intent).setup().get();
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.invoice_layout).getVisibility() == View.VISIBLE));
        // getGlobalVisibleRect returns true only when some part of the view lies on screen, so on
        // a 640dp tall screen the invoice button must still be reachable.
        assertTrue(activity.findViewById(R.id.to_invoice).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aCancelledTransferIsClosedAndItsItemGoesBackToThePool() throws Exception {
        // Record 52 is the transfer waiting for recognition; cancel_apply followed by the dialog's
        // btnLeft must move its status to closed.
        SettlePayRecordDetailActivity activity = open("52", null);
        TextView status = activity.findViewById(R.id.status_text);
        assertTrue(DataTests.waitFor(() -> "待识别".equals(status.getText().toString())));
        DataTests.click(activity.findViewById(R.id.cancel_apply));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "订单关闭".equals(status.getText().toString())));

        // the bank checkout's pool holds its Service fee (80) beside the Rent (300)
        CollectMoneyActivity checkout = DataTests.openCollectMoney(3);
        // 380.00 is 80 + 300, so the total reaches this value only when the cancelled transfer's
        // item is back in the pool.
        assertTrue(DataTests.waitFor(() -> "¥ 380.00".equals(((TextView) checkout.findViewById(R.id.total_money)).getText().toString())));
    }
}

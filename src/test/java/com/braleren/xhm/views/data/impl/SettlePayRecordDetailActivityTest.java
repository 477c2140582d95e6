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

    private SettlePayRecordDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayRecordDetailActivity.class)
                .putExtra("id", "51").putExtra("order_sn", "SN-51");
        return Robolectric.buildActivity(SettlePayRecordDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anUnpaidOrderShowsItsItemsAndCanBePaidOrCancelled() throws Exception {
        SettlePayRecordDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Rent")));
        assertEquals("51", StubServer.store().lastRequest("v4.FinanceBillOrder/orderInfo").get("orderId"));
        assertEquals("SN-51", StubServer.store().lastRequest("v4.FinanceBillOrder/orderInfo").get("orderSn"));
        assertTrue(DataTests.shows(root, "待支付"));
        assertTrue(DataTests.shows(root, "¥ 300.00"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());

        DataTests.click(activity.findViewById(R.id.toPay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN-51", pay.getStringExtra("order_sn"));
        assertEquals(1, pay.getIntExtra("pay_type", 0));

        DataTests.click(activity.findViewById(R.id.cancel_order));
        DataTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("51", StubServer.store().lastRequest("v4.FinanceBillOrder/cancelOrder").get("orderId"));
    }

    @Test
    public void aBankTransferAwaitingReviewShowsItsCodeToCopy() throws Exception {
        StubServer.store().put("v4.FinanceBillOrder/orderInfo", "{\"po_id\":51,\"order_sn\":\"SN-51\",\"code\":\"K51\","
                + "\"amount_total\":\"300\",\"create_time\":\"2026-12-01 10:00:00\",\"valid_time\":\"2026-12-31 00:00:00\","
                + "\"pay_type\":4,\"showState\":1,\"pays_behalf\":0,\"items\":[],"
                + "\"shopBand\":{\"account_name\":\"Mall Ltd\",\"account_number\":\"6222\",\"account_brand\":\"City Bank\"}}");
        SettlePayRecordDetailActivity activity = open();

        assertTrue(DataTests.waitFor(() -> "转账申请详情".equals(((TextView) activity.findViewById(R.id.tvNavTitle)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recognize_code_layout).getVisibility());
        assertEquals("K51", ((TextView) activity.findViewById(R.id.recognize_code)).getText().toString());
        assertEquals("Mall Ltd", ((TextView) activity.findViewById(R.id.accept_account_name)).getText().toString());

        DataTests.click(activity.findViewById(R.id.copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsLoadFailed() throws Exception {
        StubServer.store().put("v4.FinanceBillOrder/orderInfo", "null");
        SettlePayRecordDetailActivity activity = open();

        assertTrue(DataTests.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_layout).getVisibility());
    }

    @Test
    public void aPaidOrderScannedByTheMallIsMarkedInvoiced() throws Exception {
        StubServer.store().put("v4.FinanceBillOrder/orderInfo", "{\"po_id\":51,\"order_sn\":\"SN-51\",\"code\":\"K51\","
                + "\"amount_total\":\"300\",\"create_time\":\"2026-12-01 10:00:00\",\"valid_time\":\"2026-12-31 00:00:00\","
                + "\"pay_type\":2,\"showState\":2,\"is_invoice\":0,\"pay_time\":1796083200,\"items\":[]}");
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
        StubServer.store().refuse("v4.FinanceBillOrder/orderInfo", "订单不存在");
        SettlePayRecordDetailActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订单不存在")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "Rent"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedCancelIsToastedAndTheOrderStaysUnpaid() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/cancelOrder", "订单已支付，不能取消");
        SettlePayRecordDetailActivity activity = open();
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
        StubServer.store().put("v4.FinanceBillOrder/orderInfo", "{\"po_id\":51,\"order_sn\":\"SN-51\",\"code\":\"K51\","
                + "\"amount_total\":\"300\",\"create_time\":\"2026-12-01 10:00:00\",\"valid_time\":\"2026-12-31 00:00:00\","
                + "\"pay_type\":2,\"showState\":2,\"is_invoice\":0,\"pay_time\":1796083200,\"items\":[]}");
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
}

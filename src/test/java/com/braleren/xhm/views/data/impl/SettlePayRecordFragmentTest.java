/*
 * Covers the payment records tab of the settlement screen for a user of type 6, opened with the
 * "from" extra set to "match_confirm". The tests bear out this order: the month list is asked for
 * first, then the records of one month with that month as the date parameter. A row opens its
 * detail, and a row's upload button opens an image selector whose result is uploaded as a file and
 * then attached to the record. Each test resets the stub, builds the screen with open(), and polls
 * with waitFor on shown text, the stub's recorded requests or toasts.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Payment records tab of the settlement centre of a supplier (type 6), in front as the match confirmation
 * returns to it (SettlePaymentActivity with "from" = "match_confirm").
 */
@RunWith(RobolectricTestRunner.class)
public class SettlePayRecordFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Every test here runs as user type 6.
        DataTests.logIn(6);
    }

    /**
     * setup() takes the activity through create, start and resume to visible before the tests look
     * at it.
     */
    private SettlePaymentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)
                .putExtra("from", "match_confirm");
        return Robolectric.buildActivity(SettlePaymentActivity.class, intent).setup().get();
    }

    @Test
    public void recordsOfTheLatestMonthAreListedAndOpenTheirDetail() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "SN-51")));
        // The first record query is for the newest month of the month list.
        assertEquals("2026-12", StubServer.store().lastRequest("v4.FinanceBillOrder/orderList").get("date"));
        assertTrue(DataTests.shows(root, "缴费成功"));
        assertTrue(DataTests.shows(root, "待开票"));

        // Tapping the row starts the detail screen with the record id and order number as string
        // extras.
        DataTests.click(DataTests.rowShowing(root, "SN-51"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlePayRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("51", opened.getStringExtra("id"));
        assertEquals("SN-51", opened.getStringExtra("order_sn"));

        // The detail is built from the captured intent, so it gets the same extras.
        View detail = Robolectric.buildActivity(SettlePayRecordDetailActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(detail, "Rent")));
        assertTrue(DataTests.shows(detail, "缴费成功"));
        // The detail shows the paid status and not the unpaid one.
        assertFalse(DataTests.shows(detail, "待支付"));
    }

    @Test
    public void aMonthPickedListsOnlyItsRecords() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "SN-51")));

        // The month entries sit in the tab's list view; tapping an older one queries that month.
        DataTests.tap(DataTests.find(recordsTab(activity).getListView(), "2026-11"));
        assertTrue(DataTests.waitFor(() -> "2026-11".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/orderList").get("date"))
                && DataTests.shows(root, "SN-50")));
        // The rows of the newest month are replaced, not added to.
        assertFalse(DataTests.shows(root, "SN-51"));
    }

    @Test
    public void anotherMonthCanBePickedAfterAMonthWithoutRecords() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        SettlePayRecordFragment tab = recordsTab(activity);
        // The older month must be listed before it is tapped, hence the second condition.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "SN-51") && DataTests.find(tab.getListView(), "2026-11") != null));

        // November's record is gone by the time its month is tapped
        DataTests.dropMonth("v4.FinanceBillOrder/orderList", "create_time", "2026-11");
        DataTests.tap(DataTests.find(tab.getListView(), "2026-11"));
        // An empty month shows the empty view while the month list stays visible, so another month
        // can still be tapped.
        assertTrue(DataTests.waitFor(() -> "2026-11".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/orderList").get("date"))
                && tab.getEmpty().getVisibility() == View.VISIBLE));
        assertTrue(tab.getListView().isShown());

        // a second tap comes later than a double tap would, on the strip as the month list redrew it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        DataTests.laidOut(root);
        DataTests.tap(DataTests.find(tab.getListView(), "2026-12"));
        // Picking a month with records brings the refresh list back with its row.
        assertTrue(DataTests.waitFor(() -> "2026-12".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/orderList").get("date"))
                && tab.getXRefreshView().isShown() && DataTests.rowShowing(root, "SN-51") != null));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void anOrderMadeAtTheMobileCheckoutIsListedUnpaid() throws Exception {
        // An order is placed at the mobile checkout first; the screen it starts carries the new
        // order number.
        CollectMoneyActivity checkout = DataTests.orderAtMobileCheckout();
        assertEquals("SN-78", shadowOf(checkout).getNextStartedActivity().getStringExtra("order_sn"));

        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "SN-78")));
        View row = DataTests.rowShowing(root, "SN-78");
        // The row shows the code with its expiry, the amount, the brand name and the unpaid
        // status.
        assertTrue(DataTests.shows(row, "K78(有效期至2026-12-31)"));
        assertTrue(DataTests.shows(row, "¥ 300.00"));
        assertTrue(DataTests.shows(row, "Tea House"));
        assertTrue(DataTests.shows(row, "待支付"));
        // No field of the row is written as a literal null.
        assertFalse(DataTests.shows(root, "null(有效期至null)"));
    }

    @Test
    public void noRecordsShowTheEmptyView() throws Exception {
        // With the stub's record list empty, the tab toasts, hides the refresh view, shows the
        // empty view and never asks for records.
        StubServer.store().put("v4.FinanceBillOrder/orderList", "{\"pageCount\":1,\"list\":[]}");
        SettlePaymentActivity activity = open();

        SettlePayRecordFragment records = recordsTab(activity);

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("获取日期列表为空")
                && records.getXRefreshView().getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, records.getEmpty().getVisibility());
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/orderList"));
    }

    @Test
    public void aTransferVoucherPickedFromTheGalleryIsUploadedToItsRecord() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "上传凭证")));

        // The button sits in the row that shows the upload label.
        DataTests.click(DataTests.rowShowing(root, "上传凭证").findViewById(com.braleren.xhm.R.id.btn_upload));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The button opens the image selector activity of the imgsel library.
        assertEquals(com.yuyh.library.imgsel.ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // A three-byte temp file gives the picker result a real path to upload.
        java.io.File image = java.io.File.createTempFile("voucher", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The result carries the picked path list under "result" and po_id 52, which reaches the
        // voucher request as the string "52".
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new java.util.ArrayList<>(java.util.Collections.singletonList(image.getPath())))
                .putExtra("po_id", 52));

        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v4.FinanceBillOrder/uploadImg") != null));
        assertEquals("52", StubServer.store().lastRequest("v4.FinanceBillOrder/uploadImg").get("po_id"));
        // imgList holds the address the stub upload returns, built from the temp file's name.
        assertEquals("https://img.example/upload/" + image.getName(), StubServer.store().lastRequest("v4.FinanceBillOrder/uploadImg").get("imgList"));
    }

    /**
     * Searches the pages of the settlement fragment's child fragment manager and throws an
     * AssertionError when no records tab is among them.
     */
    private static SettlePayRecordFragment recordsTab(SettlePaymentActivity activity) {
        for (android.support.v4.app.Fragment page : activity.getSettlePaymentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof SettlePayRecordFragment) return (SettlePayRecordFragment) page;
        }
        throw new AssertionError("no records tab");
    }

    @Test
    public void refusedMonthsLoadNoRecords() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/orderDateList", "记录月份查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("记录月份查询失败")));
        // With the month list refused, no record request is sent.
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/orderList"));
    }

    @Test
    public void refusedRecordsAreToastedAndNotListed() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/orderList", "缴费记录查询失败");
        SettlePaymentActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("缴费记录查询失败")));
        // No row with the paid status is listed.
        assertNull(DataTests.rowShowing(activity.getWindow().getDecorView(), "缴费成功"));
    }

    @Test
    public void aRefusedVoucherUploadSendsNoVoucher() throws Exception {
        // Only the file upload is refused, so the step that attaches the voucher to its record
        // must not run.
        StubServer.store().refuse("v1/common/upload", "图片过大");
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "上传凭证")));
        SettlePayRecordFragment records = recordsTab(activity);

        DataTests.click(DataTests.rowShowing(root, "上传凭证").findViewById(com.braleren.xhm.R.id.btn_upload));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        java.io.File image = java.io.File.createTempFile("voucher", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new java.util.ArrayList<>(java.util.Collections.singletonList(image.getPath())))
                .putExtra("po_id", 52));

        // Waits until the upload has been tried and isShowing() on the tab returns false.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v1/common/upload") != null && !records.isShowing()));
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/uploadImg"));
        // Neither the voucher request nor the success toast follows a refused upload.
        assertFalse(ShadowToast.showedToast("上传成功"));
    }

    @Test
    public void aMobilePaidRecordShowsNoRecognitionCode() throws Exception {
        SettlePaymentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "SN-51")));
        // The row of a mobile-paid record hides its recog view.
        assertFalse(DataTests.rowShowing(root, "SN-51").findViewById(R.id.recog).isShown());
    }
}

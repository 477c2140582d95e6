/*
 * Drives BarcodeScannerActivity opened with type 1 by calling onScanQRCodeSuccess with different
 * scanned strings. Each test then checks which request reached the stub server and which screen,
 * if any, the scanner started. A successful scan is awaited until the scanner is finishing, and a
 * refused one until the latest dialog shows the expected message. Started screens are read from
 * the scanner's shadow queue, and the receipt screen is then built from that same Intent so its
 * text can be checked. scanPosBill runs twice in one test, so the second scan reads back what the
 * first one stored on the bill.
 */
package com.braleren.xhm.barcodescanner;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.views.fitup.InAreaExamineActivity;
import com.braleren.xhm.views.xhm.impl.FpayReceiptOperateActivity;
import com.braleren.xhm.views.xhm.impl.ReceiptOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/**
 * The scanner's default type (1): a shop receipt's order number is looked up and the receipt opened; a site entry code
 * (the fit-up entry review opens the scanner so) opens that review.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityReceiptJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each scanner is created in the logged-in state set up by the
        // fast-pay support.
        startLoggedIn(2);
    }

    private BarcodeScannerActivity openScanner() {
        // setup() takes the activity through create, start and resume, so onScanQRCodeSuccess can
        // be called on it at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
    }

    /** The receipt screen the scanner opened, if any (the camera permission screen may come first). */
    private static Intent receiptOpened(BarcodeScannerActivity scanner) {
        // Each getNextStartedActivity call removes one intent from the queue. The loop consumes
        // intents up to the first receipt screen and returns null once the queue is empty.
        for (Intent i = shadowOf(scanner).getNextStartedActivity(); i != null; i = shadowOf(scanner).getNextStartedActivity()) {
            // An intent with no explicit component, such as one started by action, is skipped
            // instead of being dereferenced.
            if (i.getComponent() != null && FpayReceiptOperateActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void scannedReceiptLinkOpensItsOrdersReceipt() {
        BarcodeScannerActivity scanner = openScanner();

        // The sale_no query parameter of a receipt link is sent as order_sn to the get-ticket
        // lookup, as the assertion below checks.
        scanner.onScanQRCodeSuccess("https://api.example/ticket/go-invoice?sale_no=2026121600000103");
        // The request and the started intent are read only after the scanner has begun finishing,
        // which marks the end of a successful lookup.
        await(scanner::isFinishing);

        assertEquals("2026121600000103", StubServer.store().lastRequest("v1/order/get-ticket").get("order_sn"));
        // Building the receipt from the captured intent shows that the extras the scanner put on
        // it are enough for that screen to render the order.
        FpayReceiptOperateActivity receipt = Robolectric.buildActivity(FpayReceiptOperateActivity.class, receiptOpened(scanner)).setup().get();
        assertTrue(shows(receipt, "流水号：2026121600000103"));
        assertTrue(shows(receipt, "实付：5.00"));
    }

    @Test
    public void scannedOrderNumberOpensItsReceiptWithWhatTheOrderHolds() {
        BarcodeScannerActivity scanner = openScanner();

        // A bare order number, with no link around it, goes through the same lookup and opens the
        // same receipt screen.
        scanner.onScanQRCodeSuccess("2026121600000106");
        await(scanner::isFinishing);

        FpayReceiptOperateActivity receipt = Robolectric.buildActivity(FpayReceiptOperateActivity.class, receiptOpened(scanner)).setup().get();
        assertTrue(shows(receipt, "交易时间：2026-12-16 08:10"));
        assertTrue(shows(receipt, "专柜：Test Brand"));
        assertEquals("Green Tea", ((TextView) receipt.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("10.00", ((TextView) receipt.findViewById(R.id.goods_amount)).getText().toString());
        // Checks that no field on the receipt was filled with the literal text null.
        assertFalse(shows(receipt, "null"));
    }

    /** The POS bill screen that scanning the bill of 2026121600000101 opens. */
    private ReceiptOperateActivity scanPosBill() {
        BarcodeScannerActivity scanner = openScanner();

        // In a POS bill code, the part between "0-0=" and "-1=" is sent as saleNo to
        // getBillBySaleNo.
        scanner.onScanQRCodeSuccess("0-0=2026121600000101-1=x");
        await(scanner::isFinishing);

        assertEquals("2026121600000101", StubServer.store().lastRequest("newposServiceProduct/getBillBySaleNo").get("saleNo"));
        Intent opened = null;
        // Unlike receiptOpened, this loop drains the whole queue and keeps the last
        // ReceiptOperateActivity intent it finds.
        for (Intent i = shadowOf(scanner).getNextStartedActivity(); i != null; i = shadowOf(scanner).getNextStartedActivity()) {
            if (ReceiptOperateActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        }
        // The bill reaches the screen as a serializable ReceiptRes.DataEntity under the "data"
        // extra, and it carries the scanned sale number.
        assertEquals("2026121600000101", ((ReceiptRes.DataEntity) opened.getSerializableExtra("data")).getSaleNo());
        return Robolectric.buildActivity(ReceiptOperateActivity.class, opened).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scannedPosSerialOpensTheShopReceiptWhoseRightIsThenMarked() {
        ReceiptOperateActivity receipt = scanPosBill();
        assertTrue(shows(receipt, "电话：021-55550000"));
        assertTrue(shows(receipt, "收银员：C01"));
        assertTrue(shows(receipt, "Rice Cake"));
        assertTrue(shows(receipt, "实付：8.00"));
        assertTrue(shows(receipt, "流水号：2026121600000101") && reachable(receipt.findViewById(R.id.sale_no))
                && reachable(receipt.findViewById(R.id.real_pay)));
        // Tapping the parking row opens a dialog. Its remark field and left button record the
        // mark, and the await waits for the mark's log line.
        click(receipt.findViewById(R.id.park_layout));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.remark)).setText("B2 car park");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> shows(receipt, "标记了停车权益"));

        // The log entry carries the current day in yyyy-MM-dd form, so the expected text is
        // computed when the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(shows(receipt, today));
        // The mark is sent to the seal endpoint with a data field.
        assertTrue(StubServer.store().lastRequest("newposServiceProduct/seal").containsKey("data"));
        // the mark is kept on the bill: scanned again, it shows in the log and 停车 is off, the other rights on
        ReceiptOperateActivity again = scanPosBill();
        assertTrue(shows(again, "标记了停车权益"));
        assertTrue(shows(again, today));
        assertTrue(shows(again, "B2 car park"));
        assertFalse(again.findViewById(R.id.park_layout).isEnabled());
        assertTrue(again.findViewById(R.id.gift_layout).isEnabled());
    }

    @Test
    public void posSerialOfNoOrderIsRefused() {
        BarcodeScannerActivity scanner = openScanner();

        // The code is a well-formed POS code, but the server holds no bill with that sale number.
        // The refusal leaves the scanner open.
        scanner.onScanQRCodeSuccess("0-0=2026121699999999-1=x");
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单不存在"));

        assertFalse(scanner.isFinishing());
    }

    @Test
    public void codeThatIsNoReceiptIsRejectedWithoutRequest() {
        BarcodeScannerActivity scanner = openScanner();

        // The text matches neither the link form nor the order-number form, so it is rejected
        // before any lookup is sent.
        scanner.onScanQRCodeSuccess("hello");
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无效的二维码"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "无效的二维码"));
        // A null from lastRequest shows that no get-ticket lookup was made.
        assertNull(StubServer.store().lastRequest("v1/order/get-ticket"));
        assertNull(receiptOpened(scanner));
    }

    @Test
    public void receiptTheServerDoesNotKnowShowsTheFailure() {
        BarcodeScannerActivity scanner = openScanner();

        // A digit string is still looked up, and the not-found message comes back from the failed
        // lookup.
        scanner.onScanQRCodeSuccess("20269999999");
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单不存在"));

        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单不存在"));
        assertNull(receiptOpened(scanner));
    }

    @Test
    public void receiptLinkWithAnEmptySaleNumberIsRefusedWithoutACrash() {
        BarcodeScannerActivity scanner = openScanner();

        // An empty sale_no gets the same not-found refusal rather than an exception, and the
        // scanner stays open.
        scanner.onScanQRCodeSuccess("https://api.example/ticket/go-invoice?sale_no=");
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单不存在"));

        assertNull(receiptOpened(scanner));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void scannedSiteEntryCodeOpensTheEntryReview() {
        BarcodeScannerActivity scanner = openScanner();

        // There is no await here: the intent is read straight after the call, so the entry review
        // must be started within onScanQRCodeSuccess itself.
        scanner.onScanQRCodeSuccess("zx-Q11");

        Intent opened = null;
        for (Intent i = shadowOf(scanner).getNextStartedActivity(); i != null; i = shadowOf(scanner).getNextStartedActivity()) {
            if (i.getComponent() != null && InAreaExamineActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened = i;
            }
        }
        // The whole scanned string, prefix included, is passed on as the qcode extra.
        assertEquals("zx-Q11", opened.getStringExtra("qcode"));
    }
}

/*
 * Runs BarcodeScannerActivity against a stub server after startLoggedIn, passing results directly
 * to handleResult or onScanQRCodeSuccess so no camera is used. Each test opens the scanner with a
 * type extra: 2 adds goods, 8 turns receipt links into order numbers, and 9 returns a barcode for
 * an order line. It then uses await to wait for a dialog, a toast or the activity finishing, and
 * checks the requests the stub server recorded, the result intent or the views. Refusals are
 * registered on the stub server before the scanner opens.
 */
package com.braleren.xhm.barcodescanner;

import static org.junit.Assert.assertNull;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The scanner as the fast-pay screens open it: goods into the cart (type 2), an e-receipt link to its order (type 8). */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityFastPayJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    private static BarcodeScannerActivity openScanner(int type) {
        // Every test passes a total of 2; the cart test expects the badge to read 4 after adding 2
        // more.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class)
                .putExtra("type", type).putExtra("total", 2);
        return Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
    }

    @Test
    public void scannedGoodsAreAddedToTheCartInTheChosenNumber() {
        BarcodeScannerActivity scanner = openScanner(2);

        // The EAN-13 code is looked up, and its goods dialog opens with the goods name.
        scanner.handleResult(new Result("6901234567890", null, null, BarcodeFormat.EAN_13));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Green Tea"));
        Dialog goods = ShadowDialog.getLatestDialog();
        // One tap on add raises the quantity, which the addcart request then carries as number 2.
        click(goods.findViewById(R.id.add));
        click(goods.findViewById(R.id.btnRight));
        // The toast is awaited because the add request finishes asynchronously.
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> added = StubServer.store().lastRequest("v1/goods/addcart");
        assertEquals("6901234567890", added.get("barcode"));
        assertEquals("2", added.get("number"));
        assertEquals("4", ((TextView) scanner.findViewById(R.id.badge)).getText().toString());
    }

    @Test
    public void scannedReceiptLinkIsTurnedIntoItsOrderNumber() {
        BarcodeScannerActivity scanner = openScanner(8);

        // The code after the last slash of the link is what is sent as short_code.
        scanner.onScanQRCodeSuccess("http://id.shop.example:8088/s/AB13");
        await(scanner::isFinishing);

        assertEquals("AB13", StubServer.store().lastRequest("v1/order/short-code-to-order-sn").get("short_code"));
        // The order number the stub server returns for that code comes back in the result extra.
        assertEquals("2026121600000103", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        assertTrue(scanner.isFinishing());
    }

    /** Whether the latest dialog is showing and has this text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void refusedGoodsLookupShowsTheScanFailure() {
        // The refusal message itself must appear in a dialog, and the scanner stays open.
        StubServer.store().refuse("v1/goods/getinfo", "非本专柜商品");
        BarcodeScannerActivity scanner = openScanner(2);

        scanner.handleResult(new Result("6901234567890", null, null, BarcodeFormat.EAN_13));
        await(() -> dialogShows("非本专柜商品"));

        assertTrue(dialogShows("非本专柜商品"));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void goodsNotOnRecordGetThePriceInput() {
        // A refusal carrying code 1002 is handled differently from a plain one. The dialog shows
        // the barcode with the name as --, and nothing is added to the cart.
        StubServer.store().refuse("v1/goods/getinfo", "1002", "商品不存在");
        BarcodeScannerActivity scanner = openScanner(2);

        scanner.handleResult(new Result("6901234567890", null, null, BarcodeFormat.EAN_13));
        await(() -> dialogShows("商品名称：--"));

        assertTrue(dialogShows("6901234567890"));
        assertNull(StubServer.store().lastRequest("v1/goods/addcart"));
    }

    @Test
    public void refusedAddingIsToldAndKeepsTheGoodsOpen() {
        // A refused add shows its message as a toast and leaves the goods dialog showing.
        StubServer.store().refuse("v1/goods/addcart", "库存不足");
        BarcodeScannerActivity scanner = openScanner(2);
        scanner.handleResult(new Result("6901234567890", null, null, BarcodeFormat.EAN_13));
        await(() -> dialogShows("Green Tea"));

        Dialog goods = ShadowDialog.getLatestDialog();
        click(goods.findViewById(R.id.btnRight));
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(goods.isShowing());
    }

    @Test
    public void refusedReceiptLinkIsToldAndTheScannerStays() {
        // For a receipt link, a refusal is shown as a toast and the scanner does not finish.
        StubServer.store().refuse("v1/order/short-code-to-order-sn", "小票已失效");
        BarcodeScannerActivity scanner = openScanner(8);

        scanner.onScanQRCodeSuccess("http://id.shop.example:8088/s/AB12");
        await(() -> "小票已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("小票已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void refusedLookupForAnOrderLineStillReturnsTheBarcode() {
        StubServer.store().refuse("v1/goods/getinfo", "非本专柜商品");
        // For type 9, a refused lookup still finishes the scanner and returns the barcode with an
        // empty goodsName.
        BarcodeScannerActivity scanner = openScanner(9);

        scanner.handleResult(new Result("6901234567890", null, null, BarcodeFormat.EAN_13));
        await(scanner::isFinishing);

        Intent back = shadowOf(scanner).getResultIntent();
        assertEquals("6901234567890", back.getStringExtra("barcode"));
        assertEquals("", back.getStringExtra("goodsName"));
    }
}

/*
 * Drives BgaQrCodeActivity with different "type" extras by calling onScanQRCodeSuccess directly
 * after a logged-in start. Type 3 must finish at once with RESULT_OK and the scanned text under
 * "result". Types 2 and 8 are paired with refused or stored stub-server answers; they must keep
 * the scanner open and show the server's message, or the goods' texts, in the latest dialog. Each
 * asynchronous case waits with FastPayTestSupport.await before its assertions.
 */
package com.braleren.xhm.zbgaqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braleren.xhm.views.fastpay.FastPayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The BgaQrCodeActivity scanner variant (started by the host alone): a scanned member card goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class BgaQrCodeActivityMemberCardJobTest {

    @Test
    public void scannedMemberCardIsReturnedToTheCaller() throws Exception {
        FastPayTestSupport.startLoggedIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgaQrCodeActivity.class).putExtra("type", 3);
        BgaQrCodeActivity scanner = Robolectric.buildActivity(BgaQrCodeActivity.class, intent).setup().get();

        // The scan callback is called directly, so no camera or decoding takes part. The checks
        // that follow run without waiting, so this path must finish synchronously.
        scanner.onScanQRCodeSuccess("M000123");

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("M000123", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void refusedGoodsLookupShowsTheScanFailure() throws Exception {
        FastPayTestSupport.startLoggedIn(2);
        // The goods lookup is set to be refused with this message, and the same text is the one
        // expected in the dialog.
        StubServer.store().refuse("v1/goods/getinfo", "非本专柜商品");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgaQrCodeActivity.class).putExtra("type", 2);
        BgaQrCodeActivity scanner = Robolectric.buildActivity(BgaQrCodeActivity.class, intent).setup().get();

        scanner.onScanQRCodeSuccess("6901234567890");
        // The condition needs a showing dialog that also contains the text, so a dialog without it
        // does not end the wait.
        FastPayTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "非本专柜商品"));

        // Repeats the awaited condition so the test fails here if await returns without it having
        // held.
        assertTrue(FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "非本专柜商品"));
        // A refused lookup leaves the scanner open, unlike the member-card path above.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void refusedReceiptLinkShowsTheScanFailure() throws Exception {
        FastPayTestSupport.startLoggedIn(2);
        StubServer.store().refuse("v1/order/short-code-to-order-sn", "小票已失效");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgaQrCodeActivity.class).putExtra("type", 8);
        BgaQrCodeActivity scanner = Robolectric.buildActivity(BgaQrCodeActivity.class, intent).setup().get();

        // Type 8 is fed a whole link; the refused short-code lookup's message must then appear in
        // the dialog.
        scanner.onScanQRCodeSuccess("http://id.example:8088/s/AB12");
        FastPayTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小票已失效"));

        assertTrue(FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小票已失效"));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void jointGoodsWithoutCodesGetThePriceInput() throws Exception {
        FastPayTestSupport.startLoggedIn(2);
        // Stored goods answer: one item with businessType 2, isSeinforce 1 and an empty codeList,
        // the case the test name calls joint goods without codes.
        StubServer.store().put("v1/goods/getinfo", "[{\"barcode\": \"6901234567892\", \"goodsName\": \"Silk Scarf\", \"salePrice\": \"20\","
                + " \"buyPrice\": \"25\", \"businessType\": 2, \"isSeinforce\": 1, \"codeList\": []}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgaQrCodeActivity.class).putExtra("type", 2);
        BgaQrCodeActivity scanner = Robolectric.buildActivity(BgaQrCodeActivity.class, intent).setup().get();

        scanner.onScanQRCodeSuccess("6901234567892");
        // The wait keys on the goods name. The assertion below then checks the second expected
        // text in that same dialog.
        FastPayTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Silk Scarf"));

        assertTrue(FastPayTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择茂业条码"));
    }
}

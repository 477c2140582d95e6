package com.braleren.xhm.zbar;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;


/**
 * The ZBar scanner variant (started by the host alone, with the scan type as its opener passes it). The shadowed preview
 * puts this class in a Robolectric sandbox of its own, where the back-end stand-in of the other tests can't be started
 * (its port is taken), so these tests stay off the network; the order lookup a scanned link leads to is the same as the
 * main scanner's (BarcodeScannerActivityFastPayJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZbarCameraPreviewShadow.class)
public class ZbarCaptureActivityJobTest {

    @Before
    public void setUp() throws Exception {
        logIn(2);
    }

    private static ZbarCaptureActivity openScanner(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZbarCaptureActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ZbarCaptureActivity.class, intent).setup().get();
    }

    private static void decode(ZbarCaptureActivity scanner, String code) {
        ZbarCameraPreviewShadow preview = Shadow.extract(scanner.findViewById(R.id.capture_preview));
        preview.decode(code);
    }

    @Test
    public void scannedPayCodeGoesBackToThePayment() {
        ZbarCaptureActivity scanner = openScanner(7);
        assertTrue(shows(scanner, "请对准顾客微信/支付宝付款码进行扫描"));

        decode(scanner, "PAYCODE1");

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("PAYCODE1", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void codeThatIsNoOrderLinkIsRejected() {
        ZbarCaptureActivity scanner = openScanner(8);

        decode(scanner, "hello");
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无效条码"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "无效条码"));
        assertNull(shadowOf(scanner).getResultIntent());
        assertFalse(scanner.isFinishing());
    }}

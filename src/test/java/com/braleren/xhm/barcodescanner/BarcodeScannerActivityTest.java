/*
 * Grants the camera permission, opens the scanner with type 3 and pushes a code through
 * ZXingView.deliverScanResult. It then checks that the activity finishes with RESULT_OK and the
 * scanned text in the result extra.
 */
package com.braleren.xhm.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** A scanned value (given through the scanner stand-in) reaching the scanner screen's result path. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    @Test
    public void memberCardScanGoesBackToTheCallerAsTheResult() {
        // Granted before the activity is created, so the scanner does not go to the permission
        // request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("type", 3);
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        // Idling runs whatever setup posted to the main thread before a result is delivered; the
        // second idle lets the result handling finish.
        shadowOf(Looper.getMainLooper()).idle();
        ZXingView scanner = activity.findViewById(R.id.zxingview);

        // deliverScanResult must return true before the activity's result is checked.
        assertTrue(scanner.deliverScanResult("6901234567892"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6901234567892", shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertTrue(activity.isFinishing());
    }
}

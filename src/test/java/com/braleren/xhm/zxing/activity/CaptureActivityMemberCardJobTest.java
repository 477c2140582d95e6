/*
 * Opens CaptureActivity with type 3 after FastPayTestSupport.startLoggedIn(2). It creates the
 * preview surface and idles the main looper, then hands handleDecode a QR result. The activity
 * must finish with RESULT_OK and the decoded text under "result".
 */
package com.braleren.xhm.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceView;

import com.braleren.xhm.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.braleren.xhm.views.fastpay.FastPayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CaptureActivity scanner variant (started by the host alone): a scanned member card goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityMemberCardJobTest {

    @Test
    public void scannedMemberCardIsReturnedToTheCaller() throws Exception {
        FastPayTestSupport.startLoggedIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("type", 3);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        // The preview surface coming up opens the camera, as it does on a device.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder());
        // Idling runs whatever the surface callback posted to the main looper before the decode is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // The Result has only text and format, with null raw bytes and points, and the decode
        // extras are an empty Bundle.
        scanner.handleDecode(new Result("M000123", null, null, BarcodeFormat.QR_CODE), new Bundle());

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("M000123", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}

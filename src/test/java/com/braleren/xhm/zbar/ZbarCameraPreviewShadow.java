package com.braleren.xhm.zbar;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The zbar preview without its camera and native decoder (neither runs under Robolectric): it keeps the scan callback
 * the screen gives it, so a test can hand the screen a decoded code the way the decoder does.
 */
@Implements(CameraPreview.class)
public class ZbarCameraPreviewShadow extends ShadowViewGroup {
    private ScanCallback callback;

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Implementation
    protected void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    @Implementation
    protected boolean start() {
        return true;
    }

    @Implementation
    protected void stop() {
    }

    /** Delivers a decoded code to the screen's callback, as the decoder does. */
    public void decode(String code) {
        callback.onScanResult(code);
    }
}

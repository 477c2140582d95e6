// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A scanner screen without a camera: it shows the scan box, keeps the camera / spot / flashlight
 * state the screen sets, and hands a code given to deliverScanResult to the delegate while it is
 * spotting (as a real scan would). A spot ends with each delivered result, as after a real scan.
 */
public abstract class QRCodeView extends RelativeLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    protected final ScanBoxView scanBoxView;
    protected Delegate delegate;
    protected BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOn = false;
        flashlightOn = false;
    }

    public void startSpot() {
        if (!cameraOn) startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        scanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        flashlightOn = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setBarcodeStyle(false);
    }

    public void changeToScanBarcodeStyle() {
        scanBoxView.setBarcodeStyle(true);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /**
     * Hands a scanned code to the delegate on the main thread, as the camera would. Returns false,
     * delivering nothing, when the view is not spotting.
     */
    public boolean deliverScanResult(final String result) {
        if (!spotting || delegate == null) return false;
        spotting = false;
        final Delegate target = delegate;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onScanQRCodeSuccess(result);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    target.onScanQRCodeSuccess(result);
                }
            });
        }
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

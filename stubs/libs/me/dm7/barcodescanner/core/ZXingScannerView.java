// Stand-in for the modified ZXingScannerView of barcodescanner (me.dm7), which no served version has: a plain view
// that opens no camera; only the members this app calls. The served AARs have no class of this name.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A barcode scanner without a camera: it draws the scan frame and tip, keeps the formats the
 * screen chooses (UPC-A alone, or UPC-A with EAN-13), and hands a code given to deliverScanResult
 * to the result handler while the preview runs. As after a real scan, the preview then pauses
 * until resumeCameraPreview.
 */
public class ZXingScannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResultHandler resultHandler;
    private List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.UPC_A, BarcodeFormat.EAN_13);
    private boolean cameraOn;
    private boolean previewing;
    private int borderColor = Color.WHITE;
    private int laserColor = Color.RED;
    private int topOffset;
    private String tips = "";

    public ZXingScannerView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
        previewing = true;
    }

    public void stopCamera() {
        cameraOn = false;
        previewing = false;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewing = cameraOn;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
        invalidate();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    public void setTips(String tips) {
        this.tips = tips == null ? "" : tips;
        invalidate();
    }

    /** Looks for UPC-A codes only. */
    public void useUPCA() {
        formats = Collections.singletonList(BarcodeFormat.UPC_A);
    }

    /** Looks for UPC-A and EAN-13 codes. */
    public void useUPCAEAN13() {
        formats = Arrays.asList(BarcodeFormat.UPC_A, BarcodeFormat.EAN_13);
    }

    public boolean isUsingEAN13() {
        return formats.contains(BarcodeFormat.EAN_13);
    }

    public boolean isUsingUPCA() {
        return formats.size() == 1 && formats.contains(BarcodeFormat.UPC_A);
    }

    /**
     * Hands a scanned code of the given format to the result handler on the main thread, as the
     * camera would. Returns false, delivering nothing, when the preview is not running or the
     * format is not one the view looks for.
     */
    public boolean deliverScanResult(String text, BarcodeFormat format) {
        if (!previewing || resultHandler == null || !formats.contains(format)) return false;
        previewing = false;
        final ResultHandler target = resultHandler;
        final Result result = new Result(text, null, null, format);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleResult(result);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    target.handleResult(result);
                }
            });
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() * 0.75f;
        float height = width / 2;
        float left = (getWidth() - width) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(borderColor);
        canvas.drawRect(left, topOffset, left + width, topOffset + height, paint);
        paint.setColor(laserColor);
        canvas.drawLine(left, topOffset + height / 2, left + width, topOffset + height / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        canvas.drawText(tips, getWidth() / 2f, topOffset + height + paint.getTextSize() * 2, paint);
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}

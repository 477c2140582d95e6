/*
 * Runs the scan as a message loop between the main thread and a decode HandlerThread. The
 * constructor starts the thread and the preview, then requests one frame, which CameraManager
 * delivers to decodeHandler. decode reads the activity's crop area and posts success or failure
 * back here. A failure requests the next frame, while a success goes to the activity and waits for
 * restart_preview. quitSynchronously stops the loop and the thread.
 */
package com.braleren.xhm.zxing.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.braleren.xhm.R;
import com.braleren.xhm.zxing.activity.CaptureActivity;
import com.braleren.xhm.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop of {@link CaptureActivity}: starts the preview, decodes preview frames on a
 * worker thread and passes the first result to {@link CaptureActivity#handleDecode}.
 */
public class CaptureActivityHandler extends Handler {

    /** Decode modes: bar codes, QR codes, or both (BARCODE_MODE | QRCODE_MODE). */
    public static final int BARCODE_MODE = 256;
    public static final int QRCODE_MODE = 512;
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    /**
     * Message codes used between this handler and the decode handler; restart_preview comes from
     * resource ids instead.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_QUIT = 4;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    /**
     * Used only on the decode thread. decodeWithState keeps state between calls, so it is reset
     * after each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        // Bound to the main looper, so handleMessage and the calls into the activity run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(hints(decodeMode));
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == MSG_QUIT) {
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                }
            }
        };
        running = true;
        cameraManager.startPreview();
        requestFrame();
    }

    /**
     * For ALL_MODE (256 | 512 = 768) both blocks run, giving the seven 1D formats followed by
     * QR_CODE.
     */
    private static Map<DecodeHintType, Object> hints(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.ITF);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // A frame with no data or a 0×0 resolution skips decoding and counts as a failure, which
        // just asks for another frame.
        if (data != null && width > 0 && height > 0) {
            Rect crop = activity.getCropRect();
            // Rect.intersect shrinks crop to the part inside the frame and returns false when they
            // do not overlap. For example, (100,100,900,900) on an 800×600 frame becomes
            // (100,100,800,600). With no crop, or one outside the frame, the whole frame is
            // searched.
            if (crop == null || crop.isEmpty()) {
                crop = new Rect(0, 0, width, height);
            } else if (!crop.intersect(0, 0, width, height)) {
                crop = new Rect(0, 0, width, height);
            }
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                result = null;
            } finally {
                // Runs in finally so state from this frame, decoded or not, never carries into the
                // next.
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every branch checks running, so messages still queued after quitSynchronously do
        // nothing.
        if (msg.what == R.id.restart_preview) {
            if (running) {
                requestFrame();
            }
        } else if (msg.what == MSG_DECODE_SUCCEEDED) {
            if (running) {
                // No frame is requested after a success; the loop waits for a restart_preview
                // message.
                activity.handleDecode((Result) msg.obj, new Bundle());
            }
        } else if (msg.what == MSG_DECODE_FAILED) {
            if (running) {
                requestFrame();
            }
        }
    }

    /**
     * Order matters. running goes false first so late results are dropped, and the preview stops
     * so no new frames come. Then the decode looper is told to quit and joined for at most 500 ms.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeHandler.obtainMessage(MSG_QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removes any results the decode thread posted before it ended.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(R.id.restart_preview);
    }
}

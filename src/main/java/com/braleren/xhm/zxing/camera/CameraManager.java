/*
 * Wraps one camera for the scan page. openDriver opens it once and binds it to a surface, and
 * startPreview and stopPreview switch the preview while tracking it in previewing.
 * requestPreviewFrame asks for a single frame, so the caller must request again for each next
 * frame. closeDriver stops the preview before release, and every method that touches the camera is
 * synchronized on this object.
 */
package com.braleren.xhm.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera (android.hardware.Camera), shows its preview on the scan page's surface
 * and hands single preview frames to the decode handler.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Repeated calls reuse the open camera; they only rebind the surface and reread the
        // preview size.
        if (camera == null) {
            Camera theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A missing preview size gives 0×0, which the decode step treats as no data, since it
        // needs width and height above zero.
        cameraResolution = size == null ? new Point(0, 0) : new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stops the preview first, so previewing is false again when a later openDriver and
            // startPreview run.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame (byte[] YUV data, arg1 width, arg2 height) to the handler as message. */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Read once into a local so width and height come from the same Point, even if
                    // openDriver replaces the field meanwhile.
                    Point resolution = cameraResolution;
                    if (handler != null && resolution != null) {
                        handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }
}

/*
 * Encodes text with ZXing's MultiFormatWriter into a BitMatrix, then paints each set module black
 * and each clear one white into an ARGB_8888 bitmap. Both public methods go through create, which
 * also returns null when encoding fails.
 */
package com.braleren.xhm.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws bar codes (CODE 128) and QR codes as bitmaps. Returns null for empty content or sizes.
 */
public class BarCodeUtil {

    public static Bitmap createBarcode(String content, int width, int height) {
        return create(content, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        return create(content, BarcodeFormat.QR_CODE, width, height);
    }

    private static Bitmap create(String content, BarcodeFormat format, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // QR codes keep a one-module quiet zone, while bar codes get none.
        hints.put(EncodeHintType.MARGIN, format == BarcodeFormat.QR_CODE ? 1 : 0);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Uses the matrix's size, not the requested one, because the writer may return a larger
        // matrix when the code needs more room than width or height allow.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row-major layout puts pixel (x, y) at y * w + x, so in a 100-wide matrix (3, 2) is
            // index 203. This matches the stride w passed to setPixels.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

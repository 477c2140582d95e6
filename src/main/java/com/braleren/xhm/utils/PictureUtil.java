package com.braleren.xhm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screenshots of long views for sharing.
 */
public class PictureUtil {

    /** The whole content of a (nested) scroll view, not only its visible part, as a bitmap. */
    public static Bitmap getScrollViewBitmap(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = Math.max(scrollView.getWidth(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG under Pictures/xhm; its path, or "" when it failed.
     */
    public static String savePic(Bitmap bitmap) {
        if (bitmap == null) return "";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xhm");
        if (!dir.exists() && !dir.mkdirs()) return "";
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.log("PictureUtil", e.toString());
            return "";
        }
    }
}

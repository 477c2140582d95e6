package com.braleren.xhm.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetching pictures and saving them to the gallery. Both block: call them off the main thread.
 */
public class ImageUtil {

    /** The picture at url, or null when it cannot be fetched. */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            LogUtil.log("ImageUtil", e.toString());
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Saves bmp as a JPEG under Pictures/xhm and tells the media scanner; false when it failed.
     */
    public static boolean saveImageToPhotos(Context context, Bitmap bmp) {
        if (bmp == null) return false;
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xhm");
        if (!appDir.exists() && !appDir.mkdirs()) return false;
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            if (fos != null) {
                try { fos.close(); } catch (Exception ignored) { }
            }
            file.delete();
            LogUtil.log("ImageUtil", e.toString());
            return false;
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }
}

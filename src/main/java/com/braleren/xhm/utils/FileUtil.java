/*
 * Measures a file or a whole folder tree and copies one file to another. getFileOrFilesSize sums
 * sizes recursively through getFolderSize and divides by powers of 1024 for the requested unit.
 */
package com.braleren.xhm.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File sizes and copies.
 */
public class FileUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of all files under a folder, in the unit sizeType (1 B, 2 KB, 3 MB,
     * 4 GB); 0 for a path that does not exist.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) return 0;
        File file = new File(filePath);
        // File.length() returns 0 for a path that does not exist, which gives the documented 0.
        long size = file.isDirectory() ? getFolderSize(file) : file.length();
        switch (sizeType) {
            case SIZETYPE_KB:
                // For example 3145728 bytes gives 3072.0 in KB and 3.0 in MB; an unknown sizeType
                // falls through to plain bytes.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be read; it then counts as 0.
        if (files == null) return 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Copies source to dest; false when it failed.
     */
    public static boolean copy(File source, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end; only len bytes are written because the last chunk is
            // usually shorter than the buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            LogUtil.log("FileUtil", e.toString());
            return false;
        } finally {
            // Closes the streams whether or not the copy succeeded; errors while closing are
            // ignored and do not change the result.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}

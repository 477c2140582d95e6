// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.core;

/** Library-wide switches. */
public class BGAQRCodeUtil {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}

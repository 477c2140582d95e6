// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.zbar;

/** ZBar code formats for a CUSTOM scan type. */
public enum ZBarcodeFormat {
    QRCODE, ISBN13, UPCA, EAN13, CODE128
}

// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.core;

/** Which codes a scanner view looks for. */
public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, ONLY_UPC_A, HIGH_FREQUENCY, CUSTOM
}

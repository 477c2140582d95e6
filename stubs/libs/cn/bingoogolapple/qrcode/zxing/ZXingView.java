// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.DecodeHintType;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The ZXing-flavoured scanner view; see QRCodeView. */
public class ZXingView extends QRCodeView {
    private Map<DecodeHintType, Object> hintMap;

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The codes to look for; hintMap is read for CUSTOM. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        this.barcodeType = barcodeType;
        this.hintMap = hintMap;
    }
}

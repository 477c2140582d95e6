// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a plain view that opens no camera; only the members this app calls.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The ZBar-flavoured scanner view; see QRCodeView. */
public class ZBarView extends QRCodeView {
    private List<ZBarcodeFormat> formatList;

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The codes to look for; formatList is read for CUSTOM. */
    public void setType(BarcodeType barcodeType, List<ZBarcodeFormat> formatList) {
        this.barcodeType = barcodeType;
        this.formatList = formatList;
    }
}

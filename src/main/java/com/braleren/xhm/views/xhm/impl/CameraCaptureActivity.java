package com.braleren.xhm.views.xhm.impl;

import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;

/**
 * Scan page of the home tab (XhmFragment, request code 1005): the app's barcode scanner with its
 * default type (receipt scan).
 */
public class CameraCaptureActivity extends BarcodeScannerActivity {
}

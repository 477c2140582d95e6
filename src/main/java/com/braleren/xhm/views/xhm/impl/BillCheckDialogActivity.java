/*
 * Activity that only inflates the bill check dialog layout; it keeps no state and sets no
 * listeners.
 */
package com.braleren.xhm.views.xhm.impl;

import android.app.Activity;
import android.os.Bundle;

import com.braleren.xhm.R;

public class BillCheckDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_check_dialog);
    }

}

package com.braleren.xhm.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loading dialog of the screens: a spinner with an optional message, in the theme given.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Changes the message, also while the dialog is showing.
     */
    public void setMsg(String msg) {
        setMessage(msg);
    }
}

package com.braleren.xhm.widget;

import android.widget.Toast;

import com.braleren.xhm.XhmApplication;

/**
 * Short toast from anywhere, on the application context. A new message replaces the one showing.
 */
public class IToast {

    private static Toast toast;

    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(XhmApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}

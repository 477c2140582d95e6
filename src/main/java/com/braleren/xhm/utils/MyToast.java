package com.braleren.xhm.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts in the middle of the screen; a new one replaces the one still showing.
 */
public class MyToast {

    private static Toast toast;

    public static void show(Context context, String msg) {
        if (context == null || msg == null) return;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }
}

package com.braleren.xhm.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The verification-code countdown of the log-in and password screens; it is SmsTimeCount.
 */
public class TimeCount extends SmsTimeCount {

    public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView tvChecking, String strDef) {
        super(context, millisInFuture, countDownInterval, tvChecking, strDef);
    }
}

package com.braleren.xhm.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.braleren.xhm.R;

/**
 * CountDownTimer calls back on the thread that created it, and both callbacks touch the TextView,
 * so create this on the main thread.
 */
public class SmsTimeCount extends CountDownTimer {
    TextView tvChecking;
    String strDef = "";
    Context context;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SmsTimeCount(Context context, long millisInFuture, long countDownInterval, TextView tvChecking, String strDef) {
        super(millisInFuture, countDownInterval);
        this.tvChecking = tvChecking;
        this.context = context;
        this.strDef = strDef;
    }

    @Override
    public void onFinish() {
        tvChecking.setText(strDef);
        tvChecking.setEnabled(true);
        tvChecking.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvChecking.setEnabled(false);
        tvChecking.setTextColor(ContextCompat.getColor(context, R.color.white));

        // Shows whole seconds by integer division, so 59500 ms shows "59s". The view stays
        // disabled until onFinish.
        tvChecking.setText(millisUntilFinished / 1000 + "s");
    }
}

/*
 * Keeps the remaining time in remainingMillis, so the count survives being detached.
 * onDetachedFromWindow cancels the timer, and the next onAttachedToWindow starts a new
 * CountDownTimer from what was left. The text is set in the constructor, on each tick and on
 * finish, each time through format.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braleren.xhm.R;

/**
 * Time left to pay, "mm:ss", counting down each second from the duration set in the layout
 * (attribute pcd_duration, seconds; 15 minutes by default) once the view is shown. At zero it
 * stays at "00:00".
 */
public class PayCountDownTimerView extends TextView {

    private static final int DEFAULT_DURATION = 15 * 60;

    private final long durationMillis;
    private long remainingMillis;
    private CountDownTimer timer;

    public PayCountDownTimerView(Context context) {
        this(context, null);
    }

    public PayCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayCountDownTimerView);
        // Converts the attribute from seconds to milliseconds; the long literal makes the product
        // long, so it does not overflow int.
        durationMillis = a.getInt(R.styleable.PayCountDownTimerView_pcd_duration, DEFAULT_DURATION) * 1000L;
        a.recycle();
        remainingMillis = durationMillis;
        setText(format(remainingMillis));
    }

    private static String format(long millis) {
        // Rounds up to whole seconds, so 59 001 ms shows 01:00, and negative values count as 0.
        // For example, 754 000 ms is 754 s, which shows as 12:34.
        long seconds = Math.max(0, (millis + 999) / 1000);
        long minutes = seconds / 60;
        seconds %= 60;
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A running timer is never started twice, and a count that has reached zero is not
        // restarted.
        if (timer != null || remainingMillis <= 0) {
            return;
        }
        timer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so that a later restart continues from here instead of from the full
                // duration.
                remainingMillis = millisUntilFinished;
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                setText(format(0));
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks from updating a view that is no longer attached. Setting the
        // field to null lets the next attach start a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}

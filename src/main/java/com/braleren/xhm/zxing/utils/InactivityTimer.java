/*
 * Keeps one delayed finish task on the main looper. onActivity restarts the countdown, and onPause
 * cancels it and blocks restarts until onResume. shutdown cancels the pending task.
 */
package com.braleren.xhm.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan page after five minutes without a scan.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean paused;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        // Removing first keeps at most one pending task, so each call pushes the deadline back
        // instead of adding a second one.
        handler.removeCallbacks(finishTask);
        if (!paused) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        paused = true;
        handler.removeCallbacks(finishTask);
    }

    public synchronized void onResume() {
        paused = false;
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}

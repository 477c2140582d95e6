/*
 * Checks how a started screen reacts to a connectivity broadcast, seen only through the shared
 * static flag ConstantXhm.netWorkIsOK. While the screen is shown, losing the active network must
 * clear the flag. Once the screen is paused and stopped, the same broadcast must leave the flag
 * set. The test sets the flag itself before each broadcast, so every assertion shows only what the
 * broadcast did.
 */
package com.braleren.xhm.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.braleren.xhm.views.fastpay.FastPayTestSupport;
import com.braleren.xhm.views.fastpay.impl.FastManualInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A shown screen (any BaseActivity) watches the connection through ConnectionChangeReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverJobTest {

    @Test
    public void lostConnectionWhileAScreenIsShownIsNoted() throws Exception {
        FastPayTestSupport.startLoggedIn(1);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FastManualInputActivity> screen = Robolectric.buildActivity(FastManualInputActivity.class).setup();
        // The flag is static and outlives other tests, so it is set to true here; otherwise the
        // assertFalse below would prove nothing.
        ConstantXhm.netWorkIsOK = true;

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the lost connection looks to any code that asks the
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must be idled before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConstantXhm.netWorkIsOK);

        screen.pause().stop();
        // The flag is reset to true while the network is still null, so a screen that still
        // listened would clear it again and fail the assertTrue.
        ConstantXhm.netWorkIsOK = true;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConstantXhm.netWorkIsOK);
    }
}

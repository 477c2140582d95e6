/*
 * Drives SplashActivity under Robolectric against the stub server. Each test launches it with a
 * launcher intent, pumps the main looper until the ad pager or the finishing state appears, and
 * then checks which activity it started next. The shared launch and await helpers give every test
 * the same intent shape and the same bounded polling loop. The store's put, reset, start and stop
 * calls choose the server replies the activity sees.
 */
package com.braleren.xhm.views.navigation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** The launcher, started as Android starts it (MAIN / LAUNCHER), or by a push restart with a "custom" payload. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Resetting after start drops any reply an earlier test put or refused, so each test sees
        // the default data unless it puts its own.
        StubServer.store().reset();
    }

    /**
     * Builds the intent Android sends for the launcher icon. A non-null custom string is added as
     * the "custom" extra, the payload a push restart carries. setup() runs the activity through
     * create, start and resume before it is returned.
     */
    private static SplashActivity launch(String custom) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (custom != null) intent.putExtra("custom", custom);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Polls at most 250 times with a 20 ms sleep, about 5 s in all. It idles the main looper after
     * each sleep so that callbacks posted by background replies run. On timeout it returns
     * quietly, and the assertions that follow fail instead.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheAdsCountsDownThenOpensTheMainScreenWithThePushPayload() throws Exception {
        // Makes the cloud-host reply report use_cloud as true, so the test can wait for that flag
        // to reach Hawk as well as for the pager's adapter.
        StubServer.store().put("common/cloud-host", "{\"use_cloud\":true}");
        SplashActivity activity = launch("{\"type\":\"1\"}");
        ViewPager pager = activity.findViewById(R.id.splash_vp);
        await(() -> pager.getAdapter() != null && Boolean.TRUE.equals(Hawk.get("use_cloud", false)));

        assertEquals(1, pager.getAdapter().getCount());
        TextView skip = activity.findViewById(R.id.splash_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(Hawk.get("use_cloud", false));
        // Nothing has been started yet, because the countdown is still running.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advances the looper clock one second at a time, three times. When the countdown ends,
        // NavigationActivity is started with the push payload passed on unchanged in "custom".
        for (int second = 0; second < 3; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"type\":\"1\"}", next.getStringExtra("custom"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensTheMainScreenBeforeTheCountdownEnds() throws Exception {
        SplashActivity activity = launch(null);
        ViewPager pager = activity.findViewById(R.id.splash_vp);
        await(() -> pager.getAdapter() != null);

        activity.findViewById(R.id.splash_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Launched without a payload, so no "custom" extra is forwarded.
        assertNull(next.getStringExtra("custom"));
    }

    @Test
    public void noAdsOrNoBackEndOpensTheMainScreenAtOnceAndFallsBackToTheCloud() throws Exception {
        // An empty ads list leaves nothing to show, so the activity finishes without a countdown.
        StubServer.store().put("v3.User/getAdsPictures", "[]");
        SplashActivity empty = launch(null);
        await(empty::isFinishing);
        assertNotNull(shadowOf(empty).getNextStartedActivity());

        // start() returns the server, which is stopped here so that every request fails. The
        // finally block restarts it so later tests find it running.
        StubServer.start().stop();
        try {
            SplashActivity offline = launch(null);
            // Even with no back end, the activity opens the main screen and stores use_cloud as
            // true in Hawk.
            await(() -> offline.isFinishing() && Hawk.contains("use_cloud") && Hawk.get("use_cloud", false));
            assertEquals(NavigationActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Hawk.get("use_cloud", false));
        } finally {
            StubServer.start();
        }
    }
}

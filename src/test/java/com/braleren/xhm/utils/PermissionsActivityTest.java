/*
 * Starts PermissionsActivity in three ways: with every asked permission already granted, with them
 * missing, and with no permission list in its intent. Each test builds the activity from the
 * intent that opened() captures, so the extras match what the static starter writes. Results are
 * read from the shadow's result code and from isFinishing().
 */
package com.braleren.xhm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission screen, as NavigationActivity / XhmFragment start it through startActivityForResult. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /**
     * Two permissions, so one can be granted and the other refused. Their order matters because
     * the request check reads index 0, which is CAMERA.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    /** The intent that PermissionsActivity.startActivityForResult sends. */
    private static Intent opened() {
        // A bare host activity, needed only because the starter launches from an Activity. Its
        // shadow records the started intent rather than opening a screen.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startActivityForResult(opener, 0, ASKED);
        return shadowOf(opener).getNextStartedActivityForResult().intent;
    }

    @Test
    public void grantedPermissionsCloseAtOnceWithGranted() {
        // With both permissions granted beforehand, setup finds nothing to ask for and the screen
        // closes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, opened()).setup().get();
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedForAndARefusalClosesWithDenied() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, opened()).setup().get();
        // Nothing is granted here, so setup must request the permissions, starting with CAMERA as
        // listed in ASKED.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // One denial among the results is enough for the screen to report PERMISSIONS_DENIED, even
        // though CAMERA was granted.
        activity.onRequestPermissionsResult(0, ASKED,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test(expected = RuntimeException.class)
    public void startedWithoutPermissionsItRefusesToRun() {
        // A plain intent without the extras the starter adds; create() alone must already throw.
        Robolectric.buildActivity(PermissionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)).create();
    }
}

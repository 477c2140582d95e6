/*
 * Checks HelpActivity for the user that logIn(2) sets up, with CALL_PHONE granted so the call
 * entry can dial. The support entries are filled in from server answers after start, so the tests
 * wait for the WeChat entry to show and retry the call until the dialled number matches the
 * stubbed one. The tests also check that the service entry opens H5Activity at the help-centre
 * path and that the screen still shows its WeChat entry when storeId is saved as empty.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The help screen as PersonFragment opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private HelpActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        // The permission is granted before the activity is built, so the call entry can start the
        // dial intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    @Test
    public void callsTheStoreSupportAndShowsTheWeChatSupport() throws Exception {
        // the WeChat entry shows once its answer is in; the dialled number changes once the phone answer is in
        await("WeChat support", () -> activity.findViewById(R.id.help_wx).getVisibility() == View.VISIBLE);
        // Clicking inside the condition retries the call until the started intent's tel: URI is
        // the stubbed number. String.valueOf keeps a null data from throwing.
        await("support phone", () -> {
            click(activity.findViewById(R.id.help_call));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            return dial != null && "tel:021-55550000".equals(String.valueOf(dial.getData()));
        });

        click(activity.findViewById(R.id.help_wx));
        String tips = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips)).getText().toString();
        // The dialog's tips must contain the WeChat id from the answer, and the full text becomes
        // the failure message.
        assertTrue(tips, tips.contains("xhm-kf-01"));
    }

    @Test
    public void serviceEntryOpensTheHelpPage() {
        click(activity.findViewById(R.id.help_order_service));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        // Only the end of the URL path is checked, so the base address is not fixed by this test.
        assertTrue(opened.getStringExtra("url").endsWith("/public_phone/help_center"));
    }

    @Test
    public void opensWithNoStoreSaved() throws Exception {
        // Saves storeId as an empty string before building a second screen, which must still show
        // its WeChat entry.
        SPUtils.put(RuntimeEnvironment.getApplication(), "storeId", "");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        await("WeChat support", () -> help.findViewById(R.id.help_wx).getVisibility() == View.VISIBLE);
    }
}
